/*
 * Loads the system's build.prop file into a Properties object each time load() is called, and
 * answers key lookups with a default supplied by the caller.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    private final Properties properties;

    /**
     * The constructor is reachable only through load(). A missing or unreadable file surfaces as
     * an IOException to the caller.
     */
    private BuildProperties() throws IOException {
        properties = new Properties();

        // Read from the /system/build.prop file
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static BuildProperties load() throws IOException {
        return new BuildProperties();
    }
}
