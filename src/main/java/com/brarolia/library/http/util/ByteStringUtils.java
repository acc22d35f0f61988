/*
 * Static converters between byte arrays and digit strings with no state; the hex pair round-trips,
 * so hexStringToBytes(bytesToHexString(b)) gives back b's contents.
 */
package com.brarolia.library.http.util;

/**
 * Byte arrays as hex or binary digit strings.
 */
public class ByteStringUtils {

    /** Two lower-case hex digits per byte. */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking to 0–255 makes a negative byte print as two digits, so -1 gives ff.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** The bytes of a hex string; empty when the text is not whole bytes of hex digits. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) return new byte[0];
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            // Either case is accepted, so 0aFf gives 0x0a, 0xff; a single non-hex character voids
            // the whole result, as an odd length such as abc does.
            if (high < 0 || low < 0) return new byte[0];
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    /** Eight '0'/'1' digits per byte, most significant bit first. */
    public static String bytesToBinaryString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // toBinaryString drops leading zeros; padding to eight with spaces and turning the
            // spaces into zeros restores them, so 5 becomes 00000101.
            sb.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0'));
        }
        return sb.toString();
    }
}
