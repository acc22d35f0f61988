package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.client.CommunityQuery;

/**
 * The community (discussion) tab of the main screen.
 */
public class CommunityActivity {

    /** What the community tab shows: its title, its parts, whose posts and whether new ones wait. */
    public static class CommunityArgs {
        public final String title;
        public final boolean showHeader;
        public final boolean showPost;
        public final boolean showBack;
        public final String userId;
        public final CommunityQuery.Range range;
        public final boolean hasNew;

        public CommunityArgs(String title, boolean showHeader, boolean showPost, boolean showBack, String userId,
                             CommunityQuery.Range range, boolean hasNew) {
            this.title = title;
            this.showHeader = showHeader;
            this.showPost = showPost;
            this.showBack = showBack;
            this.userId = userId;
            this.range = range;
            this.hasNew = hasNew;
        }
    }
}
