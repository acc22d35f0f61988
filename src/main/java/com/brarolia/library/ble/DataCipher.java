/*
 * A new Cipher per call, so calls share no state; a key not 16, 24 or 32 bytes long fails in init.
 */
package com.brarolia.library.ble;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of a lock payload (whole 16-byte blocks, no padding).
 */
public class DataCipher {

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
