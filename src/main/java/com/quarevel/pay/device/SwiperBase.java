/*
 * Base for swiper wrappers that expose a SwipDevice and a connect step.
 */
package com.quarevel.pay.device;

public abstract class SwiperBase {
	public abstract SwipDevice getSwiper();

	public abstract void connect();

}
