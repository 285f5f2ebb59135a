package com.newland.mtype.conn;

/**
 * Stand-in for the Newland device SDK's connection parameters type (no registry serves it).
 */
public interface DeviceConnParams {
}
