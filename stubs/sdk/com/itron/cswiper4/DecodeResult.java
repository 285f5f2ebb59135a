package com.itron.cswiper4;

/**
 * Stand-in for the itron CSwiper SDK's decode failure kinds (no registry serves it).
 */
public enum DecodeResult {
	DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_UNKNOWN_ERROR, DECODE_COMM_ERROR
}
