package com.newland.mtype.module.common.swiper;

/**
 * Stand-in for the Newland device SDK's track choice (no registry serves it).
 */
public enum SwiperReadModel {
	READ_SECOND_TRACK, READ_THIRD_TRACK, READ_IC_SECOND_TRACK
}
