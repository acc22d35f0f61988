/*
 * Handles the guide's update reply after checking that the dialog is still attached.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Moves the guide to its closing success page once the update is accepted; a failure closes it.
 */
class SubmitGuideCallback implements AsyncQueryTask.AsyncQueryCallback {

    final GuideDialog dialog;

    SubmitGuideCallback(GuideDialog guideDialog) {
        dialog = guideDialog;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        if (!dialog.isAdded()) {
            return;
        }
        // Success needs no exception, a reply and a result of 0.
        if (exception == null && result != null && ((UpdateUserResult) result).getResult() == 0) {
            // The last entry of list is the success page; with four pages this smooth-scrolls to
            // index 3.
            dialog.viewPager.setCurrentItem(dialog.list.size() - 1, true);
        } else {
            ToastUtils.show(dialog.getActivity(), "提交失败");
            // Any failure shows a toast and closes the whole dialog instead of returning to an
            // earlier page.
            dialog.dismiss();
        }
    }

    @Override
    public void onBegin() {
    }
}
