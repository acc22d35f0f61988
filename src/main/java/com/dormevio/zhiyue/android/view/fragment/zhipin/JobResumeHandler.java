/*
 * Handler on the fragment that shows the create-resume prompt and also serves as its OK listener,
 * sending the user to CreationResumeActivity.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.widget.RewardToast;

/**
 * Message 1 asks a job seeker without a resume to create one, once: the settings remember that
 * the question was shown. Creating it returns with request 10096, which reloads the page.
 */
class JobResumeHandler extends Handler implements RewardToast.OnOkCancelClickListener {
    final ZhipinJobResumeFragment fragment;

    JobResumeHandler(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored. A missing or finishing activity skips the dialog, since
        // a dialog needs a live window, and the shown flag then stays unset.
        if (msg.what != 1 || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The flag is saved before the dialog appears, so it counts as shown even if the user
        // cancels.
        fragment.app.getSettings().setResumeDialogShown(true);
        RewardToast.showDialog(fragment.getActivity(), LayoutInflater.from(fragment.getActivity()), "提示",
                "创建简历，让用人单位更快找到你", "去创建", "取消", false, this, null);
    }

    @Override
    public void onOkClicked() {
        CreationResumeActivity.startForResult(fragment.getActivity(), 10096);
    }
}
