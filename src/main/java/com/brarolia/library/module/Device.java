/*
 * Turns one Bluetooth LE scan hit into a Parcelable Device that describes lock type, protocol
 * version, brand, status flags and features. The newInstance factories create the object with a
 * fresh DeviceFeatures and pass it to parseDevice. parseDevice first reads fixed byte positions of
 * the raw scan record and prefixes of the advertised name. For six-character names starting with
 * "IS", it then overwrites those results from two manufacturer-specific data blocks that only the
 * ScanResult factory supplies. Parcelling carries a fixed subset of fields, whose write and read
 * order must match.
 */
package com.brarolia.library.module;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.brarolia.library.http.util.ByteStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Device implements Parcelable {
    /**
     * Bit masks for the state byte (index 1) of the manufacturer data: bit 0 factory present, 1
     * admin present, 2 adding admin, 3 general discovery, 4 park lock raised, 5 clock set, 6
     * password present, 7 double lock.
     */
    private static byte ADV_STATE_EXIST_FACTORY_BIT = (byte) 1 << 0;
    private static byte ADV_STATE_EXIST_ADMIN_BIT = (byte) 1 << 1;
    private static byte ADV_STATE_ADD_ADMIN_BIT = (byte) 1 << 2;
    private static byte ADV_STATE_GEN_ADV_BIT = (byte) 1 << 3;
    private static byte ADV_STATE_PLOCK_UP_BIT = (byte) 1 << 4;
    private static byte ADV_STATE_CLOCK_SET_BIT = (byte) 1 << 5;
    private static byte ADV_STATE_EXIST_PASSWORD_BIT = (byte) 1 << 6;
    /**
     * 1 << 7 is 128, which does not fit in a byte, so the cast yields -128. The test in
     * parseDevice still works because both sides sign-extend to int: state 0x80 is -128, and -128
     * & -128 equals -128.
     */
    private static byte ADV_STATE_DOUBLE_LOCK_BIT = (byte) (1 << 7);
    /**
     * These four reuse bits 0 to 3, but they are applied to the alarm byte (index 2) rather than
     * the state byte.
     */
    private static byte ADV_STATE_EXIST_ERROR_BIT = (byte) 1 << 0;
    private static byte ADV_STATE_LOW_POWER_BIT = (byte) 1 << 1;
    private static byte ADV_STATE_TRIGGERED_BIT = (byte) 1 << 2;
    private static byte ADV_STATE_TO_BUSINESS_BIT = (byte) 1 << 3;
    /**
     * Masks for the function byte at index 3 of the manufacturer data.
     */
    private static byte ADV_FUNCTION_BLE_BIT = (byte) 1 << 0;
    private static byte ADV_FUNCTION_NFC_BIT = (byte) 1 << 1;
    private static byte ADV_FUNCTION_PWD_BIT = (byte) 1 << 2;
    private static byte ADV_FUNCTION_GATEWAY_BIT = (byte) 1 << 3;
    /**
     * Tri-state answers stored in the int flags. Because 0 is NO, an int flag that no parse step
     * touches reads as NO rather than UNKNOWN.
     */
    public static final int NO = 0;
    public static final int YES = 1;
    public static final int UNKNOWN = -1;
    /**
     * Park-lock states. mParkLockState starts at -1, the same value as UNKNOWN, until a parse step
     * sets one of these.
     */
    public static final int UNLOCK = 2;
    public static final int LOCK = 3;
    public static final String UNKNOWN_LOCK_VERSION_VERSION = "UNKNOWN_LOCK_VERSION_VERSION";
    public static final String UNKNOWN_PROTOCOL_VERSION = "UNKNOWN_PROTOCOL_VERSION";
    /**
     * Lock-type codes. In the manufacturer-data path, the low nibble of byte 0 selects the code
     * with the same digit.
     */
    public static final String LOCK_VERSION_DOOR = "0";
    public static final String LOCK_VERSION_ENTRANCE = "1";
    public static final String LOCK_VERSION_PARK_LOCK = "2";
    public static final String LOCK_VERSION_BARRIER = "3";
    public static final String LOCK_VERSION_LIFE_CONTROLLER = "4";
    public static final String LOCK_VERSION_CARDREADER = "5";
    public static final String LOCK_VERSION_HELMINTH = "6";
    public static final String LOCK_VERSION_MODULE = "7";
    public static final String LOCK_VERSION_REMOTE_CONTROLLER = "8";
    public static final String LOCK_VERSION_GATEWAY = "9";
    public static final String BRAND_DEFAULT = "0";
    /**
     * 其他品牌的锁
     */
    public static final String BRAND_OTHER = "1";
    /**
     * 名称为 IS 开头且长度为6的锁品牌
     */
    public static final String BRAND_SUN = "2";
    public static final String BRAND_UNKNOWN = "-1";
    public static final String NO_BROADCAST_NO_PASSWORD = "0";
    public static final String BROADCAST_NO_PASSWORD = "1";
    /**
     * Manufacturer-specific block 18772, set only by the ScanResult factory; it supplies the
     * cipher id, the random bytes and the floor bitmap.
     */
    private byte[] mRespondManufacturerSpecificData;
    private DeviceFeatures mDeviceFeatures;
    /**
     * Booleans decoded from manufacturer data. They stay false on every other path, including
     * objects read back from a Parcel.
     */
    private boolean isExistFactory;
    private boolean isInitPsd;
    private boolean isDoubleLock;
    private boolean isExitError;
    private boolean isLowPower;
    private boolean isTriggered;
    private boolean isBusinessLock;
    private boolean isFunctionBLE;
    private boolean isFunctionNFC;
    private boolean isFunctionPsd;
    private boolean isFunctionGateway;
    /**
     * 锁型号
     */
    String mLockVersion;
    /**
     * These fields are package-private, so other classes in this package can read or set them
     * directly, bypassing the getters.
     */
    int mIsHaveAdmin;
    int mIsSettingMode;
    int mIsNeedSettingTime;
    int mIsGeneralDiscovered;
    int mParkLockState;
    int mIsPassword;
    boolean isCommonAccess;
    String mProtocolVersion;
    BluetoothDevice mBluetoothDevice;
    int mRssi;
    String mLockBrand;
    String mLockMac;
    /**
     * Manufacturer-specific block 18771. parseDevice decodes it only when it is exactly 15 bytes
     * long, reading lock type, protocol, state, alarm, function and version bytes.
     */
    private byte[] mManufacturerSpecificData;
    String mCipherId;
    byte[] mRandom;
    /**
     * Floor numbers taken from the positions of set bits in the floor bitmap, in ascending order.
     */
    int[] mExecutedFloor;
    /** Card base of a card reader, set by EdenApi.entryCardReaderMode. */
    String mCardBase;

    /**
     * Never sets either manufacturer-data field, so for a six-character name starting with "IS",
     * parseDevice returns null. Other devices are parsed from the name and raw record alone.
     * scanRecord must not be null, since parseDevice reads its length.
     */
    public static Device newInstance(BluetoothDevice device, byte[] scanRecord) {
        Device ble = new Device();
        ble.mDeviceFeatures = new DeviceFeatures();
        return parseDevice(ble, device, scanRecord);
    }

    public static Device newInstance(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Device d = newInstance(device, scanRecord);
        // parseDevice can return null, in which case the RSSI is dropped and null is returned.
        if (d != null) {
            d.mRssi = rssi;
        }
        return d;
    }

    public static Device newInstance(ScanResult scanResult) {
        Device ble = new Device();
        ble.mDeviceFeatures = new DeviceFeatures();
        ble.mRssi = scanResult.getRssi();
        // Both blocks must be stored before parseDevice runs, because it reads them from the
        // object while parsing.
        ble.mManufacturerSpecificData = scanResult.getScanRecord().getManufacturerSpecificData(18771);
        ble.mRespondManufacturerSpecificData = scanResult.getScanRecord().getManufacturerSpecificData(18772);
        return parseDevice(ble, scanResult.getDevice(), scanResult.getScanRecord().getBytes());
    }

    private static Device parseDevice(Device device, BluetoothDevice bluetoothDevice, byte[] scanRecord) {
        // Defaults that parseDevice overwrites only when a matching byte or name is found; -1
        // equals UNKNOWN. mLockBrand is unconditionally replaced later by getBrand.
        device.mParkLockState = -1;
        device.mLockBrand = BRAND_UNKNOWN;
        // Byte 9 of the raw record: 0x00 reads as YES, 0xFF (-1 as a Java byte) as NO, and any
        // other value or a too-short record as UNKNOWN. Byte 10 maps to setting mode the same way.
        if (scanRecord.length >= 11 && scanRecord[9] == 0) {
            device.mIsHaveAdmin = YES;
        } else if (scanRecord.length > 11 && scanRecord[9] == -1) {
            device.mIsHaveAdmin = NO;
        } else {
            device.mIsHaveAdmin = UNKNOWN;
        }

        if (scanRecord.length >= 11 && scanRecord[10] == 0) {
            device.mIsSettingMode = YES;
        } else if (scanRecord.length > 11 && scanRecord[10] == -1) {
            device.mIsSettingMode = NO;
        } else {
            device.mIsSettingMode = UNKNOWN;
        }

        // Requires byte 20 to equal 2. Byte 21 is then read inverted relative to the checks above:
        // 0x00 gives NO and 0xFF gives YES.
        if (scanRecord.length >= 22 && scanRecord[20] == 2 && scanRecord[21] == 0) {
            device.mIsNeedSettingTime = NO;
        } else if (scanRecord.length >= 22 && scanRecord[20] == 2 && scanRecord[21] == -1) {
            device.mIsNeedSettingTime = YES;
        } else {
            device.mIsNeedSettingTime = UNKNOWN;
        }

        device.mProtocolVersion = UNKNOWN_PROTOCOL_VERSION;

        String deviceName = bluetoothDevice.getName();
        // TextUtils.isEmpty also covers a null name, and the length check keeps substring(0, 3)
        // and the charAt(0..2) checks below in range. A null or short name leaves mLockVersion
        // null.
        if (!TextUtils.isEmpty(deviceName) && deviceName.length() > 3) {

            // Door locks need exactly 11 characters. A name starting with "ISD" of any other
            // length matches none of the later prefixes and ends as UNKNOWN_LOCK_VERSION_VERSION.
            if (Device.getDeviceName(deviceName).startsWith("ISD") && deviceName.length() == 11) {
                device.mLockVersion = LOCK_VERSION_DOOR;
                // For last digits '0' to '7', bit 0 of the digit means general discovery and bit 1
                // means password: '3' and '7' give YES/YES, while '4' gives NO/NO. Any other last
                // character leaves both at 0, which reads as NO.
                switch (deviceName.charAt(deviceName.length() - 1)) {
                    case '0':
                        device.mIsGeneralDiscovered = NO;
                        device.mIsPassword = NO;
                        break;
                    case '1':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = NO;
                        break;
                    case '2':
                        // Exception for '2': when characters 8 and 9 are "2D", as in a name ending
                        // "2D2", password stays NO.
                        if (deviceName.charAt(8) == '2' && deviceName.charAt(9) == 'D') {
                            device.mIsGeneralDiscovered = NO;
                            device.mIsPassword = NO;
                        } else {
                            device.mIsGeneralDiscovered = NO;
                            device.mIsPassword = YES;
                        }
                        break;
                    case '3':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = YES;
                        break;
                    case '4':
                        device.mIsGeneralDiscovered = NO;
                        device.mIsPassword = NO;
                        break;
                    case '5':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = NO;
                        break;
                    case '6':
                        device.mIsGeneralDiscovered = NO;
                        device.mIsPassword = YES;
                        break;
                    case '7':
                        device.mIsGeneralDiscovered = YES;
                        device.mIsPassword = YES;
                        break;
                }

                // Only names starting with "ISD4" read byte 14. It overrides the setting-time
                // value from bytes 20 and 21 when it is 0x00 (NO) or 0xFF (YES), and otherwise
                // leaves it unchanged.
                if (getDeviceName1(deviceName).startsWith("ISD4")) {
                    if (scanRecord.length > 14 && scanRecord[14] == 0) {
                        device.mIsNeedSettingTime = NO;
                    } else if (scanRecord.length > 14 && scanRecord[14] == -1) {
                        device.mIsNeedSettingTime = YES;
                    }

                    if (device.mIsPassword == YES) {
                        device.mDeviceFeatures.hasPsdFunction = true;
                        // The sixth character (index 5) is read as a digit: 2 to 4 gives
                        // psdVersion 0, 5 to 6 gives 1, and any other digit leaves psdVersion as
                        // DeviceFeatures had it.
                        if (Integer.parseInt(String.valueOf(deviceName.charAt(5))) >= 2 && Integer.parseInt(String.valueOf(deviceName.charAt(5))) <= 4) {
                            device.mDeviceFeatures.psdVersion = 0;
                        } else if (Integer.parseInt(String.valueOf(deviceName.charAt(5))) >= 5&& Integer.parseInt(String.valueOf(deviceName.charAt(5))) <= 6) {
                            device.mDeviceFeatures.psdVersion = 1;
                        }
                    }
                }
            } else if (Device.getDeviceName(deviceName).startsWith("ISE")) {
                device.mLockVersion = LOCK_VERSION_ENTRANCE;
                // A last character of '0' or '1' becomes the protocol version; anything else keeps
                // UNKNOWN_PROTOCOL_VERSION.
                if (deviceName.charAt(deviceName.length() - 1) == '0') {
                    device.mProtocolVersion = "0";
                } else if (deviceName.charAt(deviceName.length() - 1) == '1') {
                    device.mProtocolVersion = "1";
                }
            } else if (Device.getDeviceName(deviceName).startsWith("ISH")) {
                device.mLockVersion = LOCK_VERSION_HELMINTH;
                if (deviceName.charAt(deviceName.length() - 1) == '0') {
                    device.mProtocolVersion = "0";
                } else if (deviceName.charAt(deviceName.length() - 1) == '1') {
                    device.mProtocolVersion = "1";
                }
            } else if (Device.getDeviceName(deviceName).startsWith("ISP")) {
                device.mLockVersion = LOCK_VERSION_PARK_LOCK;
                // Byte 22 gives the park-lock state: 0x00 means UNLOCK and 0xFF means LOCK;
                // otherwise the state stays -1.
                if (scanRecord.length > 22 && scanRecord[22] == 0) {
                    device.mParkLockState = UNLOCK;
                } else if (scanRecord.length > 22 && scanRecord[22] == -1) {
                    device.mParkLockState = LOCK;
                }
            } else if (Device.getDeviceName(deviceName).startsWith("ISL")) {
                device.mLockVersion = LOCK_VERSION_LIFE_CONTROLLER;
            } else if (Device.getDeviceName(deviceName).startsWith("ISC")) {
                device.mLockVersion = LOCK_VERSION_CARDREADER;
            } else if (Device.getDeviceName(deviceName).startsWith("ISM")) {
                device.mLockVersion = LOCK_VERSION_MODULE;
            } else if (Device.getDeviceName(deviceName).startsWith("ISR")) {
                device.mLockVersion = LOCK_VERSION_REMOTE_CONTROLLER;
            } else if (Device.getDeviceName(deviceName).startsWith("ISG")) {
                device.mLockVersion = LOCK_VERSION_GATEWAY;
            } else if (deviceName.charAt(0) == 'B' && deviceName.charAt(1) == 'L' && deviceName.charAt(2) == 'E') {
                device.mLockVersion = LOCK_VERSION_DOOR;
            } else {
                device.mLockVersion = UNKNOWN_LOCK_VERSION_VERSION;
            }
        }

        device.mBluetoothDevice = bluetoothDevice;
        // getBrand returns only BRAND_OTHER, BRAND_SUN or BRAND_DEFAULT, so BRAND_UNKNOWN never
        // survives parsing.
        device.mLockBrand = getBrand(deviceName);
        // Six-character "IS" names are decoded from the manufacturer data, which overwrites the
        // lock type, protocol version and tri-state flags set above. If the 15-byte block is
        // absent, or the response block is absent or shorter than 8 bytes, the method returns
        // null.
        if (!TextUtils.isEmpty(deviceName) && deviceName.startsWith("IS") && deviceName.length() == 6) {

            if(device.mManufacturerSpecificData!=null&&device.mManufacturerSpecificData.length==15){

                //低四位代表锁型号
                byte lockType = (byte) (device.mManufacturerSpecificData[0]&0x0F);
                if(lockType == 0){
                    device.mLockVersion = LOCK_VERSION_DOOR;
                }else if(lockType == 1){
                    device.mLockVersion = LOCK_VERSION_ENTRANCE;
                }else if(lockType == 2){
                    device.mLockVersion = LOCK_VERSION_PARK_LOCK;
                }else if(lockType == 3){
                    device.mLockVersion = LOCK_VERSION_BARRIER;
                }else if(lockType == 4){
                    device.mLockVersion = LOCK_VERSION_LIFE_CONTROLLER;
                }else if(lockType == 5){
                    device.mLockVersion = LOCK_VERSION_CARDREADER;
                }else if(lockType == 6){
                    device.mLockVersion = LOCK_VERSION_HELMINTH;
                }else if(lockType == 7){
                    device.mLockVersion = LOCK_VERSION_MODULE;
                }else if(lockType == 8){
                    device.mLockVersion = LOCK_VERSION_REMOTE_CONTROLLER;
                }else if(lockType == 9){
                    device.mLockVersion = LOCK_VERSION_GATEWAY;
                }else {
                    device.mLockVersion = UNKNOWN_LOCK_VERSION_VERSION;
                }

                //高四位代表协议版本
                byte protocolVersion = (byte) ((device.mManufacturerSpecificData[0] >>4)&0x0F);
                device.mProtocolVersion = "StandardVersion_"+protocolVersion;


                byte stateBye =  device.mManufacturerSpecificData[1];
                device.isExistFactory = (stateBye & ADV_STATE_EXIST_FACTORY_BIT)== ADV_STATE_EXIST_FACTORY_BIT;

                device.mIsHaveAdmin = (stateBye & ADV_STATE_EXIST_ADMIN_BIT) == ADV_STATE_EXIST_ADMIN_BIT? YES : NO;

                device.mIsSettingMode =  (stateBye & ADV_STATE_ADD_ADMIN_BIT)== ADV_STATE_ADD_ADMIN_BIT? YES : NO;

                device.mIsGeneralDiscovered = (stateBye & ADV_STATE_GEN_ADV_BIT)== ADV_STATE_GEN_ADV_BIT? YES : NO;

                // Unlike the tri-state flags, a set bit 4 gives LOCK and a clear one gives UNLOCK,
                // so this path never leaves the park state at -1, even for lock types other than
                // park locks.
                device.mParkLockState =(stateBye & ADV_STATE_PLOCK_UP_BIT)== ADV_STATE_PLOCK_UP_BIT?LOCK : UNLOCK;

                // Inverted: when the clock-set bit is present, no time setting is needed (NO).
                device.mIsNeedSettingTime = (stateBye & ADV_STATE_CLOCK_SET_BIT)==ADV_STATE_CLOCK_SET_BIT? NO : YES;

                device.isInitPsd = !((stateBye & ADV_STATE_EXIST_PASSWORD_BIT)==ADV_STATE_EXIST_PASSWORD_BIT);// 密码存在为false

                device.isDoubleLock =(stateBye & ADV_STATE_DOUBLE_LOCK_BIT)==ADV_STATE_DOUBLE_LOCK_BIT;

                byte alarm = device.mManufacturerSpecificData[2];

                device.isExitError = (alarm & ADV_STATE_EXIST_ERROR_BIT)==ADV_STATE_EXIST_ERROR_BIT;

                device.isLowPower =(alarm & ADV_STATE_LOW_POWER_BIT)==ADV_STATE_LOW_POWER_BIT;

                device.isTriggered =(alarm & ADV_STATE_TRIGGERED_BIT)==ADV_STATE_TRIGGERED_BIT;

                device.isBusinessLock =(alarm & ADV_STATE_TO_BUSINESS_BIT)==ADV_STATE_TO_BUSINESS_BIT;


                byte advFunction = device.mManufacturerSpecificData[3];

                device.isFunctionBLE =(advFunction & ADV_FUNCTION_BLE_BIT) == ADV_FUNCTION_BLE_BIT;

                device.isFunctionNFC =(advFunction & ADV_FUNCTION_NFC_BIT) == ADV_FUNCTION_NFC_BIT;

                device.isFunctionPsd =(advFunction & ADV_FUNCTION_PWD_BIT) == ADV_FUNCTION_PWD_BIT;

                device.isFunctionGateway =(advFunction & ADV_FUNCTION_GATEWAY_BIT) == ADV_FUNCTION_GATEWAY_BIT;


                // Byte 4 is read only when the NFC function bit is set, and its low nibble is
                // ignored.
                if(device.isFunctionNFC){
                    //存在NFC功能
                    //高四位代表NFC版本
                    byte nfcVersion = (byte) ((device.mManufacturerSpecificData[4] >>4)&0x0F);
                    device.mDeviceFeatures.hasNfcFunction = true;
                    device.mDeviceFeatures.nfcVersion = nfcVersion;

                }

                // Byte 5 is shared: its low nibble gives the password version and its high nibble
                // the gateway version. For example, 0x31 gives psdVersion 1 + 2 = 3 and
                // gatewayVersion 3. The +2 puts these versions in the range 2 to 17, above the 0
                // and 1 set by the ISD4 name path.
                if(device.isFunctionPsd){
                    //存在密码功能
                    byte  pwdVersion = device.mManufacturerSpecificData[5];
                    //低四位代表密码版本，记录时加2
                    pwdVersion = (byte)(pwdVersion&0x0F);
                    device.mDeviceFeatures.hasPsdFunction = true;
                    device.mDeviceFeatures.psdVersion = pwdVersion + 2;
                }

                if(device.isFunctionGateway){
                    //存在网关功能
                    byte gatewayversion = device.mManufacturerSpecificData[5];
                    //高四位代表网关版本
                    gatewayversion = (byte) ((gatewayversion >>4)&0x0F);
                    device.mDeviceFeatures.hasGatewayFunction = true;
                    device.mDeviceFeatures.gatewayVersion = gatewayversion;
                }

             // The status fields are already filled, but a missing or short response block still
             // makes the whole result null.
             if(device.mRespondManufacturerSpecificData ==null||device.mRespondManufacturerSpecificData.length<8){
                 return null;
             }


            // Bytes 0 to 5 of the response block become the cipher id as a hex string; bytes 6 and
            // 7 are not read.
            device.mCipherId = ByteStringUtils.bytesToHexString(Arrays.copyOfRange(device.mRespondManufacturerSpecificData, 0, 6));

            // With 8 to 15 bytes, the device is returned with mRandom and mExecutedFloor left null
            // and isCommonAccess left false.
            if( device.mRespondManufacturerSpecificData!=null && device.mRespondManufacturerSpecificData.length>=16){
                device.mRandom = Arrays.copyOfRange(device.mRespondManufacturerSpecificData, 8, 10);
            }else{
                return device;
            }

            // bytesToBinaryString turns bytes 10 to 15 into a character string. Each '1' at index
            // i below 47 adds floor i, so a string starting "1000010" yields floors 0 and 5.
            char[] array = ByteStringUtils.bytesToBinaryString(Arrays.copyOfRange(device.mRespondManufacturerSpecificData, 10, 16)).toCharArray();
            List<Integer> floors = new ArrayList<>();
            for (int i = 0; i < array.length; i++) {
                // Index 47 ends the loop and holds the common-access flag. If the string is
                // shorter than 48 characters, the loop ends without reaching it and the flag stays
                // false.
                if (i == 47) {
                    //将47位特殊处理,代表有没有普通开门权限 为1有为0没有
                    device.isCommonAccess = array[i] == '1';
                    break;
                }
                if (array[i] == '1') {
                    floors.add(i);
                }
            }
            // Copies the boxed list into the primitive array that getExecutedFloor returns and
            // writeToParcel writes.
            device.mExecutedFloor = new int[floors.size()];
            for (int j = 0; j < floors.size(); j++) {
                device.mExecutedFloor[j] = floors.get(j);
            }

            return device;
        }
            // Reached for six-character "IS" names whose 18771 block is missing or not exactly 15
            // bytes.
            return null;
        }
        // Every other name, including null, empty and short ones, returns the device with whatever
        // the raw-record and name checks set.
        return device;
    }


    /**
     * Callers must guarantee at least 3 characters (6 for getDeviceName1), or substring throws
     * StringIndexOutOfBoundsException. parseDevice checks length > 3 first and calls
     * getDeviceName1 only for 11-character names.
     */
    private static String getDeviceName(String name) {
        return name.substring(0, 3);
    }

    private static String getDeviceName1(String name) {
        return name.substring(0, 6);
    }

    /**
     * 根据设备名获取锁的品牌
     */
    private static String getBrand(String deviceName) {
        // Null or empty names, and names under two bytes in the platform default charset, count as
        // BRAND_OTHER. "IS" names of exactly six characters are BRAND_SUN, other "IS" names are
        // BRAND_DEFAULT, and everything else is BRAND_OTHER.
        if (TextUtils.isEmpty(deviceName) || deviceName.getBytes().length < 2) {
            return BRAND_OTHER;
        }
        if (deviceName.startsWith("IS") && deviceName.length() == 6) {
            return BRAND_SUN;
        }
        if (deviceName.charAt(0) == 'I' && deviceName.charAt(1) == 'S') {
            return BRAND_DEFAULT;
        }
        return BRAND_OTHER;
    }



    /**
     * Renders null as "null" and an empty array as "{}". Otherwise it writes braces around each
     * key, followed by "=" and Arrays.toString of its bytes.
     */
    private static String bytesToStrings(SparseArray<byte[]> sparseArray) {
        if (sparseArray == null) {
            return "null";
        } else if (sparseArray.size() == 0) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder();
            buffer.append('{');

            for (int i = 0; i < sparseArray.size(); ++i) {
                buffer.append(sparseArray.keyAt(i));
                buffer.append("=");
                buffer.append(Arrays.toString(sparseArray.valueAt(i)));
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

    public String getLockMac() {
        // Reads the address from the stored BluetoothDevice rather than from mLockMac, and returns
        // an empty string when no device is stored.
        if (mBluetoothDevice != null) {
            return mBluetoothDevice.getAddress();
        }
        return "";
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public String getLockVersion() {
        return mLockVersion;
    }

    public String getProtocolVersion() {
        return mProtocolVersion;
    }

    public int getIsPassword() {
        return mIsPassword;
    }

    public int getIsGeneralDiscoverd() {
        return mIsGeneralDiscovered;
    }

    public int getRssi() {
        return mRssi;
    }

    public int isHaveAdmin() {
        return mIsHaveAdmin;
    }

    public int isNeedSettingTime() {
        return mIsNeedSettingTime;
    }

    public int isSettingMode() {
        return mIsSettingMode;
    }

    public int getParkLockState() {
        return mParkLockState;
    }

    public String getLockBrand() {
        return mLockBrand;
    }


    /**
     * Returns the same value as isExistFactory(). Likewise, getIsGeneralDiscoverd and
     * getIsGeneralDiscovered both return mIsGeneralDiscovered.
     */
    public boolean getExistFactory() {
        return isExistFactory;
    }

    public int getIsGeneralDiscovered() {
        return mIsGeneralDiscovered;
    }

    public boolean isExistFactory() {
        return isExistFactory;
    }


    public boolean isInitPsd() {
        return isInitPsd;
    }

    public boolean isDoubleLock() {
        return isDoubleLock;
    }

    public boolean isExitError() {
        return isExitError;
    }

    public boolean isLowPower() {
        return isLowPower;
    }

    public boolean isTriggered() {
        return isTriggered;
    }

    public boolean isBusinessLock() {
        return isBusinessLock;
    }

    public String getCipherId() {
        return mCipherId;
    }

    public byte[] getRandom() {
        return mRandom;
    }

    public int[] getExecutedFloor() {
        return mExecutedFloor;
    }

    public DeviceFeatures getDeviceFeatures() {
        return mDeviceFeatures;
    }

    public boolean isCommonAccess() {
        return isCommonAccess;
    }


    /**
     * These setters change only the in-memory object. isCommonAccess is written to a Parcel, but
     * mCardBase is not.
     */
    public void setCommonAccess(boolean commonAccess) {
        isCommonAccess = commonAccess;
    }

    public void setCardBase(String cardBase) {
        mCardBase = cardBase;
    }

    @Override
    public String toString() {
        return "MAC: " + mBluetoothDevice.getAddress() + " LockVersion " + mLockVersion + " IsHaveAdmin" + mIsHaveAdmin + " IsNeedSettingTime " + isNeedSettingTime() + " IsSettingMode " + mIsSettingMode + " mParkLockState " + mParkLockState;
    }

    /**
     * Package-private. The factories and CREATOR are its shown callers, and an object built here
     * keeps mDeviceFeatures null unless a factory sets it.
     */
    Device() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format and must match createFromParcel exactly.
        // mDeviceFeatures, both manufacturer-data blocks, mCardBase and every boolean except
        // isCommonAccess are not written, so they come back null or false.
        dest.writeString(this.mLockVersion);
        dest.writeParcelable(this.mBluetoothDevice, 0);
        dest.writeString(this.mCipherId);
        dest.writeInt(this.mIsGeneralDiscovered);
        dest.writeInt(this.mIsHaveAdmin);
        dest.writeInt(this.mIsNeedSettingTime);
        dest.writeInt(this.mIsPassword);
        dest.writeInt(this.mIsSettingMode);
        dest.writeString(this.mLockBrand);
        dest.writeString(this.mLockMac);
        dest.writeInt(this.mParkLockState);
        dest.writeString(this.mProtocolVersion);
        dest.writeInt(this.mRssi);
        // A null array is written so that createByteArray and createIntArray return null again on
        // the reading side.
        dest.writeByteArray(this.mRandom);
        dest.writeIntArray(this.mExecutedFloor);
        // The flag travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isCommonAccess ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            Device bean = new Device();
            bean.mLockVersion = source.readString();
            // Uses the current thread's context class loader to rebuild the BluetoothDevice.
            bean.mBluetoothDevice = source.readParcelable(Thread.currentThread().getContextClassLoader());
            bean.mCipherId = source.readString();
            bean.mIsGeneralDiscovered = source.readInt();
            bean.mIsHaveAdmin = source.readInt();
            bean.mIsNeedSettingTime = source.readInt();
            bean.mIsPassword = source.readInt();
            bean.mIsSettingMode = source.readInt();
            bean.mLockBrand = source.readString();
            bean.mLockMac = source.readString();
            bean.mParkLockState = source.readInt();
            bean.mProtocolVersion = source.readString();
            bean.mRssi = source.readInt();
            bean.mRandom = source.createByteArray();
            bean.mExecutedFloor = source.createIntArray();
            bean.isCommonAccess = source.readByte() != 0;
            return bean;
        }

        @Override
        public Device[] newArray(int size) {
            // Required by Creator; returns an array of the given size filled with nulls.
            return new Device[size];
        }
    };
}
