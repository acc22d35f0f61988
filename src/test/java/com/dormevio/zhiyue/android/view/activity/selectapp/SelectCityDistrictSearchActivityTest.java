/*
 * Tests finding a city by name. The search screen is opened for a result from the city list, a
 * name is typed and the match is clicked. The result is then handed back to the list, which
 * records the choice on a backend started from the city-search resources.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Finding a city by name from the city list, against src/test/resources/city-search.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityDistrictSearchActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/city-search"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void foundCityIsChosen() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        Intent intent = new Intent(app, SelectCityDistrictActivity.class).putExtra("CURR_APP_ID", app.getCurrentApp().getAppId());
        SelectCityDistrictActivity select = Robolectric.buildActivity(SelectCityDistrictActivity.class, intent).setup().get();
        settle(select);
        // Clicking the search field starts the search screen for a result instead of filtering the
        // list in place.
        select.findViewById(R.id.scd_et_search_key_word).performClick();
        Intent open = shadowOf(select).getNextStartedActivityForResult().intent;
        SelectCityDistrictSearchActivity search = Robolectric.buildActivity(SelectCityDistrictSearchActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.scds_et_search_key_word)).setText("Hill");
        // settle comes after the typing so the search the text starts can finish before the match
        // is clicked.
        settle(search);
        assertTrue(AppLauncher.click(search.getWindow().getDecorView(), "Hill City"));
        assertTrue(search.isFinishing());
        // Results are not passed between separately built activities, so the search's code and
        // intent reach the list by hand, with the request intent.
        shadowOf(select).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle(select);
        // The list sends the choice only once it receives the result, and get(0) is the only write
        // made since this class's backend started.
        assertEquals("2002", server.getWrites("/portal/set/app").get(0).params.get("city_id"));
    }
}
