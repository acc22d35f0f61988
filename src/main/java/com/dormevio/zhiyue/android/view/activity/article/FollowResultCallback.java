/*
 * Reacts to the follow request started by FollowClickListener and drives the activity's follow
 * button through its loading and finished states. onBegin turns loading on, and handle turns it
 * off on every outcome. Only a non-null result with code 0 counts as success. On success it posts
 * a FollowChangedEvent on the default EventBus, hides the button, and marks the user header and
 * footer as followed. It also records following on the article's creator and, when a follow red
 * packet is set, hides the notice and shows the packet in an AgreeHintPopup.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.event.FollowChangedEvent;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.AgreeHintPopup;
import com.dormevio.zhiyue.android.view.task.UserFollowTask.AsyncActionTask;

import de.greenrobot.event.EventBus;

class FollowResultCallback extends AsyncActionTask {
    final FollowClickListener parent;

    FollowResultCallback(FollowClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onBegin() {
        parent.activity.followButton.setLoading(true);
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // An exception, a null result and a nonzero code all show the same failure toast and leave
        // the button visible, so the user can tap it again.
        if (e != null) {
            ToastUtils.show(parent.activity, "关注失败，请重新关注");
            parent.activity.followButton.setLoading(false);
        } else if (result == null) {
            ToastUtils.show(parent.activity, "关注失败，请重新关注");
            parent.activity.followButton.setLoading(false);
        } else if (result.getCode() != 0) {
            ToastUtils.show(parent.activity, "关注失败，请重新关注");
            parent.activity.followButton.setLoading(false);
        } else {
            // The event carries the followed user id and the value 1, the same value written to
            // the creator's following field below.
            EventBus.getDefault().post(new FollowChangedEvent(parent.userId, 1));
            ToastUtils.show(parent.activity, "关注成功");
            parent.activity.followButton.setVisibility(View.GONE);
            parent.activity.followButton.setLoading(false);
            if (parent.activity.userInfoFooter != null) {
                parent.activity.userInfoFooter.markFollowed();
            }
            if(parent.activity.userInfoHeader != null)
            {
                parent.activity.userInfoHeader.markFollowed();
            }
            if (parent.activity != null && parent.activity.getArticle() != null && parent.activity.getArticle().getCreator() != null) {
                parent.activity.getArticle().getCreator().setFollowing(1);
            }
            if (parent.activity.followRedPacket != null) {
                if (parent.activity instanceof ArticleForumActivity) {
                    parent.activity.redPacketNotice.setVisibility(View.GONE);
                }
                new AgreeHintPopup(parent.activity).showDialog(parent.activity.followRedPacket);
            }
        }
    }
}
