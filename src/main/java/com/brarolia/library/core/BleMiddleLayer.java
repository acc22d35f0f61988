/*
 * Keeps one process-wide instance that binds BleService, forwards the service's scan, connection,
 * Bluetooth and advertising events to whichever app callback is set, and carries every lock
 * operation. init must complete before anything works: until onServiceConnected stores the
 * service, scan calls do nothing, connect fails and commands fail with SDK_INIT_FAIL. Lock
 * commands go to whichever device BleService has connected and answer through one-shot lambdas;
 * the key-server calls run on their own threads and post results to the main looper. localKeys is
 * shared between syncUserKeys, which fills it, and sendWithKey, which reads it.
 */
package com.brarolia.library.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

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
import com.brarolia.library.callback.BaseProtocolCmdCallback;
import com.brarolia.library.callback.BluetoothStateListener;
import com.brarolia.library.callback.ConnectCallback;
import com.brarolia.library.callback.ConnectionListener;
import com.brarolia.library.callback.ScanErrorListener;
import com.brarolia.library.callback.ScanListener;
import com.brarolia.library.callback.SendBleCmdCallback;
import com.brarolia.library.config.SdkConfig;
import com.brarolia.library.http.util.ByteStringUtils;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.protocol.Protocol;
import com.brarolia.library.service.BleService;
import com.brarolia.library.util.CodeMessages;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Between EdenApi and BleService: binds the service, turns its listeners into the SDK callbacks
 * and keeps the user's local keys, fetched from the key server. Scanning, connecting and
 * advertising state go through BleService; each lock command goes to the connected lock as a
 * Protocol frame of its code and its caller's arguments (Protocol.args), the user's unlock and
 * lock commands encrypted under the user's key of that lock. The lift advertisement goes through
 * BleService with the private key, tag and validity the key server gives for the lift.
 */
public class BleMiddleLayer implements ScanListener, ScanErrorListener, ConnectionListener,
        BluetoothStateListener, AdvertiseListener {
    /** Command codes of the lock commands (the first byte of a frame). */
    public static final int CMD_UNLOCK = 0x01;
    public static final int CMD_LOCK = 0x02;
    /**
     * Package-private, unlike the two above. Some codes back more than one method: CMD_UPDATE_TIME
     * serves updateTime and calibrateTime, CMD_CARD_READER_KEY both getCardReaderPublicKey
     * overloads.
     */
    static final int CMD_ADD_ADMIN = 0x03;
    static final int CMD_CARD_READER_KEY = 0x10;
    static final int CMD_INIT_CARD = 0x11;
    static final int CMD_INIT_CARD_PARTLY = 0x12;
    static final int CMD_ADD_CARD = 0x13;
    static final int CMD_CLEAR_CARD = 0x14;
    static final int CMD_CARD_STATUS = 0x15;
    static final int CMD_UPDATE_TIME = 0x20;
    static final int CMD_LOCK_INFO = 0x21;
    static final int CMD_NORMAL_OPEN = 0x22;
    static final int CMD_ELECTRONIC_LOCK = 0x23;
    static final int CMD_OPEN_TONE = 0x24;
    static final int CMD_ANTI_LOCK_ALARM = 0x25;
    static final int CMD_USE_STATE = 0x26;
    static final int CMD_ADD_PASSWORD = 0x30;
    static final int CMD_CHANGE_PASSWORD = 0x31;
    static final int CMD_ADD_CARD_MODE = 0x32;
    static final int CMD_ADD_FINGERPRINT_MODE = 0x33;
    static final int CMD_DELETE_KEY = 0x34;
    static final int CMD_KEY_COUNT = 0x35;
    static final int CMD_KEY_INFO = 0x36;
    static final int CMD_RESTORE_FACTORY = 0x37;
    static final int CMD_MESSAGE_CONFIRM = 0x38;
    static final int CMD_LOCK_LOG_OVERVIEW = 0x39;
    static final int CMD_LOCK_LOG = 0x3a;
    /**
     * Set by the first getInstance call and kept for the life of the process; later calls return
     * it and ignore their context.
     */
    private static BleMiddleLayer instance;
    /**
     * The application context, so the long-lived singleton keeps no Activity or Service alive.
     */
    private final Context context;
    /**
     * Read by keyOf for the user's unlock and lock commands; getLocalKeys hands out this very
     * list, so changes made through it affect lookups.
     */
    private final ArrayList<LocalKey> localKeys = new ArrayList<>();
    /**
     * Null until onServiceConnected and again after onServiceDisconnected or unbindBleService;
     * every method checks it before use.
     */
    BleService service;
    /**
     * Non-null from the first init until unbindBleService; tells init whether a bind was already
     * requested.
     */
    private ServiceConnection connection;
    /**
     * Each app listener may be null, in which case the matching service event is dropped.
     */
    private OnFoundDeviceListener foundDeviceListener;
    private OnDeviceScanFailedCallback scanFailedCallback;
    private OnDisconnectCallback disconnectCallback;
    private OnBluetoothStateListener bluetoothStateListener;
    private OnStartAdvertisingCallback advertisingCallback;
    /**
     * init callbacks waiting for the bind to finish; each runs once, in order, then leaves the
     * list.
     */
    private final ArrayList<MiddleLayerCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Private, so the instance is reached only through getInstance.
     */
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
        // The static setters run on every init, so this instance is BleService's listener even
        // before the bind finishes, and again after a rebind.
        BleService.setScanListener(this);
        BleService.setScanErrorListener(this);
        BleService.setConnectionListener(this);
        BleService.setBluetoothStateListener(this);
        BleService.setAdvertiseListener(this);
        // A bind was already requested: a bound service runs the callback at once, a pending one
        // queues it behind the others.
        if (connection != null) {
            if (service != null) callback.onInitialized();
            else pendingCallbacks.add(callback);
            return;
        }
        // Queued before bindService, since onServiceConnected runs later on the main thread and
        // drains the queue.
        pendingCallbacks.add(callback);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A LocalBinder means the service runs in this process, so its object is used
                // directly.
                service = ((BleService.LocalBinder) binder).getService();
                // Copied and cleared before the loop, so each waiter runs once and a waiter that
                // calls init or unbindBleService does not change the list being walked.
                ArrayList<MiddleLayerCallback> waiting = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (MiddleLayerCallback waiter : waiting) waiter.onInitialized();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // connection stays set, so later init calls queue their callbacks until the system
                // reconnects and onServiceConnected runs again.
                service = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives through
        // onServiceConnected.
        context.bindService(new Intent(context, BleService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindBleService() {
        if (connection != null) {
            // unbindService needs the same connection object that bindService got, which is why
            // the field is kept.
            context.unbindService(connection);
            connection = null;
            service = null;
            // Waiting init callbacks are dropped and never run.
            pendingCallbacks.clear();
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
        // Only a move to STATE_DISCONNECTED reaches the app; the GATT status, the device and the
        // connecting and connected states are ignored.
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
        // A floor match is reported as an unlock success; floors {3, 5} reach onUnlockSuccess as
        // they are.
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

    /**
     * Discards its listener, as the fingerprint setter above does.
     */
    public void setOnAddCardNotifyCallback(OnAddCardNotifyCallback callback) {
    }

    public void startScan() {
        // Before the bind this does nothing and reports no error.
        if (service != null) service.startScan();
    }

    public boolean isScanning() {
        // Unbound counts as not scanning.
        return service != null && service.isScanning();
    }

    public void stopScan() {
        if (service != null) service.stopScan();
    }

    public boolean isBleEnabled() {
        // Unbound counts as disabled, whatever the adapter's real state.
        return service != null && service.isBluetoothEnabled();
    }

    /** A device can be connected once the service is bound. */
    public boolean checkDevice(Device device) {
        // Checks only that a device was given and the service is bound, not its brand, range or
        // connection state.
        return device != null && service != null;
    }

    public void connect(final Device device, long timeout, final OnConnectCallback callback) {
        // Fails synchronously when unbound, before any callback from the service could come.
        if (service == null) {
            callback.onConnectFail(ErrorConstants.SDK_INIT_FAIL, CodeMessages.getMessage(ErrorConstants.SDK_INIT_FAIL));
            return;
        }
        // The timeout goes to BleService unchanged; success and failure both come from its
        // ConnectCallback.
        service.connect(device, timeout, new ConnectCallback() {
            @Override
            public void onConnected(BluetoothDevice bluetoothDevice) {
                // Reports the caller's Device object, not the BluetoothDevice the service
                // connected.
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

    /**
     * Fetches the lift's private key, tag and validity (location, time period) from the key server
     * on a worker thread, then on the main thread has BleService advertise the floors asked for
     * (devicesType), match type 1 for long range else 0, for interval ms. The advertise events and
     * a failed fetch go to the advertising callback.
     */
    public void startLCAdvertising(final Device device, final int[] devicesType, final boolean isLongRange, final int interval,
                                   final String appKey, final String extraInfo, final String accessToken) {
        // Created on the calling thread but bound to the main looper, so both outcomes below run
        // on the main thread whoever calls.
        final Handler main = new Handler(Looper.getMainLooper());
        // A plain thread per call, since the HTTP request blocks and Android forbids network
        // access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure;
                try {
                    // Every form value goes through encode, so a null argument is sent as an empty
                    // field; any parse or field error in the answer below ends in the
                    // RuntimeException branch.
                    JsonObject answer = JsonParser.parseString(post(SdkConfig.keyServer(context) + SdkConfig.LIFT_KEY_PATH,
                            "app_key=" + encode(appKey) + "&access_token=" + encode(accessToken) + "&mac="
                                    + encode(device.getLockMac()) + "&extra_info=" + encode(extraInfo))).getAsJsonObject();
                    // Code 0 in the answer means success; a missing code field throws and is
                    // reported as a server-response error.
                    if (answer.get("code").getAsInt() == 0) {
                        JsonObject key = answer.getAsJsonObject("data");
                        // Both the private key and the tag arrive as hex text and are turned to
                        // bytes before going to BleService.
                        final byte[] privateKey = ByteStringUtils.hexStringToBytes(key.get("private_key").getAsString());
                        final byte[] tag = ByteStringUtils.hexStringToBytes(key.get("tag").getAsString());
                        final long location = key.get("location").getAsLong();
                        final long timePeriod = key.get("time_period").getAsLong();
                        // service is checked again on the main thread, since it may have been
                        // unbound during the fetch; that case goes through onAdvertiseFailed like
                        // any other failure.
                        main.post(() -> {
                            if (service == null) onAdvertiseFailed(CodeMessages.getMessage(ErrorConstants.SDK_INIT_FAIL));
                            else service.startAdvertising(isLongRange ? 1 : 0, devicesType, location, timePeriod, tag, privateKey, interval);
                        });
                        // Skips the failure post at the end.
                        return;
                    }
                    // The server's own message is preferred; without one the generic
                    // server-response message is used.
                    failure = answer.has("message") ? answer.get("message").getAsString()
                            : CodeMessages.getMessage(ErrorConstants.IS_OPERATION_ERROR_TYPE_ERROR_SERVER_RESPOND);
                } catch (IOException e) {
                    // IOException covers connect and read timeouts, an HTTP error status and the
                    // encoding failure encode declares.
                    failure = CodeMessages.getMessage(ErrorConstants.NETWORK_ERROR);
                } catch (RuntimeException e) {
                    // RuntimeException covers an answer that is not JSON, a missing field or a
                    // value of the wrong type.
                    failure = CodeMessages.getMessage(ErrorConstants.IS_OPERATION_ERROR_TYPE_ERROR_SERVER_RESPOND);
                }
                final String reason = failure;
                // Failures are delivered on the main thread too, through onAdvertiseFailed and so
                // to the advertising callback.
                main.post(() -> onAdvertiseFailed(reason));
            }
        }).start();
    }

    public ArrayList<LocalKey> getLocalKeys() {
        // The live list, not a copy; replace keys through updateLocalKeys or syncUserKeys.
        return localKeys;
    }

    public void updateLocalKeys(ArrayList<LocalKey> keys) {
        // Clears before adding, so the result is exactly the given keys, duplicates and order
        // included.
        localKeys.clear();
        localKeys.addAll(keys);
    }

    public void clearLocalKeys() {
        // After this every sendWithKey call fails with KEY_INVALID until keys are synced again.
        localKeys.clear();
    }

    /**
     * Fetches the user's keys from the key server on a worker thread; on the main thread they
     * replace the local keys and the callback gets the result.
     */
    public void syncUserKeys(final String appKey, final String accessToken, final String userId,
                             final OnSyncUserKeysCallback callback) {
        // Bound to the main looper so the key update and the callback run on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as success; each failure branch below overwrites both code and message.
                int code = ErrorConstants.SUCCESS;
                String msg = CodeMessages.getMessage(code);
                // Stays null on any failure, so the local keys are left untouched unless the
                // server answered code 0.
                ArrayList<LocalKey> keys = null;
                try {
                    JsonObject answer = JsonParser.parseString(post(SdkConfig.keyServer(context) + SdkConfig.USER_KEYS_PATH,
                            "app_key=" + encode(appKey) + "&access_token=" + encode(accessToken)
                                    + "&user_id=" + encode(userId))).getAsJsonObject();
                    if (answer.get("code").getAsInt() == 0) {
                        // Gson maps the data array onto LocalKey objects through a TypeToken,
                        // since a generic list type is erased at run time.
                        keys = new Gson().fromJson(answer.get("data"), new TypeToken<ArrayList<LocalKey>>() {
                        }.getType());
                        // Missing or JSON-null data gives null from Gson; it becomes an empty
                        // list, so such a success clears the local keys.
                        if (keys == null) keys = new ArrayList<>();
                    } else {
                        code = ErrorConstants.IS_OPERATION_ERROR_TYPE_ERROR_SERVER_RESPOND;
                        // The server's own message is preferred over the generic one.
                        msg = answer.has("message") ? answer.get("message").getAsString() : CodeMessages.getMessage(code);
                    }
                } catch (IOException e) {
                    // Timeouts, HTTP error statuses and other I/O failures are reported as a
                    // network error.
                    code = ErrorConstants.NETWORK_ERROR;
                    msg = CodeMessages.getMessage(code);
                } catch (RuntimeException e) {
                    // An answer that is not JSON or lacks a field is reported as a server-response
                    // error.
                    code = ErrorConstants.IS_OPERATION_ERROR_TYPE_ERROR_SERVER_RESPOND;
                    msg = CodeMessages.getMessage(code);
                }
                // Final copies for the inner class below.
                final int result = code;
                final String message = msg;
                final ArrayList<LocalKey> synced = keys;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Keys are stored before the callback runs, so the app can send with them
                        // from inside onResult.
                        if (synced != null) updateLocalKeys(synced);
                        callback.onResult(result, message);
                    }
                });
            }
        }).start();
    }

    /**
     * Null counts as empty; for example "a b&c" becomes "a+b%26c". Naming the charset can throw
     * UnsupportedEncodingException, an IOException, hence the throws clause.
     */
    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /** POSTs the form to the URL and returns the answer's text. */
    private static String post(String url, String form) throws IOException {
        // openConnection does not connect yet; the request goes out when the body stream is
        // opened.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten seconds each for connecting and for every read, so a stalled server fails with
            // an IOException instead of holding the thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Enabling output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and closed before the answer is read.
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
            // Sends the request if needed and reads the status; an HTTP error status throws
            // IOException here.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // Reads 4096-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) text.write(buffer, 0, n);
            in.close();
            // Decodes the whole body as UTF-8 at once, so a character split across two chunks is
            // not broken.
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on failure alike, releasing the connection.
            connection.disconnect();
        }
    }

    /** The local key of the device's lock, or null. */
    private LocalKey keyOf(Device device) {
        // First match wins; the MAC comparison ignores case, so aa:bb matches AA:BB. A null device
        // gives null, and a key with no MAC never matches.
        for (LocalKey key : localKeys) {
            if (device != null && device.getLockMac().equalsIgnoreCase(key.getMac())) return key;
        }
        return null;
    }

    /** Sends a command to the connected lock; the reply's status and data go to result. */
    private void send(int cmd, byte[] args, BaseProtocolCmdCallback result) {
        // Unbound is checked first: no service gives SDK_INIT_FAIL, a bound service with no
        // connected device gives DEVICE_NO_CONNECTING.
        int code = service == null ? ErrorConstants.SDK_INIT_FAIL
                : service.getDevice() == null ? ErrorConstants.DEVICE_NO_CONNECTING : ErrorConstants.SUCCESS;
        if (code != ErrorConstants.SUCCESS) {
            // Local failures answer synchronously with an empty data array, and nothing is sent.
            result.onResult(code, CodeMessages.getMessage(code), new byte[0]);
        } else {
            // Goes to whichever lock BleService holds; the Device parameters of the public methods
            // below take no part in routing.
            service.send(cmd, args, result);
        }
    }

    /** Sends a user's command, encrypted under the user's key of the device's lock. */
    private void sendWithKey(Device device, int cmd, byte[] args, final BaseProtocolCmdCallback result) {
        // The key is checked first, so a missing key gives KEY_INVALID even when the service is
        // unbound.
        LocalKey key = keyOf(device);
        int code = key == null ? ErrorConstants.KEY_INVALID : service == null ? ErrorConstants.SDK_INIT_FAIL
                : service.getDevice() == null ? ErrorConstants.DEVICE_NO_CONNECTING : ErrorConstants.SUCCESS;
        if (code != ErrorConstants.SUCCESS) {
            result.onResult(code, CodeMessages.getMessage(code), new byte[0]);
            return;
        }
        // send passes the code separately, but here it is put in front of the arguments: cmd 0x01
        // with args {0x0A, 0x0B} gives {0x01, 0x0A, 0x0B}.
        byte[] command = new byte[1 + args.length];
        command[0] = (byte) cmd;
        System.arraycopy(args, 0, command, 1, args.length);
        service.send(false, false, false, key.getAesKey(), command, new SendBleCmdCallback() {
            @Override
            public void onResult(int code, String msg, byte[] data) {
                // Code, message and data pass through unchanged.
                result.onResult(code, msg, data);
            }
        });
    }

    /**
     * The reply data reaches the caller as a hex string in the cardBase argument; only appKey is
     * sent and device is unused.
     */
    public void getCardReaderPublicKey(String appKey, Device device, final OnEntryCardReaderModeCallback callback) {
        send(CMD_CARD_READER_KEY, Protocol.args(appKey), (code, msg, data) ->
                callback.onEntryCardReaderModeResult(ByteStringUtils.bytesToHexString(data), code, msg));
    }

    /**
     * Only userId goes into the command; appKey and accessToken are not sent, and the reply data
     * is dropped.
     */
    public void parkUnlock(String appKey, String accessToken, String userId, Device device, OnUserOptParkLockCallback listener) {
        sendWithKey(device, CMD_UNLOCK, Protocol.args(userId), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void parkLock(String appKey, String accessToken, String userId, Device device, OnUserOptParkLockCallback listener) {
        // Same path as parkUnlock, with CMD_LOCK as the code.
        sendWithKey(device, CMD_LOCK, Protocol.args(userId), (code, msg, data) -> listener.onResult(code, msg));
    }

    /**
     * Same command as the overload above; this one drops the reply data and keeps only the status.
     */
    public void getCardReaderPublicKey(String appKey, Device device, OnGetCardReaderPublicKeyCallback listener) {
        send(CMD_CARD_READER_KEY, Protocol.args(appKey), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void initCard(String appKey, OnInitCardCallback listener) {
        // initCard and initCardPartly differ only in their code and the leading times value.
        send(CMD_INIT_CARD, Protocol.args(appKey), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void initCardPartly(int times, String appKey, OnInitCardCallback listener) {
        send(CMD_INIT_CARD_PARTLY, Protocol.args(times, appKey), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void addCard(String appKey, Device device, String[] cardList, OnAddCardCallback listener) {
        // The whole card array is one argument to Protocol.args, after appKey.
        send(CMD_ADD_CARD, Protocol.args(appKey, cardList), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void clearCard(OnClearCardCallback listener) {
        // Commands without arguments send an empty array, so the frame carries the code alone.
        send(CMD_CLEAR_CARD, new byte[0], (code, msg, data) -> listener.onResult(code, msg));
    }

    public void getCardStatus(OnCardStatusCallback listener) {
        send(CMD_CARD_STATUS, new byte[0], (code, msg, data) -> listener.onResult(code, msg));
    }

    public void updateTime(Device device, int time, OnUpdateTimeCallback listener) {
        // time goes to the lock as given; calibrateTime computes it from the phone's clock
        // instead.
        send(CMD_UPDATE_TIME, Protocol.args(time), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void getLockInfo(OnGetLockInfoCallback listener) {
        send(CMD_LOCK_INFO, new byte[0], (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changeNormalOpen(Device device, boolean isOpen, OnChangeNormalOpenCallback listener) {
        // These four switches differ only in their command code; each sends one boolean.
        send(CMD_NORMAL_OPEN, Protocol.args(isOpen), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changeElectronicLock(Device device, boolean isOpen, OnChangeElectronicLockCallback listener) {
        send(CMD_ELECTRONIC_LOCK, Protocol.args(isOpen), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changeOpenTone(Device device, boolean isOpen, OnChangeOpenToneCallback listener) {
        send(CMD_OPEN_TONE, Protocol.args(isOpen), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changeAntiLockAlarm(Device device, boolean isOpen, OnChangeAntiLockAlarmCallback listener) {
        send(CMD_ANTI_LOCK_ALARM, Protocol.args(isOpen), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changeLockUseState(Device device, int useStatus, OnChangeOpenToneCallback listener) {
        // Reports through OnChangeOpenToneCallback although it has its own command code.
        send(CMD_USE_STATE, Protocol.args(useStatus), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void addLockPassword(Device device, boolean isPermanent, boolean isHistory, boolean flag, String password, OnAddLockPasswordCallback listener) {
        // Arguments reach Protocol.args in this order, so reordering them changes what the lock
        // receives.
        send(CMD_ADD_PASSWORD, Protocol.args(isPermanent, isHistory, flag, password), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changePassword(Device device, int type, String oldPassword, String newPassword, OnChangePasswordCallback listener) {
        // type comes first, then the old and the new password.
        send(CMD_CHANGE_PASSWORD, Protocol.args(type, oldPassword, newPassword), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changeAddCardMode(Device device, boolean isAdd, boolean flag1, boolean isPermanent, boolean flag2, OnChangeAddCardModeCallback listener) {
        // The add-card and add-fingerprint commands take the same four flags in the same order.
        send(CMD_ADD_CARD_MODE, Protocol.args(isAdd, flag1, isPermanent, flag2), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void changeAddFingerprintManagement(Device device, boolean isAdd, boolean flag1, boolean isPermanent, boolean flag2, OnChangeAddFingerprintManagementCallback listener) {
        send(CMD_ADD_FINGERPRINT_MODE, Protocol.args(isAdd, flag1, isPermanent, flag2), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void deleteKey(Device device, int type, int userId, OnDeleteKeyCallback listener) {
        // userId is an int here, unlike the String user id of parkUnlock and parkLock; type comes
        // first.
        send(CMD_DELETE_KEY, Protocol.args(type, userId), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void getKeyCount(Device device, OnGetKeyCountCallback listener) {
        send(CMD_KEY_COUNT, new byte[0], (code, msg, data) -> listener.onResult(code, msg));
    }

    public void getKeyInfo(Device device, int index, int userId, int type, OnGetKeyInfoCallback listener) {
        // type comes last here, while deleteKey sends it first.
        send(CMD_KEY_INFO, Protocol.args(index, userId, type), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void restoreFactorySetting(Device device, OnRestoreFactorySettingCallback listener) {
        send(CMD_RESTORE_FACTORY, new byte[0], (code, msg, data) -> listener.onResult(code, msg));
    }

    public void messageConfirm(Device device, OnMessageConfirmCallback listener) {
        send(CMD_MESSAGE_CONFIRM, new byte[0], (code, msg, data) -> listener.onResult(code, msg));
    }

    public void getLockLogOverview(Device device, OnGetLockLogOverviewCallback listener) {
        send(CMD_LOCK_LOG_OVERVIEW, new byte[0], (code, msg, data) -> listener.onResult(code, msg));
    }

    public void getLockLog(Device device, long index, OnGetLockLogCallback listener) {
        // index is a long, the only long argument among these commands.
        send(CMD_LOCK_LOG, Protocol.args(index), (code, msg, data) -> listener.onResult(code, msg));
    }

    public void addAdmin(Device device, String accessToken, String appKey, OnAddAdminCallback listener) {
        // appKey goes before accessToken in the command, the reverse of the parameter order.
        send(CMD_ADD_ADMIN, Protocol.args(appKey, accessToken), (code, msg, data) -> listener.onResult(code, msg));
    }

    /** Sets the connected lock's clock to now (seconds since 1970). */
    public void calibrateTime(OnCalibrateTimeCallback listener) {
        // Integer division drops the milliseconds, so 1999 ms gives 1 s; the command is the one
        // updateTime sends.
        send(CMD_UPDATE_TIME, Protocol.args((int) (System.currentTimeMillis() / 1000)), (code, msg, data) -> listener.onResult(code, msg));
    }
}
