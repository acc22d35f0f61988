package com.brarolia.library.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.brarolia.library.callback.BaseProtocolCmdCallback;
import com.brarolia.library.callback.BleConnectCallback;
import com.brarolia.library.callback.BleSetCmdCallback;
import com.brarolia.library.callback.DataCmdCallback;
import com.brarolia.library.callback.GetMaxAndMinTimeCallback;
import com.brarolia.library.callback.GetMinPressTimeCallback;
import com.brarolia.library.callback.GetPwdCallback;
import com.brarolia.library.callback.GetSpCallback;
import com.brarolia.library.callback.GetSwitchTypeCallback;
import com.brarolia.library.callback.GetVoltageCallback;
import com.brarolia.library.callback.LockInfoCallback;
import com.brarolia.library.callback.RawCmdCallback;
import com.brarolia.library.callback.ReadPwdCallback;
import com.brarolia.library.callback.ReadSpCallback;
import com.brarolia.library.callback.SendBle04Callback;
import com.brarolia.library.callback.SendBleCmdCallback;
import com.brarolia.library.callback.SendCmdCallback;
import com.brarolia.library.callback.SendContentCallback;
import com.brarolia.library.callback.SetAdminCallback;
import com.brarolia.library.callback.SetCodeCallback;
import com.brarolia.library.callback.SetIotCoreCallback;
import com.brarolia.library.callback.SetPwdCallback;
import com.brarolia.library.callback.SetPwdModeCallback;
import com.brarolia.library.callback.SetSpCallback;
import com.brarolia.library.callback.SetTempPwdCallback;
import com.brarolia.library.callback.SetUserCallback;
import com.brarolia.library.callback.UnbindCallback;
import com.brarolia.library.callback.UserCmdCallback;
import com.brarolia.library.callback.VerifyPwdCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The GATT side of a connected lock for BleService: subscribes to the notifying characteristics
 * of the lock service (BleService completes the connection after two descriptor writes).
 * The vendor's command set behind the send/write overloads is not part of this build: they send
 * nothing, and no reply is read.
 */
public abstract class Protocol {
    /** Services the lock is scanned by (BleService scan filters). */
    static final UUID[] LOCK_SERVICES = {UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("00001910-0000-1000-8000-00805f9b34fb")};
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private int subscriptions;

    public void subscribe(BluetoothGatt gatt) {
        subscriptions = 0;
        subscribeNext(gatt);
    }

    /** Enables notifications of the next notifying characteristic, the last one again if none is left. */
    protected void subscribeNext(BluetoothGatt gatt) {
        List<BluetoothGattCharacteristic> notifying = new ArrayList<>();
        for (UUID uuid : LOCK_SERVICES) {
            BluetoothGattService service = gatt.getService(uuid);
            if (service == null) continue;
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) notifying.add(c);
            }
        }
        if (notifying.isEmpty()) return;
        BluetoothGattCharacteristic c = notifying.get(Math.min(subscriptions++, notifying.size() - 1));
        gatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    public void onDisconnected() {
        subscriptions = 0;
    }

    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] bytes) {
    }

    public void send(byte[] bytes, SendCmdCallback callback) {
    }

    public void send(byte[] data, BaseProtocolCmdCallback callback) {
    }

    public void write(byte[] data, BaseProtocolCmdCallback callback) {
    }

    public void send(byte[] bytes, GetVoltageCallback callback) {
    }

    public void send(byte[] bytes, GetSwitchTypeCallback callback) {
    }

    public void send(int cmd, byte[] content, SetUserCallback callback) {
    }

    public void send(int cmd, byte[] content, int userId, SetUserCallback callback) {
    }

    public void send(byte[] content, byte[] userId, SetAdminCallback callback) {
    }

    public void send(byte[] bytes, LockInfoCallback callback) {
    }

    public void send(byte[] bytes, BleConnectCallback callback) {
    }

    public void send(byte[] data, BleSetCmdCallback callback) {
    }

    public void send(BleSetCmdCallback callback) {
    }

    public void send(int cmd, int userId, byte[] content, UserCmdCallback callback) {
    }

    public void send(byte[] data, DataCmdCallback callback) {
    }

    public void send(int cmd, byte[] contents, BaseProtocolCmdCallback callback) {
    }

    public void send(byte[] data, RawCmdCallback callback) {
    }

    public void send(boolean b, byte[] data, GetSpCallback callback) {
    }

    public void send(boolean b, byte[] data, GetPwdCallback callback) {
    }

    public void send(boolean b, byte[] data, ReadSpCallback callback) {
    }

    public void send(boolean b, byte[] data, ReadPwdCallback callback) {
    }

    public void send(int type, byte[] content, SetSpCallback callback) {
    }

    public void send(boolean b, boolean password, boolean time, String encrypt, byte[] contents, SendBleCmdCallback callback) {
    }

    public void send(int cmd, String userName, String deviceName, byte[] encrypt, SetPwdCallback callback) {
    }

    public void send(boolean type, boolean isEnable, boolean hasRegister, boolean shouldUpdate, byte[] encryptKey, SetPwdModeCallback callback) {
    }

    public void send(boolean type, boolean isEnable, boolean hasRegister, boolean shouldUpdate, byte[] encryptKey, VerifyPwdCallback callback) {
    }

    public void send(int startTime, int endBytes, int pwdId, byte[] encrypt, SetTempPwdCallback callback) {
    }

    public void send(byte[] content, SetIotCoreCallback callback) {
    }

    public void send(GetMaxAndMinTimeCallback callback) {
    }

    public void send(GetMinPressTimeCallback callback) {
    }

    public void send(byte[] encrypt, SendBle04Callback callback) {
    }

    public void send(byte[] content, SendContentCallback callback) {
    }

    public void send(long user, byte[] password, UnbindCallback callback) {
    }

    public void send(boolean type, String encryptKey, byte[] code, SetCodeCallback callback) {
    }
}
