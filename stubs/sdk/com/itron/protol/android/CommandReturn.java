package com.itron.protol.android;

/**
 * Stand-in for the itron protocol SDK's command result (no registry serves it): the result code
 * and the data the terminal returned (encrypted track, field 55, expiry, card sequence number,
 * encrypted PIN block).
 */
public class CommandReturn {
	public int Return_Result = -1;
	public byte[] Return_PSAMTrack;
	public byte[] emvDataInfo;
	public byte[] cardexpiryDate;
	public byte[] CardSerial;
	public byte[] Return_PSAMPIN;
}
