package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A deep link handed on by the link SDK, against the backend stand-in on stubs/start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedMEMiddleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void linkOpensTheServiceItNames() throws Exception {
        follow(startSplash(R.id.bt_consent));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("serviceKey", "localeservice");
        params.put("id", "7");
        Intent intent = new Intent(ZhiyueApplication.getInstance(), LinkedMEMiddleActivity.class)
                .putExtra("lmLinkProperties", new LinkProperties("web", params, "https://link.test/a", false));
        LinkedMEMiddleActivity link = Robolectric.buildActivity(LinkedMEMiddleActivity.class, intent).setup().get();
        assertTrue(link.isFinishing());
        settle(link);
        Intent opened = shadowOf(link).getNextStartedActivity();
        assertEquals(ServiceDetailInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains("7"));
    }
}
