package com.brarolia.library.http.util;

/**
 * Byte arrays as hex or binary digit strings.
 */
public class ByteStringUtils {

    /** Two lower-case hex digits per byte. */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    /** Eight '0'/'1' digits per byte, most significant bit first. */
    public static String bytesToBinaryString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0'));
        }
        return sb.toString();
    }
}
