/*
 * Builds a text header that stays hidden until the model reports new friends, so the list shows it
 * only after a successful fetch.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.okhttplib.a.e;

/**
 * The "new friends" header of the user's own following list; it shows once the new friends
 * have been loaded.
 */
class FriendsHelper {
    final Activity activity;
    final TextView headerView;

    FriendsHelper(Activity activity) {
        this.activity = activity;
        headerView = new TextView(activity);
        headerView.setText(R.string.nav_new_friends);
        headerView.setVisibility(View.GONE);
        // The fetch starts as soon as the header exists, and refresh can be called again later to
        // repeat it.
        refresh();
    }

    View getHeaderView() {
        return headerView;
    }

    void refresh() {
        ZhiyueApplication.getInstance().getModelDelegate().getNewFriends(activity, new e<NewFriendsResultMeta>() {
            // Only success is handled, and the data is not inspected: any successful reply shows
            // the header, and any other outcome leaves it as it was.
            @Override
            public void onSuccess(NewFriendsResultMeta data) {
                headerView.setVisibility(View.VISIBLE);
            }
        });
    }
}
