/*
 * Opens the collections page against a backend served from src/test/resources/collection, signed
 * in first, and checks each tab's list: articles by default, then the tabs labelled 店铺 and 服务. The
 * second test calls the article list's load-more hook directly and checks that a second page's
 * title appears.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's collections (MyTopicFragment, MyCollectedShopFragment, MyCollectedSpFragment)
 * against the backend stand-in on src/test/resources/collection.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/collection"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void listsCollectedArticlesShopsAndServices() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        settle(collection);
        assertTrue(describe(collection), describe(collection).contains("Night market opens"));
        // Tabs are chosen by label, and each switch is followed by settle so the new tab's request
        // finishes before the check.
        click(collection.getWindow().getDecorView(), "店铺");
        settle(collection);
        assertTrue(describe(collection), describe(collection).contains("Tea House"));
        click(collection.getWindow().getDecorView(), "服务");
        settle(collection);
        assertTrue(describe(collection), describe(collection).contains("Lucky Laundry"));
    }

    /** The sign-in's first page of the feed gives the cursor: the list's load-more fetches page two. */
    @Test
    public void loadMoreOfCollectedArticlesFetchesSecondPage() throws Exception {
        // Login sits inside each test, as this class has no @Before.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        settle(collection);
        ((LoadMoreListView) find(collection.getWindow().getDecorView(), LoadMoreListView.class)).onLastItemVisible();
        settle(collection);
        // This title belongs to the second page, so finding it shows that the second request was
        // made and its rows were added to the list.
        assertTrue(describe(collection), describe(collection).contains("Harbour festival returns"));
    }
}
