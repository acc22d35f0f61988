/*
 * Wraps another callback for a request that sets dating details. When memery sees an ActionMessage
 * with code 0, it loads the local VoUserMe. If no datingFlag was given, it marks the user as a
 * dating user with the given gender. The record is saved in either case, and the response is then
 * forwarded to the wrapped callback. onResponse and both parser classes pass straight through.
 */
package com.dormevio.zhiyue.android.api;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class SetDatingCallback extends e {
    final UserRequestHelper requestHelper;
    final e callbackOk;
    final String datingFlag;
    final String gender;

    SetDatingCallback(UserRequestHelper userRequestHelper, e callbackOk, String datingFlag, String gender) {
        this.requestHelper = userRequestHelper;
        this.callbackOk = callbackOk;
        this.datingFlag = datingFlag;
        this.gender = gender;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        this.callbackOk.onResponse(response);
    }

    @Override
    public void memery(a_2 response) {
        super.memery(response);

        if (response.getData() != null && ((ActionMessage) response.getData()).getCode() == 0) {
            try {
                VoUserMe userMe = this.requestHelper.userManager.loadUserMe(ApiConstants.LoadPolicy.LOCAL);
                // TextUtils.isEmpty treats null and "" alike, so only a null or empty datingFlag
                // changes the record; any other value still saves the record unchanged.
                if (TextUtils.isEmpty(this.datingFlag)) {
                    userMe.setIsDatingUser(1);
                    userMe.setGender(this.gender);
                }
                this.requestHelper.userManager.saveUserMe(userMe);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callbackOk.memery(response);
    }

    @Override
    public Class parserResultListOrMap() {
        return this.callbackOk.parserResultListOrMap();
    }

    @Override
    public Class parserResultBean() {
        return this.callbackOk.parserResultBean();
    }
}
