/*
 * A thin wrapper over one private SharedPreferences file named at construction. Each write opens
 * its own editor and calls commit, which writes synchronously on the calling thread and returns
 * whether it succeeded. Setting several values therefore costs one disk write per call. Reads
 * return the given default when the key is absent.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    private SharedPreferences sp;

    /**
     * @param context  上下文
     * @param fileName 文件名
     */
    public SharedPrefsHelper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串型
     */
    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Does the same as remove: both commit the removal of a single key.
     */
    public boolean removeItem(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        return editor.commit();
    }


    /**
     * 保存布尔值
     */
    public boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 保存整型的值
     */
    public boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 保存长整型值
     */
    public boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }


    /**
     * 获取字符串型
     */
    public String getString(String key, String defaultValue) {
        // If a value of another type is stored under the same key, these getters throw
        // ClassCastException rather than return the default.
        return sp.getString(key, defaultValue);
    }

    /**
     * 获取布尔类型的数据
     */
    public boolean getBoolean(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    /**
     * 获取整型的值
     */
    public int getInt(String key, int value) {
        return sp.getInt(key, value);
    }

    /**
     * 获取长整型的值
     */
    public long getLong(String key, long value) {
        return sp.getLong(key, value);
    }

    public boolean remove(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        return editor.commit();
    }
}
