package com.newland.mtypex.audioport;

import com.newland.mtype.conn.DeviceConnParams;

/**
 * Stand-in for the Newland device SDK's audio-jack connection parameters (no registry serves it).
 */
public class AudioPortV100ConnParams implements DeviceConnParams {
}
