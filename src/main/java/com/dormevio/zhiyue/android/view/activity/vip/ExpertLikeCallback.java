/*
 * Handles the reply to an expert like request. Only when awm() is true and the data is a
 * ResultMessage with result 0 does it act. It then changes the endorse view's background, sets the
 * like flag on the shown expert record and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

class ExpertLikeCallback extends com.okhttplib.a.e {

    final ExpertLikeClickListener parent;

    ExpertLikeCallback(ExpertLikeClickListener listener) {
        parent = listener;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass handles the response before the checks here run.
        super.onResponse(response);
        if (response.awm()) {
            Object result = response.getData();
            if (result != null) {
                // Any other result value, or data of another type, leaves the view and flags as
                // they were, with no message.
                if (result instanceof ResultMessage && ((ResultMessage) result).getResult() == 0) {
                    parent.profile.renkeView
                            .setBackgroundResource(R.drawable.iv_job_renke_false);
                    parent.expert.setLike(1);
                    // The signed-in model user's expert record is marked only when it is this
                    // profile's record, so its like flag matches this profile's.
                    if (parent.profile.zhiyueModel.getUser().getExpert() == parent.expert) {
                        parent.profile.zhiyueModel.getUser().getExpert().setLike(1);
                    }
                    ToastUtils.show(parent.profile.activity, "认可成功");
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // Names the class the reply data is parsed into; the instanceof check above depends on it.
        return ResultMessage.class;
    }
}
