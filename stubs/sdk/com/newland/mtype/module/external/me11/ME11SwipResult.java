package com.newland.mtype.module.external.me11;

import com.newland.mtype.ModuleType;

/**
 * Stand-in for the Newland ME11 SDK's read result (no registry serves it): which reader saw the card and the encrypted
 * second track of a swipe.
 */
public class ME11SwipResult {
	private final ModuleType[] readModels;
	private final byte[] secondTrackData;

	public ME11SwipResult(ModuleType[] readModels, byte[] secondTrackData) {
		this.readModels = readModels;
		this.secondTrackData = secondTrackData;
	}

	public ModuleType[] getReadModels() {
		return readModels;
	}

	public byte[] getSecondTrackData() {
		return secondTrackData;
	}
}
