/*
 * Opens the goods list for clip 1, enters a price range of 100 to 500 in the filter's type panel
 * and confirms it, then expects the desk listing that the backend returns for that request. The
 * backend is started once for the class from the goods folder.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppLauncher;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The goods list and its price filter, against src/test/resources/goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondGoodsListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/goods"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** A typed range sends its minimum as the lowest price; the data answers only a lowest price (puid) of 100. */
    @Test
    public void typedPriceRangeSendsItsMinimum() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondGoodsListActivity.class).putExtra("clipId", "1");
        Activity goods = Robolectric.buildActivity(SecondGoodsListActivity.class, intent).setup().get();
        assertTrue(click(goods.getWindow().getDecorView(), "筛选"));
        // The panel's inputs are reached through the activity's fields after 筛选 has been clicked,
        // instead of being found by hint.
        SecondFilterView.TypeFilterPanel panel = ((SecondGoodsListActivity) goods).filterView.typePanel;
        panel.minInput.setText("100");
        panel.maxInput.setText("500");
        assertTrue(click(goods.getWindow().getDecorView(), "确定"));
        settle(goods);
        // The listing appearing shows that the request carried 100; the maximum of 500 is not
        // checked here.
        assertTrue(describe(goods), describe(goods).contains("Oak desk, barely used"));
    }
}
