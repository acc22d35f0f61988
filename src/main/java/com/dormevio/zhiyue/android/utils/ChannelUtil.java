/*
 * Finds the distribution channel by scanning the installed APK for an entry whose name starts with
 * "META-INF/uuchannel". The channel is the part of that name after the first underscore, and it is
 * cached in a static field. The class also reads the UMENG_APPKEY meta-data value from the
 * manifest.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    /**
     * Static cache shared by every caller. It is null until the first lookup.
     */
    private static String channel;

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "normal");
    }

    public static String getChannelOrDefault(Context context, String defaultValue) {
        String v = defaultValue;
        if (StringUtils.isNotBlank(channel)) {
            v = channel;
        } else {
            // readChannelFromApk returns "normal" when no entry matches. The caller's default is
            // therefore used only when an entry exists but yields an empty name, and in that case
            // the field stays blank and the next call scans the APK again.
            channel = readChannelFromApk(context, "uuchannel");
            if (StringUtils.isNotBlank(channel)) {
                v = channel;
            }
        }
        return v;
    }

    public static String getUmengAppKey(Context context) {
        String appkey;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // Any exception yields "", including a missing package or a null metaData bundle.
            appkey = appInfo.metaData.getString("UMENG_APPKEY");
        } catch (Exception e) {
            appkey = "";
        }
        return appkey;
    }

    private static String readChannelFromApk(Context context, String channelPrefix) {

        final long tds = System.currentTimeMillis();
        final String sourceDir = context.getApplicationInfo().sourceDir;
        String ret = null;
        ZipFile zipfile = null;
        final String channelPrefix2 = "META-INF/" + channelPrefix;

        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first matching entry in zip order wins, and the match includes the
                // "META-INF/" prefix.
                if (entryName.startsWith(channelPrefix2)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (StringUtils.isNotBlank(ret)) {
            final String[] split = ret.split("_");
            String channel = "";
            if (split != null && split.length >= 2) {
                // Everything after the first underscore is kept. For example,
                // "META-INF/uuchannel_abc_1" splits off "META-INF/uuchannel" (18 chars), so
                // substring(19) gives "abc_1". A name with no underscore gives "".
                channel = ret.substring(split[0].length() + 1);
            }
            Logger.i("ChannelUtil", "渠道号：" + channel + "，解压获取渠道号耗时:" + (System.currentTimeMillis() - tds) + "ms");
            return channel;
        } else {
            Logger.i("ChannelUtil", "未解析到相应的渠道号，使用默认内部渠道号耗时:" + (System.currentTimeMillis() - tds) + "ms");
            return "normal";
        }
    }

}
