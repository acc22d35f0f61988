/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits.
 */
package com.dormevio.zhiyue.android.utils;

import java.security.MessageDigest;

/**
 * MD5 digests as lowercase hex.
 */
public class MD5Utils {

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x always gives two digits,
                // e.g. -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
