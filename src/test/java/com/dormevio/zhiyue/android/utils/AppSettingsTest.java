/*
 * Checks that AppSettings keeps a last send time per app name and per key. A second instance built
 * on the same context and app name reads the value back.
 */
package com.dormevio.zhiyue.android.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void valuesPersistPerAppAndPerKeyId() {
        Context context = RuntimeEnvironment.application;
        new AppSettings(context, "app1").setLastSendTime("13812345678", 42L);

        AppSettings again = new AppSettings(context, "app1");
        assertEquals(42L, again.getLastSendTime("13812345678"));
        // A key never written reads as 0, and so does the same key under a different app name.
        assertEquals(0L, again.getLastSendTime("13900000000"));
        assertEquals(0L, new AppSettings(context, "app2").getLastSendTime("13812345678"));
    }
}
