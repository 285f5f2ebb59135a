/*
 * Converts byte arrays to and from hexadecimal text; a Base64 alphabet and reverse lookup table
 * are also built when the class loads.
 */
package com.quarevel.pay.util;

public final class HexCodec {

    private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F' };

    private static char base64Alphabet[] = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmn"
            + "opqrstuvwxyz0123456789+/=").toCharArray();

    /**
     * Maps each byte value to its 6-bit Base64 index; every other value, '=' included, maps to -1.
     */
    private static byte[] base64DecodeTable = new byte[256];
    
    static {
        for (int i = 0; i < 256; i++)
            base64DecodeTable[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++)
            base64DecodeTable[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++)
            base64DecodeTable[i] = (byte) (i - 'a' + 26);
        for (int i = '0'; i <= '9'; i++)
            base64DecodeTable[i] = (byte) (i - '0' + 52);
        base64DecodeTable['+'] = 62;
        base64DecodeTable['/'] = 63;
    }

    public static String encode(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xf0 before the shift avoids sign extension, so byte -1 becomes "FF"
            // and 0x3F becomes "3F".
            result.append(hexDigits[(bytes[i] & 0xf0) >>> 4]);
            result.append(hexDigits[(bytes[i] & 0x0f)]);
        }
        return result.toString();
    }

    public static byte[] decode(String string) {

        byte[] bytes = string.getBytes();
        // Rounds up: an odd-length input such as "ABC" yields two bytes, 0xAB and 0xC0, with the
        // last digit filling a high nibble.
        byte[] result = new byte[(bytes.length + 1) / 2];
        for (int i = 0; i < bytes.length; i++) {
            // A byte whose absolute value is not a hex digit code contributes 0 rather than
            // raising an error.
            int value = Math.abs(bytes[i]);
            if (value >= '0' && value <= '9') {
                value = value - '0';
            } else if (value >= 'A' && value <= 'F') {
                value = value - 'A';
                value = value + 0xa;
            } else if (value >= 'a' && value <= 'f') {
                value = value - 'a';
                value = value + 0xa;
            } else {
                value = 0;
            }
            value = value & 0x0f;
            byte b = (byte) value;
            // Even positions supply the high nibble and odd positions the low one. For "1A" this
            // gives 0x10, then 0x10 | 0x0A = 0x1A.
            if (i % 2 == 0) {
                b = (byte) (b << 4);
            }
            result[i / 2] = (byte) (result[i / 2] | b);
        }
        return result;
    }
}
