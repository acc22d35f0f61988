/*
 * Each run checks that the fragment is attached and still WAITING_RESULT, looks up the code reply
 * stored for fragment.phone, and asks the server in the background using its auth code. A zero
 * result records the returned phone and moves to SUCCESS. Anything else reschedules through
 * scheduleUploadStateUpdate, so the loop continues until success or a state change.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;

/**
 * Polls once a second whether the server has received the user's verification SMS.
 */
class RegisterUploadStateRunnable implements Runnable {

    final UserRegisterFragment fragment;

    RegisterUploadStateRunnable(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.state != UserRegisterFragment.RegisterState.WAITING_RESULT) {
            return;
        }
        // With no stored reply there is no auth code to ask about; returning here also ends the
        // polling loop, since nothing reschedules.
        final VoSendSmsResult sms = fragment.smsResults.get(fragment.phone);
        if (sms == null) {
            return;
        }
        new AsyncTask<Void, Void, MemberVerifyMeta>() {
            @Override
            protected MemberVerifyMeta doInBackground(Void... params) {
                try {
                    return fragment.app.getModel().memberVerify(sms.getAuthCode(),
                            String.valueOf(System.currentTimeMillis()));
                } catch (Exception e) {
                    // A failed call becomes null, which onPostExecute treats as not yet received,
                    // so it polls again.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(MemberVerifyMeta meta) {
                // Checked again because the fragment may detach or change state while the request
                // runs.
                if (!fragment.isAdded() || fragment.state != UserRegisterFragment.RegisterState.WAITING_RESULT) {
                    return;
                }
                if (meta != null && meta.getResult() == 0) {
                    fragment.successPhone = meta.getPhone();
                    fragment.setState(UserRegisterFragment.RegisterState.SUCCESS);
                } else {
                    fragment.scheduleUploadStateUpdate();
                }
            }
        }.execute();
    }
}
