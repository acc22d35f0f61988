/*
 * A Robolectric test gives a SignTaskPanel three titled tasks, jumps its pager forward page by
 * page, then checks that the card titled t2 gets a 15dp left margin on its sign-task row.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The score-task cards above the district feed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTaskPanelTest {

    /** Swiping on past the first cards still gives the card shown its wide left margin. */
    @Test
    public void shownCardGetsTheWideMargin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.nav_district_menu_pager_with_headline);
        SignTaskPanel panel = new SignTaskPanel(activity, (ViewGroup) activity.findViewById(R.id.ll_ndmpwh_task));
        // Each task carries only a title, parsed from a JSON array.
        panel.setTasks(JsonUtils.parseList("[{\"title\":\"t0\"},{\"title\":\"t1\"},{\"title\":\"t2\"}]",
                ScoreTaskMete.class));
        // Idling the main looper runs work posted to the main thread before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.uvp_ndmpwh);
        for (int page = 1; page <= 5; page++) {
            // Passing false jumps without animation. The idle after each jump lets each page in
            // turn settle as current.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pages 3 to 7 are held, showing t0 t1 t2 t0 t1: page 5 is the one card with t2.
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            // The text is a CharSequence, so contentEquals is used. If no card matches, shown
            // stays null and the next step throws.
            if ("t2".contentEquals(((TextView) card.findViewById(R.id.tv_ldh_daily_title)).getText())) {
                shown = card;
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shown.findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
        // 15dp is converted to pixels for the activity's display, so the check holds at any
        // density.
        assertEquals(DisplayUtils.dp2px(activity, 15.0f), params.leftMargin);
    }
}
