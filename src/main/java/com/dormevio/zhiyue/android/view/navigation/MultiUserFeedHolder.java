/*
 * Binds a multi-user feed item: it sets the title and fills a LinearLayout with one
 * avatar-and-name row per user. When the user type maps to a discover type, it wires the 'more'
 * link to MultiUserMoreClickListener. Rows for users with a non-blank id open that user's profile
 * through MultiUserItemClickListener, which reads this holder's context.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * 多个用户
 */
public class MultiUserFeedHolder extends GenericListController.ViewHolder {

    /**
     * Used to inflate each user row and read by both click listeners; it is null if the
     * no-argument constructor was used.
     */
    Context context;

    public TextView titleView;
    public TextView moreView;
    public LinearLayout userContainer;

    public MultiUserFeedHolder() {
    }

    public MultiUserFeedHolder(ViewGroup view, Context context) {
        this.context = context;
        titleView = (TextView) view.findViewById(R.id.tv_clt_title);
        moreView = (TextView) view.findViewById(R.id.tv_fimu_more);
        userContainer = (LinearLayout) view.findViewById(R.id.ll_fimu_user_container);
    }

    public void setData(MixFeedItemBvo feed) {
        if (feed == null || feed.getMultiUser() == null) {
            return;
        }
        MultiUserBvo multiUser = feed.getMultiUser();
        titleView.setText(multiUser.getTitle());
        // 用户类型对应的发现页类型，-1 表示不可查看更多
        int type = -1;
        // Type "1" maps to 10001 and "2" maps to 10002. Any other value keeps -1, and the 'more'
        // link then gets no new listener.
        if (StringUtils.equals(multiUser.getUserType(), "1")) {
            type = 10001;
        } else if (StringUtils.equals(multiUser.getUserType(), "2")) {
            type = 10002;
        }
        if (type != -1) {
            moreView.setOnClickListener(new MultiUserMoreClickListener(this, type, multiUser));
        }
        // Cleared before refilling, so rebinding a recycled holder replaces the previous users
        // instead of appending to them.
        userContainer.removeAllViews();
        for (VoUserMe user : multiUser.getUsers()) {
            View view = View.inflate(context, R.layout.feed_item_multi_user_item, null);
            ImageView avatar = (ImageView) view.findViewById(R.id.riv_fimui_avatar);
            // A blank avatar skips loading and leaves whatever the inflated layout shows.
            if (StringUtils.isNotBlank(user.getAvatar())) {
                ImageLoader.getInstance().displayImage(user.getAvatar(), avatar, ImageLoader.getAvatarOptions());
            }
            TextView nameView = (TextView) view.findViewById(R.id.tv_fimui_name);
            nameView.setText(user.getName());
            if (StringUtils.isNotBlank(user.getUserId())){
                view.setOnClickListener(new MultiUserItemClickListener(this, user, feed));
            }
            userContainer.addView(view);
        }
    }

}
