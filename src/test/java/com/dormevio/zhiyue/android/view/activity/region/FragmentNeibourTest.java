/*
 * Adds FragmentNeibour to the content view of a bare FragmentActivity and checks the rendered text
 * for both tab labels. No backend is started for it.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The neighbour page: its two channel tabs above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentNeibourTest {

    @Test
    public void showsBothChannels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before describe reads the screen; a plain commit would
        // still be pending at that point.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentNeibour()).commitNow();
        String shown = describe(host);
        assertTrue(shown, shown.contains("我关注的") && shown.contains("关注我的"));
    }
}
