/*
 * Wraps another callback for a request that turns the dating flag off, and passes each response on
 * to it after updating the locally stored user. When memery sees an ActionMessage with code 0, it
 * loads the local VoUserMe through the helper's userManager, sets its dating flag to 0 and saves
 * it, then forwards to the wrapped callback. onResponse and both parser classes go straight to the
 * wrapped callback.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class DatingDisableCallback extends e {
    final UserRequestHelper requestHelper;
    final e callbackOk;

    DatingDisableCallback(UserRequestHelper userRequestHelper, e callbackOk) {
        this.requestHelper = userRequestHelper;
        this.callbackOk = callbackOk;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        this.callbackOk.onResponse(response);
    }

    @Override
    public void memery(a_2 response) {
        super.memery(response);

        // This assumes the data is an ActionMessage. Null data skips the cache update.
        if (response.getData() != null && ((ActionMessage) response.getData()).getCode() == 0) {
            // Any exception from loading or saving is printed and swallowed, so the wrapped
            // callback's memery still runs.
            try {

                VoUserMe userMe = this.requestHelper.userManager.loadUserMe(ApiConstants.LoadPolicy.LOCAL);
                userMe.setIsDatingUser(0);
                this.requestHelper.userManager.saveUserMe(userMe);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callbackOk.memery(response);
    }

    /**
     * The parser classes are delegated so that parsing yields what the wrapped callback expects.
     */
    @Override
    public Class parserResultListOrMap() {
        return this.callbackOk.parserResultListOrMap();
    }

    @Override
    public Class parserResultBean() {
        return this.callbackOk.parserResultBean();
    }
}
