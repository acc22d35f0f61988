/*
 * Handles the server reply to the request sent after the unfollow confirmation. On success it
 * updates the follow button and follow field, reaching them through the owner chain.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class UnfollowResponseCallback extends e {
    final UnfollowConfirmListener owner;

    UnfollowResponseCallback(UnfollowConfirmListener unfollowConfirmListener) {
        this.owner = unfollowConfirmListener;
    }

    @Override
    public void onResponse(a_2 info) throws IOException {
        super.onResponse(info);
        // Only a reply whose awm() is true and whose ActionMessage has code 0 changes anything.
        // Any other reply leaves the UI unchanged.
        if (info.awm()) {
            ActionMessage actionMessage = (ActionMessage) info.getData();
            if (actionMessage != null && actionMessage.getCode() == 0) {
                ToastUtils.show(this.owner.owner.activity, "取消关注成功");
                // After the unfollow toast, the state flips from its current value. 1 becomes 0
                // with +关注, and any other value becomes 1 with 已关注.
                if (this.owner.owner.activity.follow == 1) {
                    this.owner.owner.activity.followButton.setText("+关注");
                    this.owner.owner.activity.followButton.setTextColor(this.owner.owner.activity.getResources().getColor(R.color.iOS7_h0__district));
                    this.owner.owner.activity.follow = 0;
                    return;
                }
                this.owner.owner.activity.followButton.setText("已关注");
                this.owner.owner.activity.followButton.setTextColor(this.owner.owner.activity.getResources().getColor(R.color.iOS7_b));
                this.owner.owner.activity.follow = 1;
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
