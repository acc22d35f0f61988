/*
 * Receives the contact query result and forwards it to a phone-friends request. handle casts the
 * result to LocalContactMeta and ignores the exception and the code. A null result sends no
 * request; otherwise the model delegate is asked for phone friends with 0 and a new
 * PhoneFriendsCallback.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class PhoneContactsCallback implements AsyncQueryTask.AsyncQueryCallback {
    final FixNavActivity activity;

    PhoneContactsCallback(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int code) {
        // A result of any other type throws ClassCastException here.
        fetchPhoneFriends(ex, (LocalContactMeta) result, code);
    }

    @Override
    public void onBegin() {
    }

    public void fetchPhoneFriends(Exception ex, LocalContactMeta localContact, int code) {
        if (localContact != null) {
            ZhiyueApplication.getInstance().getModelDelegate().getPhoneFriends(activity.getActivity(), localContact, 0, new PhoneFriendsCallback(this));
        }
    }
}
