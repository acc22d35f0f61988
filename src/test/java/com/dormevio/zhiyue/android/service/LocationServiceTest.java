/*
 * Checks that a location fix reaching LocationService is reported to the backend exactly once,
 * even when the same fix arrives twice. The BackendServer is started from a data directory before
 * the test and kept in a static field, because the test later reads the writes it recorded. The
 * test feeds the fix through LocationManagerProxy, drains the main looper, and counts writes to
 * /trace/lbs. Teardown clears the injected location before stopping the server.
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.AppLauncher;

import backend.BackendServer;

import java.io.File;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The location service reporting the device's fix, against the backend stand-in on stubs/start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("stubs/start-data"));
    }

    @AfterClass
    public static void stopBackend() {
        LocationManagerProxy.setLocation(null);
        AppLauncher.stopBackend();
    }

    @Test
    public void fixIsReportedOnce() throws Exception {
        Robolectric.buildService(LocationService.class).create();
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        fix.setAdCode("420100");
        LocationManagerProxy.setLocation(fix);
        LocationManagerProxy.setLocation(fix);
        // Forty rounds of idling the main looper and sleeping 50 ms give posted work and requests
        // on other threads about two seconds to finish before the writes are counted.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Map<String, String> sent = null;
        // Only writes whose exStr is hour are counted, and sent keeps the params of the last one
        // counted.
        int reports = 0;
        for (BackendServer.Write write : server.getWrites("/trace/lbs"))
            if ("hour".equals(write.params.get("exStr"))) {
                sent = write.params;
                reports++;
            }
        assertEquals(1, reports);
        // The lat parameter holds longitude first and then latitude, joined by a comma: 114.25
        // then 30.5.
        assertEquals("114.25,30.5", sent.get("lat"));
        assertEquals("420100", sent.get("cityId"));
    }
}
