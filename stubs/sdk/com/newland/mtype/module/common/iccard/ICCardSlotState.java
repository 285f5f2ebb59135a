package com.newland.mtype.module.common.iccard;

/**
 * Stand-in for the Newland device SDK's IC card slot state type (no registry serves it); the app names the type only.
 */
public enum ICCardSlotState {
}
