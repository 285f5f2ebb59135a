package com.newland.mtype.module.external.me11;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Newland ME11 SDK's external module (no registry serves it): openCardReader waits for the card the run
 * supplies and returns which reader saw it; for a swipe also the second track, encrypted as the
 * stripe module does. With no card it waits the card window and throws ProcessTimeoutException.
 */
public class ME11External {
	private final CardReader cardReader = new CardReader();
	private final Swiper swiper = new Swiper();

	public ME11SwipResult openCardReader(ModuleType[] types, long timeout, TimeUnit unit, SwiperReadModel[] models,
			byte mode, String model, WorkingKey key, byte[] time, byte[] a, byte[] b) {
		ModuleType seen = cardReader.openCardReader("", types, timeout, unit)[0];
		if (seen != ModuleType.COMMON_SWIPER) {
			return new ME11SwipResult(new ModuleType[] { seen }, null);
		}
		SwipResult swipe = swiper.readEncryptResult(models, key, model);
		return new ME11SwipResult(new ModuleType[] { seen }, swipe.getSecondTrackData());
	}
}
