package com.newland.mtype.module.common.swiper;

/**
 * Stand-in for the Newland device SDK's track padding kinds (no registry serves it).
 */
public enum TrackSecurityPaddingType {
	NONE
}
