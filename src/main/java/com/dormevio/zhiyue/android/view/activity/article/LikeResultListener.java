/*
 * Receives the outcome of a like or unlike started by ArticleLikeClickListener. It re-enables the
 * tapped view and updates the like button. It copies the agreed state and the agree count from the
 * returned article into the activity's article and user stat, then redraws the agree users. On a
 * like with a red packet offer not yet claimed, it also shows the agree hint popup.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.AgreeHintPopup;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeViewHelper.LikeViewCallback;

import java.util.List;

class LikeResultListener implements LikeViewCallback {
    final ArticleLikeClickListener likeListener;
    final View view;

    LikeResultListener(ArticleLikeClickListener likeListener, View view) {
        this.likeListener = likeListener;
        this.view = view;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onLikeResult(boolean like, LikeResult likeResult, Article article) {
        this.view.setClickable(true);
        this.likeListener.activity.updateLikeButton(like);
        // The agree-user list is read from the activity's article, while the count comes from the
        // returned article. For example, 12 agrees there sets 12 locally whatever the old value
        // was.
        List<AgreeUser> users = this.likeListener.activity.article.getAgreeUsers();
        this.likeListener.activity.agreedChanged = true;
        this.likeListener.activity.article.setAgreed(like);
        this.likeListener.activity.userStat.setAgreed(like);
        this.likeListener.activity.article.getStat().setAgrees(article.getStat().getAgrees());
        this.likeListener.activity.showAgreeUsers(users, article.getStat().getAgrees());
        // The popup needs a like rather than an unlike, a non-null agreeRedPacket and
        // agreedForRedPacket still false. Setting the flag first makes later likes skip this
        // block.
        if (like && this.likeListener.activity.agreeRedPacket != null && !this.likeListener.activity.agreedForRedPacket) {
            this.likeListener.activity.agreedForRedPacket = true;
            this.likeListener.activity.agreeHintUserId = this.likeListener.activity.zhiyueModel.getUserId();
            if (this.likeListener.activity.redPacketNotice != null) {
                this.likeListener.activity.redPacketNotice.setVisibility(View.GONE);
            }
            new AgreeHintPopup(this.likeListener.activity.getActivity()).showDialog(this.likeListener.activity.agreeRedPacket);
        }
    }
}
