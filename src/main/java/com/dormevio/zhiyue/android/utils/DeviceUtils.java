/*
 * Compares Build.MANUFACTURER, ignoring case, to choose the vendor push service.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Build;

/**
 * Phone maker checks for choosing the vendor push service.
 */
public class DeviceUtils {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        // Devices that report "honor" also count as Huawei.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
