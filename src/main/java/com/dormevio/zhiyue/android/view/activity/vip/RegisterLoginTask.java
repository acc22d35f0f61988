/*
 * AsyncTask that runs the code login off the main thread. The progress bar is shown first, the
 * model call runs in the background, and the result comes back on the main thread. There, a
 * startup result of 0 finishes the activity with RESULT_OK, and anything else shows a failure
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Signs in (registering a new phone) with the auth code of the sent SMS and the verification
 * code; success closes the register screen with RESULT_OK.
 */
class RegisterLoginTask extends AsyncTask<Void, Void, AppStartup> {

    final UserRegisterFragment fragment;
    final String authCode;
    final String verifyCode;

    RegisterLoginTask(UserRegisterFragment owner, String authCode, String verifyCode) {
        fragment = owner;
        this.authCode = authCode;
        this.verifyCode = verifyCode;
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBar.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected AppStartup doInBackground(Void... params) {
        try {
            return fragment.app.getModel().memberCodeLogin(authCode, verifyCode, false, false);
        } catch (Exception e) {
            // Any exception becomes null, which onPostExecute reports with the same failure toast
            // as a non-zero result.
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppStartup startup) {
        // The fragment may be gone by the time the call returns, and its views are left alone in
        // that case.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(android.view.View.GONE);
        if (startup != null && startup.getResult() == 0) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        } else {
            ToastUtils.show(fragment.getActivity(), "验证失败");
        }
    }
}
