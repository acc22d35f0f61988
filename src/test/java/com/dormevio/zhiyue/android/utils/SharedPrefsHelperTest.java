/*
 * Checks that values written through one SharedPrefsHelper on a preference file name can be read
 * by another helper on the same name. It also checks that remove drops a key, so that reading the
 * key afterwards returns the default.
 */
package com.dormevio.zhiyue.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {

    @Test
    public void valuesSurviveANewHelperAndRemoveDropsThem() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsHelper writer = new SharedPrefsHelper(context, "prefs");
        // Each put and the later remove must return true for the test to pass.
        assertTrue(writer.putString("city", "Suzhou"));
        assertTrue(writer.putLong("time", 42L));

        SharedPrefsHelper reader = new SharedPrefsHelper(context, "prefs");
        assertEquals("Suzhou", reader.getString("city", null));
        assertEquals(42L, reader.getLong("time", 0L));

        assertTrue(reader.remove("city"));
        // A third helper reads after the removal, so the change is seen from a fresh instance and
        // the default none comes back.
        assertEquals("none", new SharedPrefsHelper(context, "prefs").getString("city", "none"));
    }
}
