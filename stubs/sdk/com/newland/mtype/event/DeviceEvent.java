package com.newland.mtype.event;

/**
 * Stand-in for the Newland device SDK's event type (no registry serves it): what a device reports to a listener.
 */
public interface DeviceEvent {
}
