/*
 * Single entry object of the lock SDK: it holds one shared BleMiddleLayer and the app key, and
 * forwards each public call to that layer, adding the app key where the layer takes one. A caller
 * gets the instance from getInstance and calls init, whose callback fires once the layer reports
 * it is initialised. The caller then registers scan, disconnect and Bluetooth listeners, scans,
 * connects a Device, and sends lock, card, password, key, log and advertising commands, which
 * answer through the callbacks passed with them. unlock is the only method that chains steps
 * itself: it connects first and then sends the unlock command on the connected device. Besides the
 * layer reference, this class keeps only the app key and the init callback.
 */
package com.brarolia.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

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
import com.brarolia.library.api.OnInitSuccessCallback;
import com.brarolia.library.api.OnMessageConfirmCallback;
import com.brarolia.library.api.OnRestoreFactorySettingCallback;
import com.brarolia.library.api.OnStartAdvertisingCallback;
import com.brarolia.library.api.OnSyncUserKeysCallback;
import com.brarolia.library.api.OnUpdateTimeCallback;
import com.brarolia.library.api.OnUserOptParkLockCallback;
import com.brarolia.library.api.OnUserUnlockCallback;
import com.brarolia.library.config.SdkConfig;
import com.brarolia.library.core.BleMiddleLayer;
import com.brarolia.library.core.MiddleLayerCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.util.CodeMessages;

import java.util.ArrayList;

/**
 * 该类为SDK的入口类。
 */
public class EdenApi {

    /**
     * Process-wide singleton, created by the first getInstance call and never reset by this class.
     */
    private static EdenApi instance;
    BleMiddleLayer mMiddleLayer;
    /**
     * Fixed at construction and added to the layer calls that take a key, such as key sync,
     * unlock, lock, card setup, adding an admin and advertising.
     */
    final String mAppKey;
    OnInitSuccessCallback mInitSuccessCallback;

    /**
     * Runs only once per process through getInstance, so the context, app key and debug flag from
     * that first call are the ones kept. SdkConfig.debug is a static setting, so it applies to the
     * whole SDK and not just this object.
     */
    private EdenApi(Context context, String appKey, boolean isDebug) {
        mMiddleLayer = BleMiddleLayer.getInstance(context);
        mAppKey = appKey;
        SdkConfig.debug = isDebug;
    }

    /**
     * 获取SDK实例。
     * @param context
     * @param appKey
     * @param isDebug
     * @return EdenApi
     */
    public static EdenApi getInstance(Context context, String appKey, boolean isDebug) {
        // Later calls return the existing instance and ignore their arguments; for example, a
        // second call with another appKey still uses the first key.
        if (instance == null) {
            instance = new EdenApi(context, appKey, isDebug);
        }
        return instance;
    }

    /**
     * 初始化SDK。
     * @param callback
     */
    public void init(OnInitSuccessCallback callback) {
        // The callback is kept in a field rather than captured, so the inner callback reads it
        // only when the layer fires. Calling init again replaces it, and any earlier registration
        // that fires later also reaches the newest callback. A null callback is allowed and just
        // gives no notification.
        mInitSuccessCallback = callback;
        mMiddleLayer.init(new MiddleLayerCallback() {
            @Override
            public void onInitialized() {
                if (mInitSuccessCallback != null) {
                    mInitSuccessCallback.initSuccess();
                }
            }
        });
    }

    /**
     * 同步用户钥匙
     * @param accessToken
     * @param userId
     * @param callback
     */
    public void syncUserKeys(String accessToken, String userId, OnSyncUserKeysCallback callback) {
        // The stored app key goes first, ahead of the caller's token and user id; the outcome
        // arrives only through the callback.
        mMiddleLayer.syncUserKeys(mAppKey, accessToken, userId, callback);
    }

    /**
     * 设置扫描回调
     *
     * @param callback
     */
    public void setOnFoundDeviceListener(OnFoundDeviceListener callback) {
        mMiddleLayer.setOnFoundDeviceListener(callback);
    }

    /**
     * 设置扫描失败回调
     * @param callback
     */
    public void setOnDeviceScanFailedCallback(OnDeviceScanFailedCallback callback) {
        mMiddleLayer.setOnDeviceScanFailedCallback(callback);
    }

    /**
     * 设置断开链接回调。
     * @param callback
     */
    public void setOnDisconnectCallback(OnDisconnectCallback callback) {
        mMiddleLayer.setOnDisconnectCallback(callback);
    }

    /**
     * 开始扫描
     */
    public void startScanDevice() {
        mMiddleLayer.startScan();
    }

    /**
     * 判断当前是否在扫描中
     * @return true: 是， false：否
     */
    public boolean isBleScanning() {
        return mMiddleLayer.isScanning();
    }

    /**
     * 停止扫描
     */
    public void stopScanDevice() {
        mMiddleLayer.stopScan();
    }

    /**
     * 用户级别开锁。该方法包括了连接和开锁的操作。
     * @param device
     * @param accessToken
     * @param userId
     * @param time_out
     * @param listener
     */
    public void unlock(Device device, String accessToken, String userId, long time_out, OnUserUnlockCallback listener) {
        // When checkDevice fails, the listener gets no device, or the SDK not yet initialised.
        if (mMiddleLayer.checkDevice(device)) {
            // Connect and command share the caller's listener: a failed connect reports its code
            // and message straight to it, and a successful one passes the connected Device on to
            // parkUnlock.
            mMiddleLayer.connect(device, time_out, new OnConnectCallback() {
                @Override
                public void onConnectSuccess(Device device) {
                    // This uses the Device handed back by the connect callback, which shadows the
                    // method parameter, together with the same token and user id.
                    parkUnlock(device,accessToken, userId, listener);
                }

                @Override
                public void onConnectFail(int code, String msg) {
                    listener.onResult(code, msg);
                }
            });
        } else {
            int code = device == null ? ErrorConstants.DEVICE_NONE : ErrorConstants.SDK_INIT_FAIL;
            // Example: a null device gives DEVICE_NONE, while a non-null device rejected by
            // checkDevice gives SDK_INIT_FAIL. CodeMessages supplies the text that matches the
            // chosen code.
            listener.onResult(code, CodeMessages.getMessage(code));
        }

    }

    /**
     * 用户开锁指令
     * @param device
     * @param accessToken
     * @param userId
     * @param listener
     */
    public void parkUnlock(Device device, String accessToken, String userId, OnUserOptParkLockCallback listener) {
        // Sends only the unlock command and does no connect step; unlock calls it only after a
        // successful connect.
        mMiddleLayer.parkUnlock(mAppKey, accessToken, userId, device, listener);
    }

    /**
     * 用户关锁指令
     * @param device
     * @param accessToken
     * @param userId
     * @param listener
     */
    public void parkLock(Device device, String accessToken, String userId, OnUserOptParkLockCallback listener) {
        // Counterpart of parkUnlock for the lock command, with the same arguments and callback
        // type; it does not connect either.
        mMiddleLayer.parkLock(mAppKey, accessToken, userId, device, listener);
    }

    // 蓝牙状态监听
    public static final int STATE_OFF = BluetoothAdapter.STATE_OFF;
    /**
     * These mirror the BluetoothAdapter STATE_OFF and STATE_ON values, so callers can compare
     * adapter states without importing BluetoothAdapter.
     */
    public static final int STATE_ON = BluetoothAdapter.STATE_ON;

    /**
     * 蓝牙适配器开关监听
     * @param listener
     */
    public void setOnBluetoothStateCallback(OnBluetoothStateListener listener) {
        mMiddleLayer.setOnBluetoothStateListener(listener);
    }

    /**
     * 从本地取钥匙的size
     * @return
     */
    public int getKeySize() {
        // Counts the same list that getLocalKeys returns from the layer's local key store.
        return mMiddleLayer.getLocalKeys().size();
    }

    /**
     * 判断该设备是否开启蓝牙
     * @return
     */
    public boolean isBleEnable() {
        return mMiddleLayer.isBleEnabled();
    }

    private void updateLocalKey(ArrayList<LocalKey> keys) {
        mMiddleLayer.updateLocalKeys(keys);
    }

    public void clearLocalKey() {
        mMiddleLayer.clearLocalKeys();
    }

    /**
     * 连接门锁
     * @param device
     * @param time_out
     * @param listener
     */
    public void connectDevice(Device device, long time_out, OnConnectCallback listener) {
        // A null device returns at once and the listener is never called, unlike unlock, which
        // reports DEVICE_NONE.
        if (device == null) {
            return;
        }

        mMiddleLayer.connect(device, time_out, listener);

    }

    /**
     * Hands back whatever list the layer returns; this method makes no copy.
     */
    public ArrayList<LocalKey> getLocalKeys() {
        return mMiddleLayer.getLocalKeys();
    }

    /**
     * 断开连接门锁
     * @param device
     */
    public void disConnect(Device device) {
        mMiddleLayer.disconnect(device);
    }

    /**
     * 解除绑定service
     */
    public void unbindBleService() {
        mMiddleLayer.unbindBleService();
    }

    private void getCardReaderPublicKey(Device device, OnGetCardReaderPublicKeyCallback listener) {
        mMiddleLayer.getCardReaderPublicKey(mAppKey, device, listener);
    }

    /**
     * 进入读卡器模式。
     * @param device
     * @param listener
     */
    public void entryCardReaderMode(Device device,OnEntryCardReaderModeCallback listener){
        // Calls the layer with a wrapping listener instead of the caller's own, so the card base
        // can be stored on the device before the caller hears back.
        mMiddleLayer.getCardReaderPublicKey(mAppKey, device, new OnEntryCardReaderModeCallback(){
            @Override
            public void onEntryCardReaderModeResult(String cardBase, int code, String msg) {
                // The card base is stored before the caller is told, so the Device already carries
                // it when onEntryCardReaderModeResult runs. It is set whatever the code is,
                // failures included.
                device.setCardBase(cardBase);
                listener.onEntryCardReaderModeResult(cardBase, code, msg);
            }
        });
    }

    /**
     * 初始化某张门卡。
     * @param listener
     */
    public void initCard(OnInitCardCallback listener){
        // Takes no Device, like clearCard and cardStatus; the layer receives only the app key and
        // the listener.
        mMiddleLayer.initCard(mAppKey,listener);
    }

    /**
     * 初始化部分门卡。
     * @param times
     * @param listener
     */
    public void initCardPartly(int times,OnInitCardCallback listener){
        // times is passed to the layer ahead of the app key, with no range check in this method.
        mMiddleLayer.initCardPartly(times,mAppKey,listener);
    }

    /**
     * 将用户的卡信息快到门锁中。
     * @param device
     * @param cardList
     * @param listener
     */
    public void addCard(Device device,String[] cardList,OnAddCardCallback listener){
        // The card strings go to the layer exactly as given, together with the app key and the
        // device.
        mMiddleLayer.addCard(mAppKey,device,cardList,listener);
    }

    /**
     * 清空门锁中的卡。
     * @param listener
     */
    public void clearCard(OnClearCardCallback listener){
        mMiddleLayer.clearCard(listener);
    }

    /**
     * 获取门锁上卡的状态。
     * @param listener
     */
    public void cardStatus(OnCardStatusCallback listener){
        mMiddleLayer.getCardStatus(listener);
    }

    /**
     * 更新门锁里面的时间。
     * @param device
     * @param time
     * @param listener
     */
    public void updateTime(Device device,int time,OnUpdateTimeCallback listener){
        // time is handed over as an int, with no conversion done here.
        mMiddleLayer.updateTime(device,time,listener);
    }

    /**
     * 获取锁的各种状态信息。
     * @param listener
     */
    public void getLockInfo(OnGetLockInfoCallback listener){
        mMiddleLayer.getLockInfo(listener);
    }

    /**
     * 改变门锁常开状态。
     * @param device
     * @param isOpen
     * @param listener
     */
    public void changeNormalOpen(Device device,boolean isOpen,OnChangeNormalOpenCallback listener){
        mMiddleLayer.changeNormalOpen(device,isOpen,listener);
    }

    /**
     * 控制电子锁开关。
     * @param device
     * @param isOpen
     * @param listener
     */
    public void changeElectronicLock(Device device,boolean isOpen,OnChangeElectronicLockCallback listener){
        mMiddleLayer.changeElectronicLock(device,isOpen,listener);
    }

    /**
     * 改变语音开关。
     * @param device
     * @param isOpen
     * @param listener
     */
    public void changeOpenTone(Device device,boolean isOpen,OnChangeOpenToneCallback listener){
        mMiddleLayer.changeOpenTone(device,isOpen,listener);
    }

    /**
     * 改变防撬警报。
     * @param device
     * @param isOpen
     * @param listener
     */
    public void changeAntiLockAlarm(Device device,boolean isOpen,OnChangeAntiLockAlarmCallback listener){
        mMiddleLayer.changeAntiLockAlarm(device,isOpen,listener);
    }

    /**
     * 改变锁的使用质量
     * @param device
     * @param useStatus
     * @param listener
     */
    public void changeLockUseState(Device device,int useStatus,OnChangeOpenToneCallback listener){
        mMiddleLayer.changeLockUseState(device,useStatus,listener);
    }

    /**
     * 添加门锁密码。
     * @param device
     * @param isPermanent 是否永久
     * @param isHistory 是否支持历史密码
     * @param password 密码
     * @param listener
     */
    public void addLockPassword(Device device,boolean isPermanent,boolean isHistory,String password,OnAddLockPasswordCallback listener){
        // The layer's fourth flag is fixed to false here, so callers of this method cannot set it.
        mMiddleLayer.addLockPassword(device,isPermanent,isHistory,false,password,listener);
    }

    /**
     * 修改某种密码。
     * @param device
     * @param type
     * @param oldPassword
     * @param newPassword
     * @param listener
     */
    public void changePassword(Device device,int type,String oldPassword,String newPassword,OnChangePasswordCallback listener){
        mMiddleLayer.changePassword(device,type,oldPassword,newPassword,listener);
    }

    /**
     * 改变门锁添加卡模式。
     * @param device
     * @param isAdd 是否添加
     * @param isPermanent 是否永久
     * @param listener
     */
    public void changeAddCardMode(Device device,boolean isAdd,boolean isPermanent,OnChangeAddCardModeCallback listener){
        // The layer's second and fourth flags are fixed to false, which leaves callers only isAdd
        // and isPermanent.
        mMiddleLayer.changeAddCardMode(device,isAdd,false,isPermanent,false,listener);
    }

    /**
     * 改变门锁添加指纹模式。
     * @param device
     * @param isAdd 是否添加
     * @param isPermanent 是否永久
     * @param listener
     */
    public void changeAddFingerprintManagement(Device device,boolean isAdd,boolean isPermanent,OnChangeAddFingerprintManagementCallback listener){
        // Same argument pattern as changeAddCardMode: from this entry point the layer's second and
        // fourth flags are always false.
        mMiddleLayer.changeAddFingerprintManagement(device,isAdd,false,isPermanent,false,listener);
    }

    /**
     * 删除钥匙。
     * @param device
     * @param type
     * @param user_id
     */
    public void deleteKey(Device device, int type, int user_id, OnDeleteKeyCallback listener) {
        mMiddleLayer.deleteKey(device,type,user_id,listener);
    }

    /**
     * 获取资源数量。
     * @param device
     * @param listener
     */
    public void getKeyCount(Device device, OnGetKeyCountCallback listener) {
        mMiddleLayer.getKeyCount(device,listener);
    }

    /**
     * 获取钥匙资源。
     * @param device
     * @param index
     * @param user_id
     * @param type
     * @param listener
     */
    public void getKeyInfo(Device device, int index, int user_id, int type, OnGetKeyInfoCallback listener) {
        mMiddleLayer.getKeyInfo(device,index,user_id,type,listener);
    }

    /**
     * 恢复出厂设置。
     * @param device
     * @param listener
     */
    public void restoreFactorySetting(Device device, OnRestoreFactorySettingCallback listener) {
        mMiddleLayer.restoreFactorySetting(device,listener);
    }

    /**
     * 添加指纹推送监听
     * @param listener
     */
    public void addFingerprintNotify(OnAddFingerprintNotifyCallback listener) {
        // Only sets the layer's listener; no command is sent to a device here.
        mMiddleLayer.setOnAddFingerprintNotifyCallback(listener);
    }

    /**
     * 添加卡推送监听
     * @param listener
     */
    public void addCardNotify(OnAddCardNotifyCallback listener) {
        mMiddleLayer.setOnAddCardNotifyCallback(listener);
    }

    /**
     * 消息确认
     * @param device
     * @param listener
     */
    public void messageConfirm(Device device, OnMessageConfirmCallback listener) {
        mMiddleLayer.messageConfirm(device,listener);
    }

    /**
     * 获取开门记录概述
     * @param device
     * @param listener
     */
    public void getLockLogOverview(Device device, OnGetLockLogOverviewCallback listener) {
        mMiddleLayer.getLockLogOverview(device,listener);
    }

    /**
     * 获取开门记录信息
     *
     * @param device   设备
     * @param index    index
     */
    public void getLockLog(Device device, long index, OnGetLockLogCallback listener) {
        // index is a long passed straight to the layer without checks.
        mMiddleLayer.getLockLog(device,index,listener);
    }

    /**
     * 添加管理员
     * @param device
     * @param accessToken
     * @param listener
     */
    public void addAdmin(Device device, String accessToken, OnAddAdminCallback listener) {
        // The layer takes the access token before the app key, which is the reverse of the order
        // syncUserKeys uses.
        mMiddleLayer.addAdmin(device,accessToken,mAppKey,listener);
    }

    /**
     * 开启广播
     * @param device
     * @param devices_type
     * @param isLongRange
     * @param interval
     * @param extra_info
     */
    public void startLCAdvertising(Device device, int[] devices_type, boolean isLongRange, int interval, String extra_info, String accessToken) {
        // The app key is inserted between interval and extra_info in the layer call. This method
        // takes no callback and returns nothing.
        mMiddleLayer.startLCAdvertising(device,devices_type,isLongRange,interval,mAppKey,extra_info, accessToken);
    }

    /**
     * 停止广播
     */
    public void stopAdvertising() {
        mMiddleLayer.stopAdvertising();
    }

    /**
     * 设置开始广播回调
     * @param listener
     */
    public void setOnStartAdvertisingCallback(OnStartAdvertisingCallback listener) {
        mMiddleLayer.setOnStartAdvertisingCallback(listener);
    }

    /**
     * 校准时间
     * @param listener
     */
    public void calibrateTime(OnCalibrateTimeCallback listener) {
        mMiddleLayer.calibrateTime(listener);
    }
}
