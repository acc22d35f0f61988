/*
 * Runs Bluetooth LE work for lock devices inside an Android bound service. It scans on a repeating
 * filtered loop, keeps one GATT connection that subscribes in two stages, forwards commands to a
 * Protocol chosen for each device, and sends an encrypted, non-connectable advertisement whose
 * floors are matched against scanned devices. Scanning runs on a private HandlerThread, while the
 * connection timeout, the advertising flag and the match cooldown run on the main handler.
 * connect() must run before any send or write call, because it creates mProtocol. The flags
 * isConnecting, isGattConnected and isServicesDiscovered track that session and decide what
 * scanning, reconnecting, disconnecting and the timeout do.
 */
package com.brarolia.library.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import com.brarolia.library.ProtocolFactory;
import com.brarolia.library.ble.BleProtocol;
import com.brarolia.library.ble.CombinedProtocol;
import com.brarolia.library.ble.DataCipher;
import com.brarolia.library.callback.AdvertiseListener;
import com.brarolia.library.callback.BaseProtocolCmdCallback;
import com.brarolia.library.callback.BleConnectCallback;
import com.brarolia.library.callback.BleSendCmdCallback;
import com.brarolia.library.callback.BleSetCmdCallback;
import com.brarolia.library.callback.BluetoothStateListener;
import com.brarolia.library.callback.CombinedCmdCallback;
import com.brarolia.library.callback.ConnectCallback;
import com.brarolia.library.callback.ConnectionListener;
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
import com.brarolia.library.callback.ScanErrorListener;
import com.brarolia.library.callback.ScanListener;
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
import com.brarolia.library.config.SdkConfig;
import com.brarolia.library.http.util.ByteStringUtils;
import com.brarolia.library.module.Device;
import com.brarolia.library.protocol.Protocol;
import com.brarolia.library.util.AdvertiseUtils;
import com.brarolia.library.util.CodeMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Clients in the same process bind, then call LocalBinder.getService() to reach this instance
 * directly; all public methods below act on that single instance's scanner, GATT client and
 * advertiser.
 */
public class BleService extends Service {

    /********************************************************************************************************
     * ---------------------------------------------蓝牙变量-----------------------------------------------*
     *******************************************************************************************************/
    Handler mWorkHandler, mMainHandler;
    //handler用来写逻辑业务代码
    private HandlerThread handlerThread;
    /**
     * The listeners are static, so every instance shares them and they keep their values across
     * service restarts; each use checks for null, so any of them may be left unset.
     */
    static ScanErrorListener scanErrorListener;
    //扫描失败监听器
    static ScanListener scanListener;
    //扫描到设备监听器
    static ConnectionListener connectionListener;
    //连接监听器
    private static BluetoothStateListener bluetoothStateListener;
    //蓝牙状态监听器
    private static final boolean DEBUG = SdkConfig.DEBUG;

    /**
     * Built in initScanCallback only on API 21 and above; startScan, stopScan and scanRunnable
     * fetch the scanner again from the adapter whenever this is null.
     */
    BluetoothLeScanner mBluetoothLeScanner;
    ScanCallback scanCallback;
    /**
     * Holds two service-UUID filters; a result that matches either one is delivered to
     * scanCallback.
     */
    List<ScanFilter> scanFilters;
    ScanSettings scanSettings;
    //扫描
    private BluetoothStateReceiver bluetoothStateReceiver;

    BluetoothAdapter mBluetoothAdapter;
    /**
     * Assigned in connect(); disconnect(), the timeout and the disconnected callback close it and
     * set it to null, and disconnect() returns early while it is null.
     */
    BluetoothGatt mBluetoothGatt;

    /**
     * Holds the device of the last connect() call; mDevice is passed to ConnectionListener in the
     * disconnected callback and the timeout, and both are cleared in onDestroy.
     */
    BluetoothDevice mBluetoothDevice; //连接的设备
    Device mDevice;

    /**
     * Stays true from connect() through the whole connected session, because a successful
     * connection does not clear it; it is reset only by disconnect(), the timeout or the
     * disconnected callback, and while it is true connect() and startScan() do nothing.
     */
    boolean isConnecting; //正在进行连接业务操作
    /**
     * Set on the second descriptor write; onConnectionStateChange uses it to tell a normal
     * disconnect from a failed connection attempt.
     */
    boolean isServicesDiscovered; //两次订阅均已完成
    boolean isGattConnected; //gatt已连接
    /**
     * Set by startScan and cleared by stopScan; it is not cleared when scanRunnable stops
     * reposting itself because a connection began.
     */
    private boolean isScanning; //是否正在扫描中

    /********************************************************************************************************
     * --------------------------------------------广播设置---------------------------------------------*
     *******************************************************************************************************/
    private static AdvertiseListener advertiseListener;
    private BluetoothLeAdvertiser advertiser;
    private AdvertiseResultCallback advertiseCallback;
    /**
     * True only during the 5 s after a successful start, or until stopAdvertising runs; it does
     * not follow the timeout given in AdvertiseSettings.
     */
    boolean advertising = false;

    //匹配回调接口，匹配成功后执行后续任务
    private MatchCallback matchCallback;

    //是否冷却时间中(5s内不重复匹配)
    boolean matchCoolingDown = false;
    /**
     * Stored as a reference by startAdvertising; onDeviceScanned returns at once while it is null
     * or empty.
     */
    private int[] matchFloors;


    //描述符写入次数，两次订阅完成后归0
    public int descriptorWriteCount = -1;

    /********************************************************************************************************
     * --------------------------------------------协议相关---------------------------------------------*
     *******************************************************************************************************/
    Protocol mProtocol;

    /********************************************************************************************************
     * --------------------------------------------其他接口---------------------------------------------*
     *******************************************************************************************************/
    ConnectCallback mConnectCallback;

    /**
     * The HandlerThread must be started before its looper is read. Handler() binds mMainHandler to
     * the thread that runs onCreate, which is the main thread for a Service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化工作线程
        handlerThread = new HandlerThread("handler_thread");
        handlerThread.start();
        mWorkHandler = new Handler(handlerThread.getLooper());
        mMainHandler = new Handler();
        // initFields must come first, because initBluetooth registers bluetoothStateReceiver, and
        // initFields creates it.
        initFields();
        initBluetooth();
    }

    /**
     * Puts descriptorWriteCount at 0 in place of the -1 set at its declaration, and clears every
     * connection and scan flag.
     */
    private void initFields() {
        descriptorWriteCount = 0;
        isConnecting = false;
        isServicesDiscovered = false;
        isGattConnected = false;

        isScanning = false;
        bluetoothStateReceiver = new BluetoothStateReceiver();
    }

    /**
     * A single instance is made in initBluetooth and used for both start and stop, so
     * stopAdvertising can match the running advertisement.
     */
    class AdvertiseResultCallback extends AdvertiseCallback {
        private AdvertiseResultCallback() {
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            // The flag is cleared 5 s later by a main-thread timer. Each successful start posts
            // its own timer, so an earlier timer can clear the flag during a later advertisement.
            advertising = true;
            //5s后置false
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    advertising = false;
                }
            }, 5 * 1000);
            //打开广播成功
            if (advertiseListener != null) {
                advertiseListener.onAdvertiseStarted();
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            //打开广播失败
            if (advertiseListener != null) {
                String errorReason;
                // Turns the framework error code into a message for the listener; any code not
                // listed gets the generic unknown-error text.
                switch (errorCode) {
                    case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                        errorReason = "该设备不支持";
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                        errorReason = "广播数据为空";
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                        errorReason = "广播已开启";
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                        errorReason = "广播数据超出范围";
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                        errorReason = "内部错误";
                        break;
                    default:
                        errorReason = "未知错误";
                }
                advertiseListener.onAdvertiseFailed(errorReason);
            }
        }
    }

    /**
     * Each early return leaves advertiser and advertiseCallback null and bluetoothStateReceiver
     * unregistered. The receiver is registered only when an adapter exists.
     */
    private void initBluetooth() {
        Log.i("BleService", "initializesBle: 蓝牙初始化");
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "Ble is not supported", Toast.LENGTH_SHORT).show();
            return;
        }

        final BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

        mBluetoothAdapter = mBluetoothManager.getAdapter();

        // The scan callback and filters exist only on API 21 and above; below that, scanCallback
        // stays null.
        if (Build.VERSION.SDK_INT >= 21) {
            initScanCallback();
        }

        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not supported", Toast.LENGTH_SHORT).show();
            return;
        }

        advertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
        advertiseCallback = new AdvertiseResultCallback();


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    /********************************************************************************************************
     * --------------------------------------------扫描设备和连接操作---------------------------------------------*
     *******************************************************************************************************/
    public boolean isScanning() {
        return isScanning;
    }

    /**
     * Does nothing while a scan loop is running or a connection session is active. Otherwise it
     * posts scanRunnable at once to the work thread, and the runnable reposts itself every 6 s.
     */
    public void startScan() {
        if (!isScanning && !isConnecting) {
            mWorkHandler.postDelayed(scanRunnable, 0);
            isScanning = true;
        }

    }

    /**
     * Clears the flag even when Bluetooth is off. The scanner is touched only while the adapter is
     * enabled, and removing scanRunnable from the work handler ends the 6 s loop.
     */
    public void stopScan() {
        isScanning = false;
        if (isBluetoothEnabled()) {
            if (mBluetoothLeScanner == null) {
                mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                Log.i("BleService", "停止扫描时mBluetoothLeScanner为空，重新创建");
            }
            mBluetoothLeScanner.stopScan(scanCallback);
        }
        mWorkHandler.removeCallbacks(scanRunnable);
    }

    /**
     * Opens at most one session at a time. A call made while isConnecting is true is dropped, and
     * connectCallback is never called. Scanning is stopped first, so scan restarts cannot run
     * alongside the connection.
     */
    public void connect(Device device, final long timeout, ConnectCallback connectCallback) {
        if (!isConnecting) {
            stopScan();
            // Resets the counter, so the thresholds 1 and 2 in onDescriptorWrite count only this
            // connection's descriptor writes.
            descriptorWriteCount = 0;
            isConnecting = true;
            isGattConnected = false;

            // getRemoteDevice needs device.getLockMac() to be a valid Bluetooth address string.
            mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(device.getLockMac());
            mDevice = device;
            // Chooses the Protocol for this device; every send and write overload below goes
            // through it until the next connect().
            mProtocol = ProtocolFactory.create(device);
            mConnectCallback = connectCallback;

            // autoConnect is false, so this is a direct connection attempt; every later event
            // arrives in gattCallback.
            mBluetoothGatt = mBluetoothDevice.connectGatt(this, false, gattCallback);
            Log.i("BleService", "connectDevice: 正在连接....");

            /*开启连接超时计时*/
            if (timeout != 0) {
                // Runs only when timeout is not 0. The outer post schedules connectTimeoutRunnable
                // from the main thread, timeout ms later. For example, with 10000 the check runs
                // 10 s after connect unless the second descriptor write or the disconnected
                // callback removes it first.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMainHandler.postDelayed(connectTimeoutRunnable, timeout);
                    }
                }, 0);
            }
        }
    }


    private void initScanCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Log.i("BleService", "initScanCallback:mBluetoothAdapter.isEnabled " + mBluetoothAdapter.isEnabled());
        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        Log.i("BleService", "initScanCallback:mBluetoothLeScanner " + mBluetoothLeScanner);
        scanFilters = new ArrayList<>();
        // Scan results must advertise one of these two 128-bit service UUIDs.
        scanFilters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb")).build());
        scanFilters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("00001910-0000-1000-8000-00805f9b34fb")).build());
        scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();

        // Callbacks arrive on the thread the framework chooses. They read the static listeners and
        // may call onDeviceScanned, which changes matchCoolingDown and advertising state.
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // Without a scan listener, no result is parsed, so floor matching for version "4"
                // devices also runs only while a ScanListener is set.
                if (scanListener != null) {
                    Device device = Device.newInstance(result);
                    // Only brands "2" and "0" are reported; a null (dropped) device is skipped.
                    // getLockBrand must not return null, or equals throws.
                    if (device != null && (device.getLockBrand().equals("2") || device.getLockBrand().equals("0"))) { //品牌为2或0的设备
                        scanListener.onDeviceFound(device);
                        if ("4".equals(device.getLockVersion())) {
                            //4.0版本设备，比较楼层
                            BleService.this.onDeviceScanned(device);
                        }
                    }

                }
            }

            // Batch results are not processed; only single results from onScanResult reach the
            // listeners.
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            // Each failure is logged and forwarded with its framework error code; the 6 s loop
            // keeps retrying regardless.
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Log.e("BleService", "onScanFailed: " + errorCode);
                if (scanErrorListener != null) scanErrorListener.onScanFailed(errorCode);
            }
        };
    }

    /**
     * 比较扫描到的设备楼层，匹配成功则停止广播并通知
     */
    final void onDeviceScanned(Device device) {
        //如果为空,则返回
        if (device == null || matchFloors == null || matchFloors.length < 1) {
            // Floor matching only works after startAdvertising has supplied floors.
            return;
        }
        //冷却期间，不重复匹配
        if (matchCoolingDown) {
            // While the 5 s cooldown runs, more matching results are ignored, so a device seen
            // many times in a row triggers only one match.
            return;
        }
        //比较开门的楼层
        if (!AdvertiseUtils.containsFloor(device.getExecutedFloor(), matchFloors)) return;
        // The cooldown is set before any callback runs, so a result that arrives during the
        // callbacks is already blocked; a main-thread timer clears it after 5 s.
        matchCoolingDown = true;
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                matchCoolingDown = false;
            }
        }, 5 * 1000);
        // Advertising stops on the first match. After that, matchCallback.onMatched and then
        // AdvertiseListener.onFloorMatched run in that order.
        stopAdvertising();
        if (matchCallback != null) {
            //匹配楼栋/楼层成功，通知后续操作
            matchCallback.onMatched();
        }

        //打开带权限的门
        if (advertiseListener != null) {
            advertiseListener.onFloorMatched(device.getExecutedFloor());
        }
    }

    /********************************************************************************************************
     * -------------------------------------------协议指令函数-------------------------------------------*
     *******************************************************************************************************/

    public void send(byte[] bytes, SendCmdCallback sendCmdCallback) {
        // Every overload like this one passes its arguments unchanged to mProtocol, which is
        // assigned only in connect(). A connect() call must therefore come first, and the Protocol
        // chosen for the device handles the command.
        mProtocol.send(bytes, sendCmdCallback);
    }

    public void send(byte[] data, BleSendCmdCallback bleSendCmdCallback) {
        if (mProtocol instanceof BleProtocol) {
            ((BleProtocol) mProtocol).send(data, bleSendCmdCallback);
        } else {
            // When the protocol is not a BleProtocol, the callback gets code -1 and the message
            // for -1 straight away, and nothing is written.
            bleSendCmdCallback.onResult(-1, CodeMessages.getMessage(-1), -1);
        }
    }

    public void send(byte[] bytes, CombinedCmdCallback sendCmdCallback) {
        // For any other protocol type, nothing is sent and the callback is never called; the same
        // holds for write below.
        if (mProtocol instanceof CombinedProtocol) {
            ((CombinedProtocol) mProtocol).send(bytes, sendCmdCallback);
        }
    }

    public void write(byte[] bytes, CombinedCmdCallback sendCmdCallback) {
        if (mProtocol instanceof CombinedProtocol) {
            ((CombinedProtocol) mProtocol).write(bytes, sendCmdCallback);
        }
    }

    /**
     * send and write both reach mProtocol with the same arguments; how they differ is decided by
     * the Protocol implementation.
     */
    public void send(byte[] data, BaseProtocolCmdCallback bleSendCmdCallback) {
        mProtocol.send(data, bleSendCmdCallback);
    }

    public void write(byte[] data, BaseProtocolCmdCallback bleSendCmdCallback) {
        mProtocol.write(data, bleSendCmdCallback);
    }

    public void send(byte[] bytes, GetVoltageCallback getVoltageCallback) {
        mProtocol.send(bytes, getVoltageCallback);
    }

    public void send(byte[] bytes, GetSwitchTypeCallback getSwitchTypeCallback) {
        mProtocol.send(bytes, getSwitchTypeCallback);
    }


    public void send(int cmd, byte[] content, SetUserCallback setUserCallback) {
        mProtocol.send(cmd, content, setUserCallback);
    }

    /**
     * Same as the overload above, with a userId also passed through to the protocol.
     */
    public void send(int cmd, byte[] content, int userId, SetUserCallback setUserCallback) {
        mProtocol.send(cmd, content, userId, setUserCallback);
    }

    public void send(byte[] content, byte[] userId, SetAdminCallback setAdminCallback) {
        mProtocol.send(content, userId, setAdminCallback);
    }

    public void send(byte[] bytes, LockInfoCallback lockInfoCallback) {
        mProtocol.send(bytes, lockInfoCallback);
    }

    public void send(byte[] bytes, BleConnectCallback bleConnectCallback) {
        mProtocol.send(bytes, bleConnectCallback);
    }

    public void send(byte[] data, BleSetCmdCallback bleSetCmdCallback) {
        mProtocol.send(data, bleSetCmdCallback);
    }

    /**
     * Carries no payload; the protocol builds the command for this callback type itself.
     */
    public void send(BleSetCmdCallback bleSetCmdCallback) {
        mProtocol.send(bleSetCmdCallback);

    }

    /**
     * Does nothing without an adapter or an open GATT client, or when no session is active. The
     * device argument is used only for the listener notification in the branch where no link
     * exists.
     */
    public void disconnect(Device device) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.i("BleService", "断开连接失败：" + "BluetoothAdapter not initialized");
            return;
        }
        if (isConnecting || isServicesDiscovered) {
            Log.i("BleService", "disConnect: 断开或取消蓝牙连接");
            // With a live link, only a disconnect is requested here. Cleanup, the failure or
            // disconnect report, and the ConnectionListener call all happen in
            // onConnectionStateChange.
            if (isGattConnected) mBluetoothGatt.disconnect();
            else {
                Log.i("BleService", "尚未连接上设备");
                // Without a link, no disconnected callback is relied on. This branch resets the
                // flags, closes the client itself, and reports -87 to the connect callback and
                // STATE_DISCONNECTED with status 0 to the listener.
                isConnecting = false;
                isServicesDiscovered = false;
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.disconnect();
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                }
                if (mConnectCallback != null) {
                    mConnectCallback.onConnectFailed(-87, CodeMessages.getMessage(-87));
                }
                if (connectionListener != null) connectionListener.onConnectionStateChange(device, 0, BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    }

    /**
     * Ties the GATT events to the session: connected, then discoverServices, then
     * Protocol.subscribe, then the first descriptor write leads to subscribeSecond, and the second
     * descriptor write completes the connection.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            Log.i("BleService", "onConnectionStateChange: status  " + status);

            // On connect, service discovery starts on the stored client. isGattConnected then
            // tells disconnect() and the timeout to wait for the disconnected branch below.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i("BleService", "onConnectionStateChange: 连接成功");
                //连接成功
                mBluetoothGatt.discoverServices();
                isGattConnected = true;

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                //断开连接
                Log.i("BleService", "onConnectionStateChange: 断开连接");
                // The protocol is told about the disconnect before any flag is reset or any
                // callback runs.
                mProtocol.onDisconnected();
                isGattConnected = false;
                // A disconnect counts as a failure unless the session had finished both
                // subscriptions. For example, isConnecting true with isServicesDiscovered false,
                // as in a timeout before subscribing, reports -87; isConnecting true with
                // isServicesDiscovered true, as in a disconnect after onConnected, does not.
                boolean isFail = true;
                if (isConnecting) {
                    if (!isServicesDiscovered) {//未完成所有连接操作，失败超时
                        Log.i("BleService", "未完成所有连接操作，连接失败或超时");
                    } else isFail = false;//连接成功断开
                } else {
                    // isConnecting is already false when disconnect() or the timeout took the path
                    // without a link and closed the client, so this branch then only notifies and
                    // cleans up.
                    Log.i("BleService", "错误的isConnecting状态");
                }
                // Clearing both flags here lets connect() and startScan() work again.
                isConnecting = false;
                isServicesDiscovered = false;

                //回调连接失败
                if (isFail && mConnectCallback != null) {
                    mConnectCallback.onConnectFailed(-87, CodeMessages.getMessage(-87));
                }
                //移除连接超时监听
                if (connectTimeoutRunnable != null)
                    mMainHandler.removeCallbacks(connectTimeoutRunnable);
                //通知断开连接
                if (connectionListener != null) connectionListener.onConnectionStateChange(mDevice, status, newState);
                // Once the client is closed, the field is set to null, so later disconnect() calls
                // return early and connect() creates a fresh client.
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.disconnect();
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                } else {
                    // When the stored reference is already null, the client handed to this
                    // callback is disconnected and closed instead.
                    Log.i("BleService", "mBluetoothGatt为空");
                    gatt.disconnect();
                    gatt.close();
                }
            }
        }

        // The status is not checked; Protocol.subscribe starts the first subscription, and its
        // descriptor write comes back in onDescriptorWrite.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.i("BleService", "onServicesDiscovered: 发现服务");
            //发现服务后，第一次订阅
            mProtocol.subscribe(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Each descriptor write, whatever its status, is followed by a read of the
            // characteristic it belongs to.
            gatt.readCharacteristic(descriptor.getCharacteristic());

            // Trace: the first write makes the count 1 and starts the second subscription; the
            // second write makes it 2, finishes the connection and resets it to 0. The cast
            // requires the protocol to be a BleProtocol when the count reaches 1.
            descriptorWriteCount++; //写入后增加次数
            //第二次订阅
            if (descriptorWriteCount == 1) ((BleProtocol) mProtocol).subscribeSecond(gatt);

            if (descriptorWriteCount == 2) { //完成第二次订阅

                // onConnected is called, and the timeout removed, only the first time per session,
                // because isServicesDiscovered is still false then; later pairs of descriptor
                // writes only reset the count.
                Log.i("BleService", "第二次订阅成功");
                /*只在首次完成两次订阅时回调连接成功*/
                if (mConnectCallback != null && !isServicesDiscovered) {
                    //移除连接超时监听
                    if (connectTimeoutRunnable != null) {
                        mMainHandler.removeCallbacks(connectTimeoutRunnable);
                    }

                    Log.i("BleService", "onDescriptorWrite: onDescriptorWrite .... CONNECT FINISH");
                    mConnectCallback.onConnected(mBluetoothDevice);
                }
                isServicesDiscovered = true;

                // Resetting the count to 0 lets a later pair of descriptor writes reach the
                // thresholds 1 and 2 again.
                descriptorWriteCount = 0; //次数归0
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.i("BleService", "onCharacteristicWrite: BLE 写入结果" + status);
            // Write completions are passed on only to a BleProtocol, with no status, so it can go
            // on with its queued writes; other protocols get no signal.
            if (mProtocol instanceof BleProtocol) {
                ((BleProtocol) mProtocol).onWriteComplete();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // The value is read from the characteristic at callback time and passed to the
            // protocol together with the characteristic.
            byte[] bytes = characteristic.getValue();
            mProtocol.onCharacteristicChanged(characteristic, bytes);
        }
    };

    /**
     * Acts only while isConnecting is true. With a link, it just requests a disconnect, and the
     * disconnected branch reports -87 because isServicesDiscovered is still false. Without a link,
     * it resets the flags, closes the client and reports the failure itself.
     */
    Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //连接超时，停止连接操作并且回调状态
            if (isConnecting) {
                //断开连接操作
                if (isGattConnected) mBluetoothGatt.disconnect();
                else {
                    isConnecting = false;
                    isServicesDiscovered = false;
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.disconnect();
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                    }
                    // Uses the same -87 code and status-0 STATE_DISCONNECTED report as
                    // disconnect() when no link exists.
                    if (mConnectCallback != null)
                        mConnectCallback.onConnectFailed(-87, CodeMessages.getMessage(-87));
                    if (connectionListener != null)
                        connectionListener.onConnectionStateChange(mDevice, 0, BluetoothProfile.STATE_DISCONNECTED);
                }
            }
        }
    };


    /********************************************************************************************************
     * --------------------------------------------蓝牙状态监听器---------------------------------------------*
     *******************************************************************************************************/


    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //蓝牙开关状态变化
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            // A missing extra reads as -1, which matches neither branch. The turning-on and
            // turning-off states are also ignored, so the listener hears only STATE_OFF and
            // STATE_ON, with CodeMessages text for that state.
            if (state == BluetoothAdapter.STATE_OFF) {
                if (bluetoothStateListener != null) {
                    bluetoothStateListener.onStateChanged(state, CodeMessages.getMessage(state));
                }
                // With the adapter already off, stopScan only clears the flag and removes
                // scanRunnable from the work handler.
                stopScan();
            } else if (state == BluetoothAdapter.STATE_ON) {
                if (bluetoothStateListener != null) {
                    bluetoothStateListener.onStateChanged(state, CodeMessages.getMessage(state));
                }
            }
        }
    }

    /**
     * Each run stops the scan and then starts it again with the same callback, so one scan lasts
     * at most 6 s before it restarts. When isConnecting is true, it returns without reposting,
     * which ends the loop.
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            //连接中不启动
            if (!isConnecting) {
                Log.i("BleService", "mBluetoothLeScanner:" + mBluetoothLeScanner);
                if (isBluetoothEnabled()) {
                    if (mBluetoothLeScanner == null) {
                        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                        Log.i("BleService", "开始扫描时mBluetoothLeScanner为空，重新创建");
                    }
                    mBluetoothLeScanner.stopScan(scanCallback);
                    //开启扫描
                    mBluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
                }
                // Reposts even while Bluetooth is off, so the loop keeps checking every 6 s and
                // starts scanning again once the adapter is enabled.
                mWorkHandler.postDelayed(this, 6 * 1000);
            }
        }
    };

    /**
     * Clears device references, stops the work looper, stops scanning and, when enabled,
     * advertising, closes any GATT client and unregisters the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBluetoothDevice = null;
        mDevice = null;
        // quitSafely lets queued work that is already due finish; stopScan then removes any
        // pending scanRunnable.
        handlerThread.quitSafely();
        stopScan();
        // Advertising is stopped only while the adapter is enabled.
        if (isBluetoothEnabled()) stopAdvertising();
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

    }

    /**
     * One binder per service instance; every client that binds gets the same object and therefore
     * the same service.
     */
    private LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * Returns false without an adapter, which also covers devices where initBluetooth returned
     * early.
     */
    public boolean isBluetoothEnabled() {
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Returns the device of the last connect() call, which may already be disconnected; it is null
     * before the first connect and after onDestroy.
     */
    public Device getDevice() {
        return mDevice;
    }

    /**
     * The static setters replace the shared listener for every instance; passing null turns that
     * notification off.
     */
    public static void setConnectionListener(ConnectionListener connectionListener) {
        BleService.connectionListener = connectionListener;
    }


    public static void setScanListener(ScanListener scanListener) {
        BleService.scanListener = scanListener;
    }


    public static void setScanErrorListener(ScanErrorListener scanErrorListener) {
        BleService.scanErrorListener = scanErrorListener;
    }

    public void send(int cmd, int userId, byte[] content, UserCmdCallback sendCmdCallback) {
        mProtocol.send(cmd, userId, content, sendCmdCallback);
    }

    public void send(byte[] data, DataCmdCallback bleSendCmdCallback) {
        mProtocol.send(data, bleSendCmdCallback);
    }

    public static void setBluetoothStateListener(BluetoothStateListener bluetoothStateListener) {
        BleService.bluetoothStateListener = bluetoothStateListener;
    }

    public void send(int cmd, byte[] contents, BaseProtocolCmdCallback bleSendBaseProtCmdCallback) {
        mProtocol.send(cmd, contents, bleSendBaseProtCmdCallback);
    }

    public void send(byte[] data, RawCmdCallback bleSendCmdCallback) {
        mProtocol.send(data, bleSendCmdCallback);
    }


    /**
     * The boolean and other flags in this and the next overloads reach mProtocol unchanged; what
     * they mean is defined by the Protocol implementation.
     */
    public void send(boolean b, byte[] data, GetSpCallback getSpCallback) {
        mProtocol.send(b, data, getSpCallback);
    }

    public void send(boolean b, byte[] data, GetPwdCallback getPwdCallback) {
        mProtocol.send(b, data, getPwdCallback);

    }

    public void send(boolean b, byte[] data, ReadSpCallback getSpCallback) {
        mProtocol.send(b, data, getSpCallback);

    }

    public void send(boolean b, byte[] data, ReadPwdCallback getPwdCallback) {
        mProtocol.send(b, data, getPwdCallback);

    }

    public void send(int type, byte[] content, SetSpCallback setSpCallback) {
        mProtocol.send(type, content, setSpCallback);

    }

    /**
     * Passes the flags, the encrypt string and the content through to the protocol in the same
     * order.
     */
    public void send(boolean b, boolean password, boolean time, String encrypt, byte[] contents, SendBleCmdCallback sendBleCmdCallback) {
        mProtocol.send(b, password, time, encrypt, contents, sendBleCmdCallback);
    }

    public void send(int cmd, String userName, String deviceName, byte[] encrypt, SetPwdCallback setPwdCallback) {
        mProtocol.send(cmd, userName, deviceName, encrypt, setPwdCallback);

    }

    public void send(boolean type, boolean isEnable, boolean hasRegister, boolean shouldUpdate, byte[] encryptKey, SetPwdModeCallback setPwdCallback) {
        mProtocol.send(type, isEnable, hasRegister, shouldUpdate, encryptKey, setPwdCallback);

    }

    public void send(boolean type, boolean isEnable, boolean hasRegister, boolean shouldUpdate, byte[] encryptKey, VerifyPwdCallback verifyPwdCallback) {
        mProtocol.send(type, isEnable, hasRegister, shouldUpdate, encryptKey, verifyPwdCallback);
    }

    /**
     * The integer arguments are forwarded unchanged; how they are packed into bytes is done by the
     * protocol.
     */
    public void send(int startTime, int endBytes, int pwdId, byte[] encrypt, SetTempPwdCallback setTempPwdCallback) {
        mProtocol.send(startTime, endBytes, pwdId, encrypt, setTempPwdCallback);

    }

    public void send(byte[] content, SetIotCoreCallback setIotcoreCallback) {
        mProtocol.send(content, setIotcoreCallback);

    }

    public void send(GetMaxAndMinTimeCallback getMaxAndMinTime) {
        mProtocol.send(getMaxAndMinTime);
    }

    public void send(GetMinPressTimeCallback getMinPressTimeCallback) {
        mProtocol.send(getMinPressTimeCallback);
    }

    public void send(byte[] encrypt, SendBle04Callback sendBle04Callback) {
        mProtocol.send(encrypt, sendBle04Callback);

    }

    public void send(byte[] content, SendContentCallback sendCmdCallback) {
        mProtocol.send(content, sendCmdCallback);

    }

    /**
     * Forwards the user value and password bytes unchanged to the protocol.
     */
    public void send(long user, byte[] password, UnbindCallback unBindCallback) {
        mProtocol.send(user, password, unBindCallback);

    }

    public void send(boolean type, String encryptKey, byte[] code, SetCodeCallback setCodeCallback) {
        mProtocol.send(type, encryptKey, code, setCodeCallback);
    }

    /********************************************************************************************************
     * --------------------------------------------设备广播---------------------------------------------*
     *******************************************************************************************************/

    public boolean isAdvertising() {
        // Reports the flag kept by AdvertiseResultCallback and stopAdvertising, not the state
        // queried from the advertiser.
        return advertising;
    }

    public boolean isMatchCoolingDown() {
        return matchCoolingDown;
    }

    /**
     * Builds a 16-byte block, encrypts it with privateKey bytes 16 to 31, and advertises it as a
     * service UUID next to a fixed UUID and two UUIDs made from privateKey bytes 0 to 1 and 2 to
     * 3. Every failure is reported only through AdvertiseListener.onAdvertiseFailed.
     */
    public void startAdvertising(int matchType, int[] floors, long location, long timePeriod, byte[] tag,
                                 byte[] privateKey, int timeout) {
        // The floors are stored before any check, so floor matching uses them even when
        // advertising later fails to start.
        matchFloors = floors;
        //广播数据：固定UUID、privateKey的[0,2)与[2,4)两段、加密后的16字节数据
        byte[] authTimesByte = Arrays.copyOfRange(privateKey, 0, 2);
        // These two-byte slices become the second and third service UUIDs; privateKey must have at
        // least 4 bytes for these copies.
        byte[] tagByte = Arrays.copyOfRange(privateKey, 2, 4);

        //待加密字节
        byte[] advertiseBytes = new byte[16];
        // Layout of the plain block: byte 0 is fixed at 0x04, byte 1 is matchType cut to one byte,
        // bytes 2 to 9 hold floors, 10 to 11 location periods, 12 to 13 validity periods, and 14
        // to 15 the tag.
        advertiseBytes[0] = 0x04;
        advertiseBytes[1] = (byte) matchType;
        //[2-9] bytes:楼层信息
        byte[] floorsBytes = AdvertiseUtils.floorsToBytes(floors);
        // floorsToBytes must return at least 8 bytes; exactly the first 8 are copied.
        System.arraycopy(floorsBytes, 0, advertiseBytes, 2, 8);
        //10,11 bytes:location，以6小时为一个周期
        if (location < 1483200000) location = 0;
        else location -= 1483200000;
        // Counts whole 6-hour periods (21600 s) after the offset. For example, location 1483250000
        // gives 50000 after subtracting, and 50000 / 21600 = 2. Any value below the offset gives
        // 0.
        long l = location / (6 * 60 * 60);

        byte[] locationBytes = AdvertiseUtils.longToBytes(l);
        // Only bytes 6 and 7 of the array returned by longToBytes are copied, so that array must
        // have at least 8 bytes.
        System.arraycopy(locationBytes, 6, advertiseBytes, 10, 2);
        //12,13 bytes:time period，以6小时为单位向上取整
        if (timePeriod > 0) {
            // Worked example with l = 2: the key start is 43200. If timePeriod is 1483300000, then
            // to = 100000 and timeOut = 56800. The remainder 56800 % 21600 = 13600 is above 0, so
            // 56800 / 21600 = 2 is rounded up to 3 periods.
            long incKeyTime = l * (60 * 60 * 6);//生成钥匙的时间开始
            long to = timePeriod - 1483200000;
            long timeOut;
            // timeOut is 0 when the end lies at or before the offset, or at or before the key
            // start.
            if (to > 0 && to > incKeyTime)
                timeOut = to - incKeyTime;
            else
                timeOut = 0;
            long remainder = timeOut % (60 * 60 * 6);
            byte[] timeOutBytes = AdvertiseUtils.longToBytes(remainder > 0 ? timeOut / (60 * 60 * 6) + 1 : timeOut / (60 * 60 * 6));
            System.arraycopy(timeOutBytes, 6, advertiseBytes, 12, 2);
        } else {
            // A timePeriod of 0 or less writes 0xFFFF, marking unlimited use.
            System.arraycopy(new byte[]{-1, -1}, 0, advertiseBytes, 12, 2);//-1为无限用
        }
        //14,15 bytes：tag
        System.arraycopy(tag, 0, advertiseBytes, 14, 2);
        // tag must have at least 2 bytes for the copy above. Any exception from taking the key or
        // from DataCipher.encrypt is reported as an encryption failure, and no advertising starts.
        byte[] advertiseBytes_en;
        try {
            byte[] advertiseKey = Arrays.copyOfRange(privateKey, 16, 32);
            advertiseBytes_en = DataCipher.encrypt(advertiseBytes, advertiseKey);
        } catch (Exception e) {
            if (advertiseListener != null) {
                advertiseListener.onAdvertiseFailed("广播数据加密失败");
            }
            return;
        }
        // Device name and TX power are left out. Each hex string must form a valid UUID string, or
        // UUID.fromString throws; the last UUID comes from the encrypted block through
        // AdvertiseUtils.bytesToUuid.
        AdvertiseData advertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .addServiceUuid(new ParcelUuid(UUID.fromString("00004953-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(UUID.fromString("0000" + ByteStringUtils.bytesToHex(authTimesByte) + "-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(UUID.fromString("0000" + ByteStringUtils.bytesToHex(tagByte) + "-0000-1000-8000-00805F9B34FB")))
                .addServiceUuid(new ParcelUuid(AdvertiseUtils.bytesToUuid(advertiseBytes_en)))
                .build();

        //开始广播---------
        if (mBluetoothAdapter.isEnabled()) {

            //如果广播为空，则重新获取一个
            if (advertiser == null) {
                // The advertiser is fetched again here because initBluetooth may have run while
                // the adapter could not supply one.
                advertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
            }
            if (advertiser != null) {
                // Sends at low latency and high power, not connectable, for the timeout given in
                // milliseconds; with the framework's AdvertiseSettings, 0 means no time limit.
                AdvertiseSettings advertiseSettings = new AdvertiseSettings.Builder()
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setTimeout(timeout)
                        .setConnectable(false)
                        .build();
                // The result arrives in advertiseCallback; on success, advertising becomes true
                // for 5 s.
                advertiser.startAdvertising(advertiseSettings, advertiseData, advertiseCallback);
            } else {
                //警告提示 该设备不支持广播
                if (advertiseListener != null) {
                    // Also reached when the adapter supplies no LE advertiser at all.
                    advertiseListener.onAdvertiseFailed("该设备不支持BLE广播");
                }
            }
        } else {
            //警告提示 设备蓝牙未打开
            if (advertiseListener != null) {
                advertiseListener.onAdvertiseFailed("设备蓝牙未开启");
            }
        }
    }

    /**
     * The flag is cleared at once, even when there is no advertiser to stop, and onDeviceScanned
     * calls this on every floor match.
     */
    public void stopAdvertising() {
        advertising = false;
        if (advertiser != null && advertiseCallback != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
    }

    /**
     * Shared by all instances; it receives start results, failures from startAdvertising and floor
     * matches.
     */
    public static void setAdvertiseListener(AdvertiseListener advertiseListener) {
        BleService.advertiseListener = advertiseListener;
    }


    /**
     * Holds one callback, replaced on each call; passing null stops match notifications to it.
     */
    public void setMatchCallback(MatchCallback matchCallback) {
        this.matchCallback = matchCallback;
    }

    //楼层匹配成功回调
    public interface MatchCallback {
        /**
         * Called on each floor match, after advertising has stopped and before
         * AdvertiseListener.onFloorMatched, at most once per 5 s cooldown.
         */
        void onMatched();
    }

}
