/*
 * Started service that drives a Bluetooth lock library through EdenApi. onCreate stores the
 * signed-in user's access credentials (asInfo). When started is false, onStartCommand runs
 * initEdenApi, which clears the saved recent-device list, calls eden.init with a callback, and
 * registers disconnect, Bluetooth-state and found-device listeners. These listeners receive the
 * service. unlockDevice unlocks a device with those credentials, skipping a MAC that was unlocked
 * less than unlockIntervalMs ago. cacheRecentDevices saves the devices seen within the last hour
 * to user settings as JSON.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.model.meta.unlock.LockDevices;
import com.dormevio.zhiyue.android.utils.Logger;
import com.google.gson.Gson;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnSyncUserKeysCallback;
import com.brarolia.library.module.Device;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class LekaiUnlockService extends Service {
    private final String TAG = "LekaiUnlockService";
    /**
     * Obtained from ZhiyueApplication in initEdenApi; every method that uses it checks for null
     * first.
     */
    EdenApi eden;
    StateListener stateListener;
    private LocalBinder binder = new LocalBinder();
    /**
     * Source list for cacheRecentDevices; each entry's time is compared against the current epoch
     * milliseconds.
     */
    List<LockDevices> lockDevices = new ArrayList<>();

    List<String> macAddresses = new ArrayList<>();

    /**
     * MAC address to epoch-millisecond time of the last unlock, read by unlockDevice for
     * throttling.
     */
    HashMap<String, Long> lastUnlockTimes = new HashMap<>();

    /**
     * Stays null when no user was signed in at onCreate, and then syncUserKeys and unlockDevice do
     * nothing.
     */
    private VoAsInfo asInfo;

    /**
     * Minimum gap of 10000 ms (10 s) between unlocks of the same MAC.
     */
    private final int unlockIntervalMs = 10000;
    /**
     * Checked by onStartCommand; initialization runs only while this is false.
     */
    boolean started = false;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Logger.d(TAG, "onCreate");

            ZhiyueApplication myApp = (ZhiyueApplication) getApplication();
            if (myApp.getModel().getUserManager().getUser() != null) {
                asInfo = myApp.getModel().getUserManager().getUser().getAsInfo();
            }

        } catch (Exception e) {
            Logger.e(TAG, "onCreate error ", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Logger.d(TAG, "onStartCommand  isStarted : " + started);
            if (!started) {
                initEdenApi();
            }
        } catch (Exception e) {
            Logger.e(TAG, "onStartCommand error ", e);
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
        return START_STICKY;
    }

    /**
     * synchronized so that two start commands cannot register callbacks on the shared EdenApi at
     * the same time.
     */
    public synchronized void initEdenApi() {

        try {
            Logger.d(TAG, "initEdenApi");
            ZhiyueApplication myApp = (ZhiyueApplication) getApplication();
            eden = ZhiyueApplication.getEdenApi();
            // Returning here leaves the saved recent devices untouched and registers no callbacks.
            if (eden == null) {
                Logger.d(TAG, "initEdenApi is null");
                return;
            }
            // 清除
            ZhiyueApplication.getInstance().getUserSettings().setRecentLockDevices("");

            //蓝牙服务初始化完成的监听来调用
            eden.init(new EdenInitCallback(this));
            // Each callback is built with this service so it can call back into it.
            eden.setOnDisconnectCallback(new DisconnectCallback(this));
            eden.setOnBluetoothStateCallback(new BluetoothStateCallback(this));

            setupFoundDeviceListener();
        } catch (Exception e) {
            Logger.e(TAG, "initEdenApi error ", e);
        }

    }

    /**
     * 同步用户的钥匙到当前运行的SDK中
     */
    public void syncUserKeys(OnSyncUserKeysCallback callBack) {
        try {
            Logger.d(TAG, "syncUserKeys");
            if (eden != null && asInfo != null) {
                // Keys are fetched for the cached account id and token, and the result goes to the
                // caller's callback.
                eden.syncUserKeys(asInfo.getAccId(), asInfo.getToken(), callBack);
            }
        } catch (Exception e) {
            Logger.e(TAG, "syncUserKeys error ", e);
        }
    }

    /**
     * 设置发现设备的监听
     */
    public void setupFoundDeviceListener() {
        try {
            if (eden != null) {
                eden.setOnFoundDeviceListener(new FoundDeviceListener(this));
            }
        } catch (Exception e) {
            Logger.e(TAG, "foundDevice error ", e);
        }

    }

    /**
     * 保存一小时内发现的设备
     */
    final synchronized void cacheRecentDevices() {
        try {
            Logger.d(TAG, "addLockDevices");
            List<LockDevices> ds = new ArrayList<>();
            for (LockDevices d : lockDevices) {
                Logger.d(TAG, "addLockDevices Device: "
                    + " Mac : " + d.getMac() + "    Cipher_id : " + d.getCipher_id()
                    + "  Protocol_version : " + d.getProtocol_version() + "  Model : " + d.getModel()
                    + "  time : " + d.getTime() + "  currentTimeMillis : " + System.currentTimeMillis());

                long time = System.currentTimeMillis() - d.getTime();
                // 60 * 60 * 1000 = 3,600,000 ms is one hour, computed in long. A device seen 30
                // minutes ago is kept; one seen 61 minutes ago is dropped.
                if (time < (long) 60 * 60 * 1000) {
                    ds.add(d);
                }
            }
            Gson gson = new Gson();
            String gsonE = NBSGsonInstrumentation.toJson(gson,ds);
            Logger.d(TAG, "addLockDevices json : " + gsonE);
            ZhiyueApplication.getInstance().getUserSettings().setRecentLockDevices(gsonE);
        } catch (Exception e) {
            Logger.e(TAG, "addLockDevices error ", e);
        }
    }

    public void unlockDevice(Device device) {
        try {

            if (eden != null && asInfo != null) {

                String mac = device.getBluetoothDevice().getAddress();
                // Example: if the last unlock of a MAC was at t, an attempt at t + 4000 returns
                // early because 4000 < 10000, while one at t + 12000 proceeds.
                if (lastUnlockTimes.containsKey(mac)) {
                    long lastt = lastUnlockTimes.get(mac);
                    if (System.currentTimeMillis() - lastt < unlockIntervalMs) {
                        return;
                    }
                }

                Logger.d(TAG, "unlockDevice AccId： " + asInfo.getAccId()
                    + "    device:" + device.getBluetoothDevice().getAddress());

                // The unlock uses the same account id and token as syncUserKeys. 5 * 1000L passes
                // 5000, and the result goes to an UnlockCallback holding this service and the
                // device.
                eden.unlock(device, asInfo.getAccId(), asInfo.getToken(), 5 * 1000L,
                    new UnlockCallback(this, device));
            }
        } catch (Exception e) {
            Logger.e(TAG, "unlockDevice error ", e);
        }
    }

    /**
     * 同步/更新用户所有的钥匙
     */
    final void syncKeysInBackground(String accId, String token) {
        // Runs asynchronously: SyncKeysTask gets the account id and token, and SyncKeysCallback is
        // wired back to this service before execute.
        new SyncKeysTask(this, accId, token).setCallback(new SyncKeysCallback(this))
                .execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (eden != null) {
                // Unbinds the library's BLE service only if initialization got as far as obtaining
                // EdenApi.
                eden.unbindBleService();
            }
        } catch (Exception e) {
            Logger.e(TAG, "onDestroy error ", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService clients receive no binder.
        return null;
    }

    public class LocalBinder extends Binder {

        LocalBinder() {}

    }

    public interface StateListener {
        void onConnected();

        void onDisconnected();
    }
}
