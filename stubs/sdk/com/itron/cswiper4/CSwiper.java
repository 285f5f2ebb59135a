package com.itron.cswiper4;

import android.content.Context;

import com.itron.protol.android.TransactionInfo;

import standin.SuppliedCard;

/**
 * Stand-in for the itron CSwiper SDK's audio stripe/IC reader (no registry serves it).
 * statEmvSwiper blocks like the device: it reports waiting, then the card that the run supplies
 * (standin.SuppliedCard) through onCardSwipeDetected and onDecodeCompleted, with encTracks = track 2
 * in hex ('D' separator) padded with 'F' to 48 characters, a masked PAN, the expiry, field 55 and
 * the card sequence number; with no card it waits the card window and calls onTimeout.
 */
public class CSwiper {
	private static CSwiper instance;
	private final CSwiperStateChangedListener listener;
	private volatile boolean stopped;

	private CSwiper(CSwiperStateChangedListener listener) {
		this.listener = listener;
	}

	public static CSwiper GetInstance(Context context, CSwiperStateChangedListener listener) {
		if (instance == null || instance.listener != listener) {
			instance = new CSwiper(listener);
		}
		return instance;
	}

	public void statEmvSwiper(byte mode, byte[] options, byte[] random, String amount, byte[] extra, int timeout,
			TransactionInfo info) {
		stopped = false;
		listener.onWaitingForCardSwipe();
		if (!SuppliedCard.present()) {
			if (SuppliedCard.awaitTimeout() && !stopped) {
				listener.onTimeout();
			}
			return;
		}
		if (stopped) return;
		listener.onCardSwipeDetected();
		listener.onDecodingStart();
		String pan = SuppliedCard.pan();
		String masked = pan.length() > 10
				? pan.substring(0, 6) + "*****".substring(0, Math.min(5, pan.length() - 10)) + pan.substring(pan.length() - 4)
				: pan;
		String track2 = SuppliedCard.track2();
		String ic = SuppliedCard.icData();
		String seq = SuppliedCard.seq();
		listener.onDecodeCompleted("00", "", SuppliedCard.track2Hex(48), 0, track2.length(), 0, "", masked, pan,
				SuppliedCard.expiry(), "", "", ic.isEmpty() ? 0 : 1, seq.isEmpty() ? null : SuppliedCard.hex(seq),
				ic.isEmpty() ? null : SuppliedCard.hex(ic));
	}

	public void stopCSwiper() {
		stopped = true;
	}

	public void deleteCSwiper() {
		stopped = true;
		if (instance == this) instance = null;
	}

	public void registerServiceReceiver() {
	}

	public void unregisterServiceReceiver() {
	}
}
