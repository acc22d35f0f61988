package com.brarolia.library.ble;

import android.bluetooth.BluetoothGatt;

import com.brarolia.library.ErrorConstants;
import com.brarolia.library.callback.BleSendCmdCallback;
import com.brarolia.library.protocol.Protocol;
import com.brarolia.library.util.CodeMessages;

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

    public void send(byte[] data, BleSendCmdCallback callback) {
        int code = ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_NOT_SUPPORT;
        callback.onResult(code, CodeMessages.getMessage(code), -1);
    }
}
