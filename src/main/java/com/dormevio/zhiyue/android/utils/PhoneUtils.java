/*
 * Static device probes that read Android system properties, plus the SIM line number. The
 * properties are read by reflection on android.os.SystemProperties. Each method turns failures
 * into a default value (false or the empty string) instead of throwing, so callers need no try
 * blocks.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;

public class PhoneUtils {

    public static boolean isMIUI() {
        try {
            // Above API 25 the reflection path is used, and a property counts as present when it
            // is non-empty. On older releases BuildProperties.load is used instead, and a non-null
            // value for any of the three keys counts. An IOException from that load yields false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                if (TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code", "")) && TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", "")) && TextUtils.isEmpty(getSystemProperty("ro.miui.internal.storage", ""))) {
                    return false;
                } else {
                    return true;
                }
            } else {
                BuildProperties properties = BuildProperties.load();
                return properties.getProperty("ro.miui.ui.version.code", null) != null
                        || properties.getProperty("ro.miui.ui.version.name", null) != null
                        || properties.getProperty("ro.miui.internal.storage", null) != null;
            }
        } catch (final IOException e) {
            return false;
        }
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored. Any reflection failure
            // returns defaultValue.
            value = (String) (get.invoke(c, propName, defaultValue));
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    public static boolean isMiuiDevice() {
        String deviceManufacturer = android.os.Build.MANUFACTURER;
        return isMIUI();
    }

    public static boolean isHuaweiEmui() {
        // Both conditions must hold: the manufacturer equals the literal exactly,
        // case-sensitively, and the version property is non-blank.
        return StringUtils.equals(Build.MANUFACTURER, "HUAWEI") && StringUtils.isNotBlank(getEmuiVersion());
    }

    public static String getEmuiVersion() {
        String getInfoMethod = "get";
        Class[] parSs = new Class[1];
        parSs[0] = String.class;
        // Calls the one-argument form of SystemProperties.get. A null or empty result, and every
        // caught error, ends in the empty-string return.
        Object[] locSs = {"ro.build.version.emui"};

        try {
            String str = null;
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod(getInfoMethod, parSs);
            str = (String) get.invoke(systemProperties, locSs);
            Logger.d("PhoneUtils", "get EMUI version is:" + str);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        } catch (ClassNotFoundException e) {
            Logger.e("PhoneUtils", " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {
            Logger.e("PhoneUtils", " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {
            Logger.e("PhoneUtils", " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {
            Logger.e("PhoneUtils", " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {
            Logger.e("PhoneUtils", " getEmuiVersion wrong");
        }
        return "";
    }

    public static String getPhoneNumber(Context context) {
        String phoneNumber = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = mTelephonyManager.getLine1Number();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Keeps only the last 11 characters, so a 14-character value loses its first 3. A
                // null from getLine1Number is returned as null, while any thrown exception gives
                // the empty string.
                if (phoneNumber.length() > 11) {
                    phoneNumber = phoneNumber.substring(phoneNumber.length() - 11);
                }
            }
        } catch (Exception e) {
            phoneNumber = "";
        }
        return phoneNumber;
    }
}
