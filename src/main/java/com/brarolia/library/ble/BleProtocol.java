/*
 * Adapts the generic Protocol to the BLE locks: the second subscription step is delegated to
 * subscribeNext, and a raw send's byte-array reply is narrowed to one unsigned value for
 * BleSendCmdCallback.
 */
package com.brarolia.library.ble;

import android.bluetooth.BluetoothGatt;

import com.brarolia.library.callback.BaseProtocolCmdCallback;
import com.brarolia.library.callback.BleSendCmdCallback;
import com.brarolia.library.protocol.Protocol;

/**
 * Protocol of the BLE locks: two subscriptions per connection.
 */
public class BleProtocol extends Protocol {

    /** Second subscription, made by BleService after the first descriptor write. */
    public void subscribeSecond(BluetoothGatt gatt) {
        subscribeNext(gatt);
    }

    /** A characteristic write finished; nothing is queued behind it. */
    public void onWriteComplete() {
    }

    /** data: a command, its code and then its arguments; the value is the reply's first byte, else -1. */
    public void send(byte[] data, final BleSendCmdCallback callback) {
        send(data, new BaseProtocolCmdCallback() {
            @Override
            public void onResult(int code, String msg, byte[] reply) {
                // Masking with 0xFF reads the first byte unsigned, so a reply starting with (byte)
                // 0xFE yields 254, not -2; an empty reply yields -1, which no byte can produce.
                callback.onResult(code, msg, reply.length > 0 ? reply[0] & 0xFF : -1);
            }
        });
    }
}
