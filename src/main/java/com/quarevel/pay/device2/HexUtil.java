/*
 * Converts hexadecimal text to bytes, two characters per byte, returning null for null, odd-length
 * or non-hex input.
 */
package com.quarevel.pay.device2;

public class HexUtil {

	/**
	 * Returns 0 to 15 for a digit in either case, or -1 for any other character.
	 */
	public static byte hexDigitValue(char hexDigit) {
		byte value = -1;
		if (hexDigit >= '0' && hexDigit <= '9') {
			value = (byte)(hexDigit - '0');
		} else if (hexDigit >= 'a' && hexDigit <= 'f') {
			value = (byte)(hexDigit - 'a' + 10);
		} else if (hexDigit >= 'A' && hexDigit <= 'F') {
			value = (byte)(hexDigit - 'A' + 10);
		} else {
			value = -1;
		}
		return value;
	}

	
	public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) return null;
        if (hexString.length()%2 != 0) return null;
        byte[] bytes = new byte[hexString.length()/2];
        for (int i = 0; i < hexString.length()/2; i++) {
        	char high =  hexString.charAt(i*2); // 偶数位
        	char low  =  hexString.charAt(i*2+1); // 奇数位
        	byte hvalue = hexDigitValue(high);
        	byte lvalue = hexDigitValue(low);
        	
        	if (hvalue < 0 || lvalue < 0) return null;
        	// The high digit fills the top four bits; e.g. "F0" gives (15<<4)+0 = 240, which the
        	// cast stores as -16.
        	byte value = (byte) ((hvalue << 4) + lvalue);
            bytes[i] = value;
        }
        return bytes;
    }
	
}
