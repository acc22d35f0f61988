/*
 * Tests choosing a city from the list. A backend from the region resources answers the city list
 * and records the choice. A second backend answers the chosen city's start, and the api_host
 * property points requests at it. A fixed GPS location is set before the screen opens. After the
 * click, the test follows into the started main screen and checks the recorded city id, the new
 * current app, the city history and the new city's feed. The finally block clears the location and
 * stops the second server.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import backend.BackendServer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing a city against src/test/resources/region (the city list and the first city's start);
 * the chosen city's start is answered from src/test/resources/region-city.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityDistrictActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/region"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void choosingCitySavesItAndOpensItsFeed() throws Exception {
        Activity home = follow(startSplash(R.id.bt_consent));
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // Kept so that the history can be read from the settings of the app held before the
        // switch.
        AppContext before = app.getCurrentApp();
        // The chosen city's start is answered by its own server.
        BackendServer city = new BackendServer(0, new File("src/test/resources/region-city")).start();
        // Set before the screen opens, so the chosen city's requests go to the second server.
        System.setProperty("api_host", "http://127.0.0.1:" + city.getPort());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.1);
        fix.setLongitude(120.2);
        // Set before the screen is built, so any location lookup it makes sees this fix.
        LocationManagerProxy.setLocation(fix);
        try {
            Intent intent = new Intent(home, SelectCityDistrictActivity.class).putExtra("CURR_APP_ID", before.getAppId());
            SelectCityDistrictActivity select = Robolectric.buildActivity(SelectCityDistrictActivity.class, intent).setup().get();
            settle(select);
            // The list must show Hill City for the click to succeed; the screen text is printed if
            // it does not.
            assertTrue(describe(select), AppLauncher.click(select.getWindow().getDecorView(), "Hill City"));
            Activity main = follow(select);
            // 2002 is Hill City's id, and it must match both in the recorded request and in the
            // new current app.
            assertEquals("2002", server.getWrites("/portal/set/app").get(0).params.get("city_id"));
            assertEquals("2002", app.getCurrentApp().getAppId());
            assertTrue(before.getSettings().getCityHistoryJson().contains("Hill City"));
            assertTrue(select.isFinishing());
            // The screen reached after the choice must be the FixNavActivity main screen, whose
            // feed comes from the second server.
            assertTrue(main instanceof FixNavActivity);
            settle(main);
            assertTrue(describe(main), describe(main).contains("Hill City opens its cable car"));
        } finally {
            LocationManagerProxy.setLocation(null);
            city.stop();
        }
    }
}
