package com.dormevio.zhiyue.android.view.activity.selectapp;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing a city against src/test/resources/region.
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
    public void choosingCitySavesItAndSwitchesApp() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        AppContext before = app.getCurrentApp();
        android.content.Intent intent = new android.content.Intent(app, SelectCityDistrictActivity.class)
                .putExtra("CURR_APP_ID", before.getAppId());
        SelectCityDistrictActivity select = Robolectric.buildActivity(SelectCityDistrictActivity.class, intent).setup().get();
        settle(select);
        assertTrue(AppLauncher.click(select.getWindow().getDecorView(), "Hill City"));
        settle(select);
        assertEquals("2002", server.getWrites("/portal/set/app").get(0).params.get("city_id"));
        assertEquals("2002", app.getCurrentApp().getAppId());
        assertTrue(before.getSettings().getCityHistoryJson().contains("Hill City"));
        assertEquals(FixNavActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());
    }
}
