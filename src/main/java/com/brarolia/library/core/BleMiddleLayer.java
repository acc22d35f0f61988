package com.brarolia.library.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brarolia.library.ErrorConstants;
import com.brarolia.library.api.OnAddAdminCallback;
import com.brarolia.library.api.OnAddCardCallback;
import com.brarolia.library.api.OnAddCardNotifyCallback;
import com.brarolia.library.api.OnAddFingerprintNotifyCallback;
import com.brarolia.library.api.OnAddLockPasswordCallback;
import com.brarolia.library.api.OnBluetoothStateListener;
import com.brarolia.library.api.OnCalibrateTimeCallback;
import com.brarolia.library.api.OnCardStatusCallback;
import com.brarolia.library.api.OnChangeAddCardModeCallback;
import com.brarolia.library.api.OnChangeAddFingerprintManagementCallback;
import com.brarolia.library.api.OnChangeAntiLockAlarmCallback;
import com.brarolia.library.api.OnChangeElectronicLockCallback;
import com.brarolia.library.api.OnChangeNormalOpenCallback;
import com.brarolia.library.api.OnChangeOpenToneCallback;
import com.brarolia.library.api.OnChangePasswordCallback;
import com.brarolia.library.api.OnClearCardCallback;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnDeleteKeyCallback;
import com.brarolia.library.api.OnDeviceScanFailedCallback;
import com.brarolia.library.api.OnDisconnectCallback;
import com.brarolia.library.api.OnEntryCardReaderModeCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnGetCardReaderPublicKeyCallback;
import com.brarolia.library.api.OnGetKeyCountCallback;
import com.brarolia.library.api.OnGetKeyInfoCallback;
import com.brarolia.library.api.OnGetLockInfoCallback;
import com.brarolia.library.api.OnGetLockLogCallback;
import com.brarolia.library.api.OnGetLockLogOverviewCallback;
import com.brarolia.library.api.OnInitCardCallback;
import com.brarolia.library.api.OnMessageConfirmCallback;
import com.brarolia.library.api.OnRestoreFactorySettingCallback;
import com.brarolia.library.api.OnStartAdvertisingCallback;
import com.brarolia.library.api.OnSyncUserKeysCallback;
import com.brarolia.library.api.OnUpdateTimeCallback;
import com.brarolia.library.api.OnUserOptParkLockCallback;
import com.brarolia.library.callback.AdvertiseListener;
import com.brarolia.library.callback.BluetoothStateListener;
import com.brarolia.library.callback.ConnectCallback;
import com.brarolia.library.callback.ConnectionListener;
import com.brarolia.library.callback.ScanErrorListener;
import com.brarolia.library.callback.ScanListener;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.service.BleService;
import com.brarolia.library.util.CodeMessages;

import java.util.ArrayList;

/**
 * Between EdenApi and BleService: binds the service, turns its listeners into the SDK callbacks
 * and keeps the user's local keys. Scanning, connecting and advertising state go through
 * BleService; the lock commands and the key sync need the vendor's command set and key server,
 * which are not part of this build: they answer IS_OPERATION_ERROR_TYPE_COMMAND_NOT_SUPPORT.
 */
public class BleMiddleLayer implements ScanListener, ScanErrorListener, ConnectionListener,
        BluetoothStateListener, AdvertiseListener {
    private static final int UNSUPPORTED = ErrorConstants.IS_OPERATION_ERROR_TYPE_COMMAND_NOT_SUPPORT;
    private static final String UNSUPPORTED_MSG = CodeMessages.getMessage(UNSUPPORTED);
    private static BleMiddleLayer instance;
    private final Context context;
    private final ArrayList<LocalKey> localKeys = new ArrayList<>();
    BleService service;
    private ServiceConnection connection;
    private OnFoundDeviceListener foundDeviceListener;
    private OnDeviceScanFailedCallback scanFailedCallback;
    private OnDisconnectCallback disconnectCallback;
    private OnBluetoothStateListener bluetoothStateListener;
    private OnStartAdvertisingCallback advertisingCallback;

    private BleMiddleLayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BleMiddleLayer getInstance(Context context) {
        if (instance == null) {
            instance = new BleMiddleLayer(context);
        }
        return instance;
    }

    /** Binds BleService; the callback runs once it is bound. */
    public void init(final MiddleLayerCallback callback) {
        BleService.setScanListener(this);
        BleService.setScanErrorListener(this);
        BleService.setConnectionListener(this);
        BleService.setBluetoothStateListener(this);
        BleService.setAdvertiseListener(this);
        if (connection != null) {
            return;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ((BleService.LocalBinder) binder).getService();
                callback.onInitialized();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        context.bindService(new Intent(context, BleService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindBleService() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
            service = null;
        }
    }

    @Override
    public void onDeviceFound(Device device) {
        if (foundDeviceListener != null) foundDeviceListener.onFoundDevice(device);
    }

    @Override
    public void onScanFailed(int errorCode) {
        if (scanFailedCallback != null) scanFailedCallback.onScanFailed(errorCode);
    }

    @Override
    public void onConnectionStateChange(Device device, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED && disconnectCallback != null) {
            disconnectCallback.onDisconnect();
        }
    }

    @Override
    public void onStateChanged(int state, String msg) {
        if (bluetoothStateListener != null) bluetoothStateListener.onStateChanged(state, msg);
    }

    @Override
    public void onAdvertiseStarted() {
        if (advertisingCallback != null) advertisingCallback.onStartSuccess();
    }

    @Override
    public void onAdvertiseFailed(String reason) {
        if (advertisingCallback != null) advertisingCallback.onStartFailure(reason);
    }

    @Override
    public void onFloorMatched(int[] floors) {
        if (advertisingCallback != null) advertisingCallback.onUnlockSuccess(floors);
    }

    public void setOnFoundDeviceListener(OnFoundDeviceListener listener) {
        foundDeviceListener = listener;
    }

    public void setOnDeviceScanFailedCallback(OnDeviceScanFailedCallback callback) {
        scanFailedCallback = callback;
    }

    public void setOnDisconnectCallback(OnDisconnectCallback callback) {
        disconnectCallback = callback;
    }

    public void setOnBluetoothStateListener(OnBluetoothStateListener listener) {
        bluetoothStateListener = listener;
    }

    public void setOnStartAdvertisingCallback(OnStartAdvertisingCallback callback) {
        advertisingCallback = callback;
    }

    /** The lock reports no additions in this build, so the notice never comes. */
    public void setOnAddFingerprintNotifyCallback(OnAddFingerprintNotifyCallback callback) {
    }

    public void setOnAddCardNotifyCallback(OnAddCardNotifyCallback callback) {
    }

    public void startScan() {
        if (service != null) service.startScan();
    }

    public boolean isScanning() {
        return service != null && service.isScanning();
    }

    public void stopScan() {
        if (service != null) service.stopScan();
    }

    public boolean isBleEnabled() {
        return service != null && service.isBluetoothEnabled();
    }

    /** A device can be connected once the service is bound. */
    public boolean checkDevice(Device device) {
        return device != null && service != null;
    }

    public void connect(final Device device, long timeout, final OnConnectCallback callback) {
        if (service == null) {
            callback.onConnectFail(ErrorConstants.SDK_INIT_FAIL, CodeMessages.getMessage(ErrorConstants.SDK_INIT_FAIL));
            return;
        }
        service.connect(device, timeout, new ConnectCallback() {
            @Override
            public void onConnected(BluetoothDevice bluetoothDevice) {
                callback.onConnectSuccess(device);
            }

            @Override
            public void onConnectFailed(int code, String msg) {
                callback.onConnectFail(code, msg);
            }
        });
    }

    public void disconnect(Device device) {
        if (service != null) service.disconnect(device);
    }

    public void stopAdvertising() {
        if (service != null) service.stopAdvertising();
    }

    public void startLCAdvertising(Device device, int[] devicesType, boolean isLongRange, int interval,
                                   String appKey, String extraInfo, String accessToken) {
        if (advertisingCallback != null) advertisingCallback.onStartFailure(UNSUPPORTED_MSG);
    }

    public ArrayList<LocalKey> getLocalKeys() {
        return localKeys;
    }

    public void updateLocalKeys(ArrayList<LocalKey> keys) {
        localKeys.clear();
        localKeys.addAll(keys);
    }

    public void clearLocalKeys() {
        localKeys.clear();
    }

    public void syncUserKeys(String appKey, String accessToken, String userId, OnSyncUserKeysCallback callback) {
        callback.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getCardReaderPublicKey(String appKey, Device device, OnEntryCardReaderModeCallback callback) {
        callback.onEntryCardReaderModeResult(null, UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void parkUnlock(String appKey, String accessToken, String userId, Device device, OnUserOptParkLockCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void parkLock(String appKey, String accessToken, String userId, Device device, OnUserOptParkLockCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getCardReaderPublicKey(String appKey, Device device, OnGetCardReaderPublicKeyCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void initCard(String appKey, OnInitCardCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void initCardPartly(int times, String appKey, OnInitCardCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void addCard(String appKey, Device device, String[] cardList, OnAddCardCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void clearCard(OnClearCardCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getCardStatus(OnCardStatusCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void updateTime(Device device, int time, OnUpdateTimeCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getLockInfo(OnGetLockInfoCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changeNormalOpen(Device device, boolean isOpen, OnChangeNormalOpenCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changeElectronicLock(Device device, boolean isOpen, OnChangeElectronicLockCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changeOpenTone(Device device, boolean isOpen, OnChangeOpenToneCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changeAntiLockAlarm(Device device, boolean isOpen, OnChangeAntiLockAlarmCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changeLockUseState(Device device, int useStatus, OnChangeOpenToneCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void addLockPassword(Device device, boolean isPermanent, boolean isHistory, boolean flag, String password, OnAddLockPasswordCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changePassword(Device device, int type, String oldPassword, String newPassword, OnChangePasswordCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changeAddCardMode(Device device, boolean isAdd, boolean flag1, boolean isPermanent, boolean flag2, OnChangeAddCardModeCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void changeAddFingerprintManagement(Device device, boolean isAdd, boolean flag1, boolean isPermanent, boolean flag2, OnChangeAddFingerprintManagementCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void deleteKey(Device device, int type, int userId, OnDeleteKeyCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getKeyCount(Device device, OnGetKeyCountCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getKeyInfo(Device device, int index, int userId, int type, OnGetKeyInfoCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void restoreFactorySetting(Device device, OnRestoreFactorySettingCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void messageConfirm(Device device, OnMessageConfirmCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getLockLogOverview(Device device, OnGetLockLogOverviewCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void getLockLog(Device device, long index, OnGetLockLogCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void addAdmin(Device device, String accessToken, String appKey, OnAddAdminCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }

    public void calibrateTime(OnCalibrateTimeCallback listener) {
        listener.onResult(UNSUPPORTED, UNSUPPORTED_MSG);
    }
}
