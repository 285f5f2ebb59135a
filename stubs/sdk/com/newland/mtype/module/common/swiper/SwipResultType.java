package com.newland.mtype.module.common.swiper;

/**
 * Stand-in for the Newland device SDK's swipe result kinds (no registry serves it).
 */
public enum SwipResultType {
	SUCCESS
}
