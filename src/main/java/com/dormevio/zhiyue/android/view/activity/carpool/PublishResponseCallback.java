/*
 * Handles the save reply from submitInfo. The tag holds the status sent with the request and
 * chooses the next step. "1" passes the result to handlePublishResult for recommendations. Any
 * other value tracks a publish action, closes the posting page if it is current, and closes the
 * helper. A non-zero code shows the server message when it is not blank.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;

import java.io.IOException;

class PublishResponseCallback extends com.okhttplib.a.e {
    final CarpoolHelperActivity helperActivity;
    /**
     * Status string taken from the switch at submit time.
     */
    final String tag;

    PublishResponseCallback(CarpoolHelperActivity helperActivity, String tag) {
        this.helperActivity = helperActivity;
        this.tag = tag;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.awm()) {
            PcInfoBean result = (PcInfoBean) response.getData();
            // A response without a parsed body is treated like a failed save with a blank message.
            if (result == null) {
                return;
            }
            if (result.getCode() == 0) {
                if ("1".equals(tag)) {
                    helperActivity.handlePublishResult(result);
                } else {
                    PcInfoBean.DataBean dataBean = result.getData();
                    // Missing data tracks an empty item id rather than failing.
                    String item = dataBean == null ? "" : dataBean.getItemId();
                    new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.CARPOOL, helperActivity.clipId, ActionTracker.ReportAction.PUBLISH, "", item, "");
                    helperActivity.showMessage("发布成功");
                    // Same posting-page close as in handlePublishResult, done here because this
                    // branch never reaches that method.
                    Activity activity = HomeActivityHolder.getInstance().getCurrentActivity();
                    if (activity != null && activity instanceof TougaoAutoSaveActivity) {
                        (activity).finish();
                    }
                    helperActivity.finish();
                }
            } else {
                String msg = result.getMessage();
                if (StringUtils.isNotBlank(msg)) {
                    helperActivity.showMessage(msg);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return PcInfoBean.class;
    }
}
