/*
 * Fetches the share settings off the main thread with a remote-first policy. Back on the main
 * thread, it turns their open target into an ACTION_VIEW intent for the callback, or reports
 * NO_TARGET. Any exception during the fetch becomes null, so a failed load and a missing or blank
 * target reach the callback the same way. The static getters only read extras from a given intent
 * and need no task instance.
 */
package com.dormevio.zhiyue.android.view.task;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Builds the intent that opens the app's social share page, loaded in the background, and reads
 * the extras screens are started with.
 */
public class ActivityIntentHelper extends AsyncTask<Void, Void, SocialShare> {

    public interface IntentCallback {
        void success(Intent intent);

        /** @return whether the failure was handled */
        boolean fail(int code);
    }

    public interface SocialShareCallback {
        void onSocialShare(SocialShare socialShare);
    }

    /** The share could not be loaded or has nothing to open. */
    public static final int NO_TARGET = 1;

    final ZhiyueModel zhiyueModel;
    IntentCallback callback;

    public ActivityIntentHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public ActivityIntentHelper setCallback(IntentCallback callback) {
        this.callback = callback;
        return this;
    }

    public static String getUserId(Intent intent) {
        // Returns null when the intent carries no "userId" extra.
        return intent.getStringExtra("userId");
    }

    public static int getEntryType(Intent intent) {
        // Falls back to 0 when the intent has no "entryType" extra.
        return intent.getIntExtra("entryType", 0);
    }

    @Override
    protected SocialShare doInBackground(Void... params) {
        try {
            return zhiyueModel.getShareShareApp(LoadPolicy.REMOTE_FIRST);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SocialShare share) {
        // The callback is read only here, so it must be set before the task finishes or the loaded
        // share is dropped.
        if (callback == null) {
            return;
        }
        if (share == null || StringUtils.isBlank(share.getOpenTarget())) {
            callback.fail(NO_TARGET);
        } else {
            // The intent names no component, so the system picks whichever screen handles the
            // parsed URI's scheme.
            callback.success(new Intent(Intent.ACTION_VIEW, Uri.parse(share.getOpenTarget())));
        }
    }
}
