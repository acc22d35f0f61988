/*
 * Each call moves data one way. An overload builds the argument bytes with args, send frames them
 * and optionally encrypts them, transmit writes the frame and parks the callback in pending, and
 * then either the lock's notification or the timeout hands that callback to complete. subscribe
 * must come first, because it stores the GATT handle that every later lookup of characteristics
 * reads; onDisconnected drops that handle. Every step that touches pending or the timer is posted
 * to one main-thread Handler, so the single pending slot is only read and changed on that thread.
 */
package com.brarolia.library.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.brarolia.library.ErrorConstants;
import com.brarolia.library.ble.DataCipher;
import com.brarolia.library.callback.BaseProtocolCmdCallback;
import com.brarolia.library.callback.BleSetCmdCallback;
import com.brarolia.library.callback.GetMaxAndMinTimeCallback;
import com.brarolia.library.callback.GetMinPressTimeCallback;
import com.brarolia.library.callback.GetPwdCallback;
import com.brarolia.library.callback.GetSpCallback;
import com.brarolia.library.callback.ReadPwdCallback;
import com.brarolia.library.callback.ReadSpCallback;
import com.brarolia.library.callback.SendBleCmdCallback;
import com.brarolia.library.callback.SetAdminCallback;
import com.brarolia.library.callback.SetCodeCallback;
import com.brarolia.library.callback.SetPwdCallback;
import com.brarolia.library.callback.SetPwdModeCallback;
import com.brarolia.library.callback.SetSpCallback;
import com.brarolia.library.callback.SetTempPwdCallback;
import com.brarolia.library.callback.SetUserCallback;
import com.brarolia.library.callback.UnbindCallback;
import com.brarolia.library.callback.UserCmdCallback;
import com.brarolia.library.callback.VerifyPwdCallback;
import com.brarolia.library.http.util.ByteStringUtils;
import com.brarolia.library.util.CodeMessages;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The GATT side of a connected lock for BleService: subscribes to the notifying characteristics
 * of the lock service (BleService completes the connection after two descriptor writes), writes
 * command frames to its write characteristic and completes each command from the lock's reply.
 * <p>
 * A command frame is the command code (one byte), the length of the arguments (one byte), then
 * the arguments; where the caller hands a key, the arguments are zero-padded to whole 16-byte
 * blocks and encrypted under it with DataCipher. The lock replies with a notification: the
 * command code, the length of what follows, a status (0 for success, else the size of the
 * ErrorConstants code: 100 is -100) and the reply's data. One command waits for its reply at a
 * time, for at most REPLY_TIMEOUT ms. Callbacks run on the main thread.
 * <p>
 * An overload that names a cmd uses it; one that takes only a byte array takes a command (its
 * code, then its arguments); each other overload has its own code below. Their other parameters
 * are the arguments, in order (see args).
 */
public abstract class Protocol {
    /** Services the lock is scanned by (BleService scan filters). */
    static final UUID[] LOCK_SERVICES = {UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("00001910-0000-1000-8000-00805f9b34fb")};
    /**
     * The descriptor that subscribeNext writes ENABLE_NOTIFICATION_VALUE to. A characteristic
     * without it gets only the local setCharacteristicNotification call.
     */
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** How long a command waits for the lock's reply. */
    public static final long REPLY_TIMEOUT = 5000;
    /**
     * Command codes put in the first frame byte by the fixed-code overloads at the end of the
     * class.
     */
    static final int CMD_SET_ADMIN = 0x60;
    static final int CMD_BLE_SET = 0x61;
    static final int CMD_GET_SP = 0x62;
    static final int CMD_GET_PWD = 0x63;
    static final int CMD_READ_SP = 0x64;
    static final int CMD_READ_PWD = 0x65;
    static final int CMD_SET_SP = 0x66;
    static final int CMD_SET_PWD_MODE = 0x67;
    static final int CMD_VERIFY_PWD = 0x68;
    static final int CMD_SET_TEMP_PWD = 0x69;
    static final int CMD_GET_MAX_AND_MIN_TIME = 0x6a;
    static final int CMD_GET_MIN_PRESS_TIME = 0x6b;
    static final int CMD_UNBIND = 0x6c;
    static final int CMD_SET_CODE = 0x6d;
    /**
     * Shared empty array, used for commands without arguments and for results that carry no reply
     * data.
     */
    private static final byte[] NO_DATA = new byte[0];
    /**
     * Framing, writing, reply parsing and timeouts all run on this main-thread handler, whatever
     * thread calls the public methods, so pending and the timer are only touched on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so complete can cancel the outstanding timer with
     * removeCallbacks. If the timer fires first, the pending command ends with the timeout code
     * and no data.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            complete(ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_TIMEOUT, NO_DATA);
        }
    };
    /**
     * Counts subscribeNext calls since the last subscribe or disconnect and picks which notifying
     * characteristic is enabled next.
     */
    private int subscriptions;
    /**
     * Set by subscribe and cleared by onDisconnected. While it is null, characteristics finds
     * nothing, so transmit reports DEVICE_NO_CONNECTING instead of writing.
     */
    private BluetoothGatt gatt;
    /** The command waiting for the lock's reply. */
    private BaseProtocolCmdCallback pending;

    /**
     * Must come before any command: it stores the handle, resets the counter and enables the
     * notifying characteristic at index 0.
     */
    public void subscribe(BluetoothGatt gatt) {
        this.gatt = gatt;
        subscriptions = 0;
        subscribeNext(gatt);
    }

    /** Enables notifications of the next notifying characteristic, the last one again if none is left. */
    protected void subscribeNext(BluetoothGatt gatt) {
        List<BluetoothGattCharacteristic> notifying = characteristics(BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        // With no notifying characteristic nothing is enabled and the counter does not advance.
        if (notifying.isEmpty()) return;
        // Math.min clamps the index. With two notifying characteristics, calls 0, 1 and 2 enable
        // indexes 0, 1 and 1; with one, every call re-enables index 0. The counter advances even
        // when no descriptor is written.
        BluetoothGattCharacteristic c = notifying.get(Math.min(subscriptions++, notifying.size() - 1));
        gatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /** The characteristics of the lock services that have one of the given properties. */
    private List<BluetoothGattCharacteristic> characteristics(int properties) {
        // Services are visited in LOCK_SERVICES order and characteristics in service order, so
        // transmit's get(0) picks from the first listed service that has a writable
        // characteristic.
        List<BluetoothGattCharacteristic> found = new ArrayList<>();
        for (UUID uuid : LOCK_SERVICES) {
            BluetoothGattService service = gatt == null ? null : gatt.getService(uuid);
            if (service == null) continue;
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & properties) != 0) found.add(c);
            }
        }
        return found;
    }

    public void onDisconnected() {
        // A command already pending is not completed here; it ends through its timeout.
        subscriptions = 0;
        gatt = null;
    }

    /** A notification of the lock: the reply to the pending command. */
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, final byte[] bytes) {
        // Parsing is posted so that reading and clearing pending happen on the handler thread,
        // like every other access.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A notification too short to hold the code, length and status bytes is dropped,
                // and the pending command is left to its timeout.
                if (bytes == null || bytes.length < 3) return;
                int status = bytes[2] & 0xFF;
                // The length byte counts status plus data, so data ends at 2 + length, clamped to
                // the bytes received and never before index 3. Example: [0x62, 4, 0, a, b, c]
                // gives status 0, end 6 and data a b c. A length of 9 over the same six bytes
                // still ends at 6, and a length of 0 gives end 3 and empty data.
                int end = Math.max(3, Math.min(bytes.length, 2 + (bytes[1] & 0xFF)));
                // A nonzero status is negated into the ErrorConstants space, so status 100 becomes
                // -100; status 0 maps to SUCCESS.
                complete(status == 0 ? ErrorConstants.SUCCESS : -status, Arrays.copyOfRange(bytes, 3, end));
            }
        });
    }

    private void complete(int code, byte[] data) {
        // Cancelling the timer first keeps a late timeout from completing the next command.
        handler.removeCallbacks(timeout);
        BaseProtocolCmdCallback callback = pending;
        // pending is cleared before the callback runs, so a callback that sends the next command
        // is not refused as busy. With nothing pending, a reply or timeout is ignored.
        pending = null;
        if (callback != null) callback.onResult(code, CodeMessages.getMessage(code), data);
    }

    /** Writes the command frame of cmd and args, encrypted under key unless it is null. */
    protected void send(final int cmd, final byte[] args, final byte[] key, final BaseProtocolCmdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                byte[] body = args;
                if (key != null) {
                    try {
                        // Arguments are zero-padded to a multiple of 16 before encryption: 5 bytes
                        // become 16, 16 stay 16, 17 become 32, and zero bytes stay empty.
                        body = DataCipher.encrypt(Arrays.copyOf(args, (args.length + 15) / 16 * 16), key);
                    } catch (Exception e) {
                        // A cipher failure goes straight to the callback; nothing becomes pending
                        // and no frame is written.
                        int code = ErrorConstants.KEY_INVALID;
                        callback.onResult(code, CodeMessages.getMessage(code), NO_DATA);
                        return;
                    }
                }
                byte[] frame = new byte[2 + body.length];
                frame[0] = (byte) cmd;
                // The length byte holds the unpadded argument length even when the body is padded
                // ciphertext, e.g. 5 for a 5-byte argument list sent as a 16-byte block.
                frame[1] = (byte) args.length;
                System.arraycopy(body, 0, frame, 2, body.length);
                transmit(frame, callback);
            }
        });
    }

    /** Writes the bytes as they are to the lock's write characteristic; the reply completes callback. */
    private void transmit(byte[] frame, BaseProtocolCmdCallback callback) {
        List<BluetoothGattCharacteristic> writable = characteristics(
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        // The connection is checked before the busy state, so with no GATT both conditions report
        // DEVICE_NO_CONNECTING. A refusal goes to this callback only and leaves any command
        // already pending untouched.
        int code = writable.isEmpty() ? ErrorConstants.DEVICE_NO_CONNECTING
                : pending != null ? ErrorConstants.IS_OPERATION_ERROR_TYPE_STATUS_ERROR_BUSY : ErrorConstants.SUCCESS;
        if (code != ErrorConstants.SUCCESS) {
            callback.onResult(code, CodeMessages.getMessage(code), NO_DATA);
            return;
        }
        pending = callback;
        // The timer is armed before the write so that a refused write can end through complete,
        // which cancels the timer and clears pending in one place.
        handler.postDelayed(timeout, REPLY_TIMEOUT);
        // The first writable characteristic found is used, whether it has acknowledged writes or
        // only write-without-response.
        BluetoothGattCharacteristic c = writable.get(0);
        c.setValue(frame);
        // A false return means the write was not started, so the command ends at once with
        // CONNECT_ERROR.
        if (!gatt.writeCharacteristic(c)) complete(ErrorConstants.CONNECT_ERROR, NO_DATA);
    }

    /**
     * The arguments of a frame, in order: a boolean as one byte (1 or 0), an int as four bytes and
     * a long as eight (big-endian), a byte array as it is, a string as its UTF-8 length (one byte)
     * and bytes, a string array as its count (one byte) and its strings; null as one 0 byte.
     */
    public static byte[] args(Object... values) {
        // Example: args(true, 7, "ab") gives 1, 0 0 0 7, 2 'a' 'b'. Any other type, such as a
        // Short, writes a single 0 byte, as null does.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object value : values) {
            if (value instanceof Boolean) {
                out.write((Boolean) value ? 1 : 0);
            } else if (value instanceof Integer) {
                out.write(ByteBuffer.allocate(4).putInt((Integer) value).array(), 0, 4);
            } else if (value instanceof Long) {
                out.write(ByteBuffer.allocate(8).putLong((Long) value).array(), 0, 8);
            } else if (value instanceof byte[]) {
                out.write((byte[]) value, 0, ((byte[]) value).length);
            } else if (value instanceof String) {
                byte[] text = ((String) value).getBytes(StandardCharsets.UTF_8);
                out.write(text.length);
                out.write(text, 0, text.length);
            } else if (value instanceof String[]) {
                // Each string inside the array is encoded by args itself, so {"a", null} gives 2,
                // 1 'a', 0; a null element reads the same as an empty string.
                out.write(((String[]) value).length);
                for (String s : (String[]) value) {
                    byte[] text = args(s);
                    out.write(text, 0, text.length);
                }
            } else {
                out.write(0);
            }
        }
        return out.toByteArray();
    }

    /** data: a command, its code and then its arguments. */
    public void send(byte[] data, BaseProtocolCmdCallback callback) {
        // data must hold at least the code byte. The code is read unsigned, and the remaining
        // bytes are sent unencrypted as the arguments.
        send(data[0] & 0xFF, Arrays.copyOfRange(data, 1, data.length), null, callback);
    }

    /** data: a whole frame, written as it is. */
    public void write(final byte[] data, final BaseProtocolCmdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips framing and encryption but still goes through the busy check, the pending
                // slot and the timeout.
                transmit(data, callback);
            }
        });
    }

    public void send(int cmd, byte[] contents, BaseProtocolCmdCallback callback) {
        send(cmd, contents, null, callback);
    }

    public void send(int cmd, byte[] content, int userId, SetUserCallback callback) {
        // content as it is, then userId as four big-endian bytes: content {9} with userId 1 gives
        // 9, 0 0 0 1.
        send(cmd, args(content, userId), null, callback);
    }

    public void send(byte[] content, byte[] userId, SetAdminCallback callback) {
        send(CMD_SET_ADMIN, args(content, userId), null, callback);
    }

    public void send(BleSetCmdCallback callback) {
        // No arguments, so the frame is just 0x61 followed by a 0 length byte.
        send(CMD_BLE_SET, NO_DATA, null, callback);
    }

    public void send(int cmd, int userId, byte[] content, UserCmdCallback callback) {
        // Same fields as the SetUserCallback overload in the other order, with userId's four bytes
        // first.
        send(cmd, args(userId, content), null, callback);
    }

    public void send(boolean b, byte[] data, GetSpCallback callback) {
        // The flag becomes one byte ahead of data; the next three overloads build the same layout
        // under other codes.
        send(CMD_GET_SP, args(b, data), null, callback);
    }

    public void send(boolean b, byte[] data, GetPwdCallback callback) {
        send(CMD_GET_PWD, args(b, data), null, callback);
    }

    public void send(boolean b, byte[] data, ReadSpCallback callback) {
        send(CMD_READ_SP, args(b, data), null, callback);
    }

    public void send(boolean b, byte[] data, ReadPwdCallback callback) {
        send(CMD_READ_PWD, args(b, data), null, callback);
    }

    public void send(int type, byte[] content, SetSpCallback callback) {
        send(CMD_SET_SP, args(type, content), null, callback);
    }

    /** contents: a command, its code and then its arguments; encrypt: the key, in hex. */
    public void send(boolean b, boolean password, boolean time, String encrypt, byte[] contents, SendBleCmdCallback callback) {
        // The code comes from contents[0], and the three flags are placed before its remaining
        // bytes: contents {0x70, 9} with b true and the other flags false sends code 0x70 with
        // arguments 1 0 0 9, encrypted under the decoded key. A key string that is not whole hex
        // bytes decodes to an empty array, not null, so encryption is still attempted.
        send(contents[0] & 0xFF, args(b, password, time, Arrays.copyOfRange(contents, 1, contents.length)),
                ByteStringUtils.hexStringToBytes(encrypt), callback);
    }

    public void send(int cmd, String userName, String deviceName, byte[] encrypt, SetPwdCallback callback) {
        // Each name is UTF-8 with a one-byte length prefix; a null name becomes a single 0 byte.
        send(cmd, args(userName, deviceName), encrypt, callback);
    }

    public void send(boolean type, boolean isEnable, boolean hasRegister, boolean shouldUpdate, byte[] encryptKey, SetPwdModeCallback callback) {
        // Four flags give four argument bytes, padded to one 16-byte block before encryption; the
        // VerifyPwd overload sends the same bytes under CMD_VERIFY_PWD.
        send(CMD_SET_PWD_MODE, args(type, isEnable, hasRegister, shouldUpdate), encryptKey, callback);
    }

    public void send(boolean type, boolean isEnable, boolean hasRegister, boolean shouldUpdate, byte[] encryptKey, VerifyPwdCallback callback) {
        send(CMD_VERIFY_PWD, args(type, isEnable, hasRegister, shouldUpdate), encryptKey, callback);
    }

    public void send(int startTime, int endBytes, int pwdId, byte[] encrypt, SetTempPwdCallback callback) {
        // Three ints make 12 argument bytes, so the length byte is 12 and the encrypted body is
        // one 16-byte block.
        send(CMD_SET_TEMP_PWD, args(startTime, endBytes, pwdId), encrypt, callback);
    }

    public void send(GetMaxAndMinTimeCallback callback) {
        send(CMD_GET_MAX_AND_MIN_TIME, NO_DATA, null, callback);
    }

    public void send(GetMinPressTimeCallback callback) {
        send(CMD_GET_MIN_PRESS_TIME, NO_DATA, null, callback);
    }

    public void send(long user, byte[] password, UnbindCallback callback) {
        // user takes eight big-endian bytes as a long, followed by the password bytes,
        // unencrypted.
        send(CMD_UNBIND, args(user, password), null, callback);
    }

    /** encryptKey: the key, in hex. */
    public void send(boolean type, String encryptKey, byte[] code, SetCodeCallback callback) {
        // type is one byte before code; the hex key is decoded as in the SendBleCmdCallback
        // overload.
        send(CMD_SET_CODE, args(type, code), ByteStringUtils.hexStringToBytes(encryptKey), callback);
    }
}
