/*
 * Maps each ModuleType ordinal to a case label. COMMON_ICCARD maps to 1, COMMON_SWIPER maps to 2,
 * and every other type keeps the default 0.
 */
package com.quarevel.pay.card;

import com.newland.mtype.ModuleType;

// Ordinal lookup table used when switching over ModuleType
final class ModuleTypeSwitchMap {
	
	public static final int[] $SwitchMap$com$newland$mtype$ModuleType = new int[ModuleType.values().length];
	
	static {
		$SwitchMap$com$newland$mtype$ModuleType[ModuleType.COMMON_ICCARD.ordinal()] = 1;
		$SwitchMap$com$newland$mtype$ModuleType[ModuleType.COMMON_SWIPER.ordinal()] = 2;
	}
}
