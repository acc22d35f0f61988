/*
 * Handles the server reply to a direct follow request. On success it updates the activity's follow
 * button text, colour and follow field.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class FollowResponseCallback extends e {
    final FollowClickListener2 owner;

    FollowResponseCallback(FollowClickListener2 followClickListener2) {
        this.owner = followClickListener2;
    }

    @Override
    public void onResponse(a_2 info) throws IOException {
        super.onResponse(info);
        // Only a reply whose awm() is true and whose ActionMessage has code 0 changes anything.
        // Any other reply leaves the button as it was.
        if (info.awm()) {
            ActionMessage actionMessage = (ActionMessage) info.getData();
            if (actionMessage != null && actionMessage.getCode() == 0) {
                ToastUtils.show(this.owner.activity, "关注成功");
                // The state flips from its current value. follow 1 becomes 0 with the +关注 label,
                // and any other value becomes 1 with the 已关注 label. The success toast is shown
                // before either branch.
                if (this.owner.activity.follow == 1) {
                    this.owner.activity.followButton.setText("+关注");
                    this.owner.activity.followButton.setTextColor(this.owner.activity.getResources().getColor(R.color.iOS7_h0__district));
                    this.owner.activity.follow = 0;
                    return;
                }
                this.owner.activity.followButton.setText("已关注");
                this.owner.activity.followButton.setTextColor(this.owner.activity.getResources().getColor(R.color.iOS7_b));
                this.owner.activity.follow = 1;
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
