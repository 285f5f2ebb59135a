package com.newland.mtype.module.common.swiper;

import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.quarevel.pay.util.CryptoUtils;

import standin.SuppliedCard;

/**
 * Stand-in for the Newland device SDK's stripe module (no registry serves it). readEncryptResult gives the card the run
 * supplies (standin.SuppliedCard): track 2 encrypted the way the device does with its track key
 * (the one the app decrypts with, CryptoUtils.keyDefault), the card number, no track 3. With no
 * card it waits the card window and throws ProcessTimeoutException.
 */
public class Swiper {
	public SwipResult readEncryptResult(SwiperReadModel[] models, TrackSecurityPaddingType padding, WorkingKey key,
			String mode, byte[] random, byte[] extra) {
		return readEncryptResult(models, key, mode);
	}

	public SwipResult readEncryptResult(SwiperReadModel[] models, WorkingKey key, String mode) {
		if (!SuppliedCard.present()) {
			SuppliedCard.awaitTimeout();
			throw new ProcessTimeoutException("swipe time out");
		}
		String track = SuppliedCard.unionPayTrack(SuppliedCard.track2(), SuppliedCard.hex(CryptoUtils.keyDefault));
		return new SwipResult(SwipResultType.SUCCESS, track.getBytes(), new byte[0], SuppliedCard.pan());
	}
}
