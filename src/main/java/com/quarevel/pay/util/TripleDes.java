/*
 * Decrypts data with the three DES subkeys of a DesKey, applying three single-DES passes in ECB
 * mode without padding.
 */
package com.quarevel.pay.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(ECB)解密
 */
public final class TripleDes {

    public static byte[] decrypt(DesKey key, byte[] data) {
        byte[] decryptedData = null;
        try {
            SecretKeySpec ks1 = new SecretKeySpec(key.getKey1(), "DES");
            SecretKeySpec ks2 = new SecretKeySpec(key.getKey2(), "DES");
            SecretKeySpec ks3 = new SecretKeySpec(key.getKey3(), "DES");

            // NoPadding requires a data length that is a multiple of 8 bytes. Otherwise doFinal
            // throws, the error is only printed, and null is returned.
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            // The order is decrypt with subkey 1, encrypt with subkey 2, then decrypt with subkey
            // 3. With an 8-byte key this equals one DES decryption.
            cipher.init(Cipher.DECRYPT_MODE, ks1);
            decryptedData = cipher.doFinal(data);

            cipher.init(Cipher.ENCRYPT_MODE, ks2);
            decryptedData = cipher.doFinal(decryptedData);

            cipher.init(Cipher.DECRYPT_MODE, ks3);
            decryptedData = cipher.doFinal(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedData;
    }
}
