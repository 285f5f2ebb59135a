/*
 * Splits an 8- or 16-byte key into the three DES subkeys that TripleDes reads.
 */
package com.quarevel.pay.util;

/**
 * 3DES密钥
 */
public final class DesKey {
    private byte[] key1;
    private byte[] key2;
    private byte[] key3;
    private int keyLength;

    public DesKey(byte[] key) {
        setKey(key);
    }

    public void setKey(byte[] key) {
        if (key.length == 8) {
            // All three subkeys are the caller's own array, so the D-E-D sequence in TripleDes
            // equals a single DES pass.
            key1 = key2 = key3 = key;
            keyLength = 8;
        } else if (key.length == 16) {
            key1 = new byte[8];
            key2 = new byte[8];
            System.arraycopy(key, 0, key1, 0, 8);
            System.arraycopy(key, 8, key2, 0, 8);
            // Two-key form: the first half serves as both the first and the third subkey.
            key3 = key1;
            keyLength = 16;
        } else {
            // Any other length, such as 24 bytes, is rejected; a null key fails earlier, at
            // key.length.
            throw new RuntimeException("Invalid Key Length");
        }
    }

    public byte[] getKey1() {
        return key1;
    }

    public byte[] getKey2() {
        return key2;
    }

    public byte[] getKey3() {
        return key3;
    }
}
