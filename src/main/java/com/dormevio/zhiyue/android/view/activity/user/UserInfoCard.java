/*
 * Keeps the author line of one article in a TextView that it adds to the root view, and redraws it
 * whenever its inputs change. bind sets the activity, user and time, while setRedPacket and
 * markFollowed set marks. Each of them calls show, which does nothing until a user is bound. A tap
 * anywhere on the root goes to handleClick.
 */
package com.dormevio.zhiyue.android.view.activity.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.panel.ActionPanel;

/**
 * The author line of an article (above and below it): the author's name, the time and marks for
 * followed and red packet; a tap opens the author's profile.
 */
public class UserInfoCard {
    final View root;
    final CardMetaAtom atom;
    final ActionPanel.PanelListener panelListener;
    final TextView infoText;
    MixFeedItemBvo mixFeedItemBvo;
    Activity activity;
    UserInfo userInfo;
    String time;
    boolean followed;
    boolean hasRedPacket;

    public UserInfoCard(View root, CardMetaAtom atom, ActionPanel.PanelListener panelListener) {
        this.root = root;
        this.atom = atom;
        this.panelListener = panelListener;
        // The text view is always created, but it joins the root only when the root is a
        // ViewGroup.
        infoText = new TextView(root.getContext());
        if (root instanceof ViewGroup)
            ((ViewGroup) root).addView(infoText);
        // The click listener covers the whole root, not just the text.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    /** admin marks a post shown under the admin's name; creatorInfo may be null. */
    public void bind(Activity activity, boolean admin, String time, UserInfo userInfo, ArticleCreatorInfo creatorInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.time = time;
        show();
    }

    public void setRedPacket(RedPacketData data) {
        // Any non-null data counts as a red packet, and null clears the mark.
        hasRedPacket = data != null;
        show();
    }

    public void markFollowed() {
        // Only sets the mark; nothing in this class clears it again.
        followed = true;
        show();
    }

    /** Opens the author's profile; any open action panel closes first. */
    public void handleClick() {
        if (panelListener != null)
            panelListener.onPanelAction();
        // Without a bound activity or user, a tap only notifies the panel listener.
        if (activity != null && userInfo != null)
            ProfileNavigator.openProfile(activity, userInfo.getUserId(), false);
    }

    void show() {
        // Marks set before bind are kept and shown once bind runs. A user named "A" with time
        // "3分钟前", followed and with a red packet, reads "A 3分钟前 已关注 红包", and a null time drops its
        // leading space too.
        if (userInfo == null)
            return;
        infoText.setText(userInfo.getName() + (time == null ? "" : " " + time) + (followed ? " 已关注" : "")
                + (hasRedPacket ? " 红包" : ""));
    }
}
