/*
 * Wraps one Context to hand out system services, display metrics, package version data, network
 * state and app folders. The static version helpers work from any context, while the settings come
 * from the application instance instead.
 */
package com.dormevio.zhiyue.android.system;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppSettings;

import java.io.File;

/**
 * The device-side services and folders the model and the screens share: context, system
 * managers, display, network state, version and the app's working folders.
 */
public class BuildInfo {
    /**
     * Every service lookup, folder and version read goes through this one context.
     */
    private final Context context;

    public BuildInfo(Context context) {
        this.context = context;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The installed version name, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Returns null instead of throwing when the package manager does not know this package, so
     * callers fall back to "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getVersionName() {
        return getVersionName(context);
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo(context);
        // Gives 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public Context getContext() {
        return context;
    }

    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The settings of the app currently shown.
     */
    public AppSettings getSettings() {
        // Read from the application singleton rather than from this instance's context, so it
        // follows whatever settings the application holds.
        return ZhiyueApplication.getInstance().getSettings();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Web pages are only loaded while a network is available.
     */
    public boolean isWebEnabled() {
        return isNetworkAvailable();
    }

    /**
     * The data, upload and chat_temp folders sit under the system cache folder, which Android may
     * clear when storage runs low. The folders below them sit under the files folder instead.
     */
    public File getCacheDir() {
        return dir(context.getCacheDir(), "data");
    }

    public File getUploadCacheDir() {
        return dir(context.getCacheDir(), "upload");
    }

    public File getChatTempDir() {
        return dir(context.getCacheDir(), "chat_temp");
    }

    public File getChatFileDir() {
        return dir(context.getFilesDir(), "chat");
    }

    public File getLogDir() {
        return dir(context.getFilesDir(), "log");
    }

    public File getImageDir() {
        return dir(context.getFilesDir(), "image");
    }

    public File getVideoDir() {
        return dir(context.getFilesDir(), "video");
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // Creates the folder and any missing parents on first request; an existing folder is
        // returned as it is.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
