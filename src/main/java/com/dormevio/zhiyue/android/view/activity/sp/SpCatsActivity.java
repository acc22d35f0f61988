package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The service provider categories tab.
 */
public class SpCatsActivity extends FrameActivity {

    /** What the main screen hands the tab: its title. */
    public static class SpCatsArgs {
        public final String title;

        public SpCatsArgs(String title) {
            this.title = title;
        }
    }
}
