package com.newland.mtype.module.common.lcd;

/**
 * Stand-in for the Newland device SDK's display mode (no registry serves it).
 */
public enum DispType {
	NORMAL
}
