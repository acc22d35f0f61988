/*
 * JS bridge action registered as "jobHelper", taking no arguments, that opens the job helper flow.
 * Anonymous users go straight to the summary editor, and a tracking event is sent. Signed-in users
 * need the network; then the model's jobResume request runs, and JobResumeResponseHandler picks
 * the next screen from the reply.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.activity.job.ModifyJobSummary;

public class JobResumeAction extends JsAction {
    /**
     * With zero arguments, parseArgs accepts only a url that splits into the api name alone, such
     * as "jobHelper".
     */
    static int defaultArgCount = 0;
    private ZhiyueModel zhiyueModel;
    Activity activity;

    public JobResumeAction(Activity activity) {
        super("jobHelper", defaultArgCount);
        this.activity = activity;
        // The model is fetched once, when the bridge builds this action.
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }
    @Override
    public void execute() {
        if (zhiyueModel.getUser().isAnonymous()) {
            ModifyJobSummary.start(activity, ActionTracker.ResultType.JOB_HELPER_PAGE);
            ActionTracker actionTracker = new ActionTracker();
            actionTracker.track(ActionTracker.ActionType.JOB_HELPER_CLICK,
                    ActionTracker.ResultType.JOB_HELPER_PAGE,
                    "",
                    ActionTracker.ResultType.JOB_HELPER_PAGE,
                    "2",
                    "0",
                    "");
        } else {
            // With no network, a toast is shown and no request is made.
            if (!ZhiyueApplication.getInstance().getDraftStore().isNetworkAvailable()) {
                ToastUtils.show(activity, R.string.error_network_disable);
            } else {
                resumeJob();
            }
        }
    }

    private void resumeJob() {
        zhiyueModel.jobResume(this, new JobResumeResponseHandler(this));
    }

    /**
     * JsBridge.onActivityResult never routes results to this action, so the body stays empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Returns false so the bridge does not demand login. Anonymous users are handled in execute.
     */
    @Override
    public boolean needLoginIn() {
        return false;
    }
}
