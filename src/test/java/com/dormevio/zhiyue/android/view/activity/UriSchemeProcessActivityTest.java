/*
 * Follows links that come from outside the app through to the article they name. The first test
 * resolves a browsable view intent through the package manager, which must pick
 * UriSchemeProcessActivity. That screen starts the splash, and once consent brings up
 * FixNavActivity the link goes on to LinkedMEMiddleActivity, which opens the article. The second
 * test hands another link straight to a splash that starts cold. assertOpensArticle checks the end
 * of both paths by reading the article from ZhiyueBundle.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Links opened from outside the app, against the backend stand-in on src/test/resources/push.
 */
@RunWith(RobolectricTestRunner.class)
public class UriSchemeProcessActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/push"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** The article screen the app opened last is article 501's. */
    static void assertOpensArticle(Intent opened) {
        // The intent must target the article screen, and its long atom key must lead to article
        // 501 in ZhiyueBundle.
        assertEquals(ArticleForumActivity.class.getName(), opened.getComponent().getClassName());
        CardMetaAtom<?> atom = (CardMetaAtom<?>) ZhiyueBundle.getInstance().peek(opened.getLongExtra("atom", 0));
        assertEquals("Road closed at the bridge", atom.getArticleTitle());
    }

    @Test
    public void linkOpensTheAppAndItsArticle() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lkme://linkedme?serviceKey=article&id=501"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the declared intent filter, not just
        // the class name, sends the link to this screen.
        ResolveInfo entry = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(UriSchemeProcessActivity.class.getName(), entry.activityInfo.name);
        // setClassName makes the intent explicit while keeping the data URI for the screen to
        // read.
        UriSchemeProcessActivity scheme = Robolectric.buildActivity(UriSchemeProcessActivity.class,
                link.setClassName(app, entry.activityInfo.name)).setup().get();
        // The scheme screen only starts the splash; the link is acted on later.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(scheme).getNextStartedActivity().getComponent().getClassName());
        // Runs the consent and returns the screen the splash goes to.
        Activity main = follow(startSplash(R.id.bt_consent));
        assertTrue(main instanceof FixNavActivity);
        // The link SDK opens its link screen once the main screen is up.
        Intent handed = shadowOf(main).getNextStartedActivity();
        assertEquals(LinkedMEMiddleActivity.class.getName(), handed.getComponent().getClassName());
        Activity middle = Robolectric.buildActivity(LinkedMEMiddleActivity.class, handed).setup().get();
        // Settles so the middle screen has started the article screen before its intent is read.
        settle(middle);
        assertOpensArticle(shadowOf(middle).getNextStartedActivity());
    }

    @Test
    public void linkHandedToAColdSplashOpensItsArticle() throws Exception {
        // Aimed directly at the splash, as when the app is not yet running.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mlink://open/article?id=501"))
                .setClass(ZhiyueApplication.getInstance(), SplashActivity.class);
        Activity main = follow(startSplash(link, R.id.bt_consent));
        assertTrue(main instanceof FixNavActivity);
        // Settling the main screen lets it act on the link the splash passed on before the next
        // started intent is read.
        settle(main);
        assertOpensArticle(shadowOf(main).getNextStartedActivity());
    }
}
