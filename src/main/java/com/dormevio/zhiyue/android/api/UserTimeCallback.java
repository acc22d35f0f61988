/*
 * Wraps an optional callback and, when the response's awm() is true, stores the current time as
 * the user's last record time in AppSettings. The wrapped callback is told first, so the time is
 * stored only after it returns without throwing. A null callbackOk is allowed in each method.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class UserTimeCallback extends e {
    final UserRequestHelper requestHelper;
    final e callbackOk;
    final String userType;

    UserTimeCallback(UserRequestHelper userRequestHelper, e callbackOk, String userType) {
        this.requestHelper = userRequestHelper;
        this.callbackOk = callbackOk;
        this.userType = userType;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        AppSettings appSettings;

        super.onResponse(response);

        if (this.callbackOk != null) {
            this.callbackOk.onResponse(response);
        }

        if (response.awm()) {
            appSettings = ZhiyueApplication.getInstance().getSettings();

            // Only userType "3" stores a time, and at most once per day: if the time stored for
            // the current user id is not today, it is replaced with now.
            if ("3".equals(this.userType)
                    && !DateUtils.isToday(appSettings.getLastRecordTime(appSettings.getUserId()))) {
                appSettings.setLastRecordTime(appSettings.getUserId(), System.currentTimeMillis());
            }
        }
    }

    @Override
    public void memery(a_2 response) {
        super.memery(response);

        if (this.callbackOk != null) {
            this.callbackOk.memery(response);
        }
    }

    @Override
    public Class parserResultBean() {
        // With no wrapped callback, the base class decides the parser class.
        return this.callbackOk != null ? this.callbackOk.parserResultBean() : super.parserResultBean();
    }
}
