package com.itron.cswiper4;

/**
 * Stand-in for the itron CSwiper SDK's listener interface (no registry serves it): the callbacks
 * through which the audio reader reports its state and hands over the card it read.
 */
public interface CSwiperStateChangedListener {
	void EmvOperationWaitiing();

	void onCardSwipeDetected();

	void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length,
			int track3Length, String randomNumber, String maskedPAN, String pan, String expiryDate,
			String cardHolderName, String mac, int cardType, byte[] cardSeriNo, byte[] ic55Data);

	void onDecodeError(DecodeResult result);

	void onDecodingStart();

	void onDevicePlugged();

	void onDeviceUnplugged();

	void onError(int code, String message);

	void onICResponse(int result, byte[] resuiltScript, byte[] data);

	void onInterrupted();

	void onNoDeviceDetected();

	void onTimeout();

	void onWaitingForCardSwipe();

	void onWaitingForDevice();
}
