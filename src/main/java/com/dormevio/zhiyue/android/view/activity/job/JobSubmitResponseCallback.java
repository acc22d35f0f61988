/*
 * Handles the result of submitting the job summary. A successful submit with code 0 may close an
 * open forum article screen and open the job clip instead. It then returns RESULT_OK and closes
 * the summary. A failure shows the server message and leaves the screen open.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;

import java.io.IOException;

class JobSubmitResponseCallback extends com.okhttplib.a.e {

    final ModifyJobSummary summary;

    JobSubmitResponseCallback(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 integer) throws IOException {
        super.onResponse(integer);
        // The OK button is made clickable again before any check, so it works again after failure,
        // an awm() of false or a null bean.
        summary.okButton.setClickable(true);
        if (integer.awm()) {
            ActionMessage bean = (ActionMessage) integer.getData();
            if (bean == null) {
                return;
            }
            if (bean.getCode() == 0) {
                Activity activity1 = HomeActivityHolder.getInstance().getCurrentActivity();
                // Only a forum article screen that is current gets finished; any other current
                // activity is left alone.
                if (activity1 != null && activity1 instanceof ArticleForumActivity) {
                    activity1.finish();
                    ClipMetaList clipMetaList = summary.zhiyueModel.getAppClips();
                    // Navigation happens only when the app's clips include job clip meta; the
                    // summary activity serves as the navigation context.
                    if (clipMetaList != null && clipMetaList.getJobClipMeta() != null) {
                        NavigationContext navContext = new NavigationContext(summary);
                        ClipNavigator navigator = new ClipNavigator(summary, navContext);
                        navigator.navigate(clipMetaList.getJobClipMeta(), true);
                    }
                }
                // RESULT_OK is set and the summary closes after any success, whether or not
                // navigation happened.
                summary.setResult(Activity.RESULT_OK);
                summary.finish();
            } else {
                String msg = bean.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    summary.showMessage(msg);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
