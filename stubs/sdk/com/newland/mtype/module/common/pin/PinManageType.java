package com.newland.mtype.module.common.pin;

/**
 * Stand-in for the Newland device SDK's key management kinds (no registry serves it).
 */
public enum PinManageType {
	MKSK
}
