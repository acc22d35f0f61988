/*
 * Static helpers with no state that match floors and pack floors, numbers and UUIDs into byte
 * form.
 */
package com.brarolia.library.util;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Packing of the door-opening advertisement built by BleService.
 */
public class AdvertiseUtils {

    /** True when one of the floors a lock executes is among the wanted floors. */
    public static boolean containsFloor(int[] executed, int[] wanted) {
        // Null on either side means no match, and empty arrays also give false because the loops
        // never run.
        if (executed == null || wanted == null) {
            return false;
        }
        for (int e : executed) {
            for (int w : wanted) {
                if (e == w) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Floors as a 64-bit mask, bit 0 being the most significant bit of byte 0: the layout Device
     * reads the executed floors from.
     */
    public static byte[] floorsToBytes(int[] floors) {
        byte[] bytes = new byte[8];
        if (floors != null) {
            for (int f : floors) {
                if (f >= 0 && f < 64) {
                    // Floor f sets bit f % 8 of byte f / 8, counting from the high bit: floor 0
                    // gives 0x80 in byte 0 and floor 9 gives 0x40 in byte 1. Floors outside 0–63
                    // are skipped, and duplicates change nothing.
                    bytes[f / 8] |= (byte) (0x80 >> (f % 8));
                }
            }
        }
        return bytes;
    }

    /** Eight bytes, big-endian. */
    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /** Sixteen bytes as a 128-bit UUID. */
    public static UUID bytesToUuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // The first eight bytes form the high half. Fewer than 16 bytes throws
        // BufferUnderflowException, and bytes past 16 are ignored.
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
