/*
 * Wraps another callback for a like-expert request. onResponse passes straight through. When the
 * ResultMessage result is 0, memery marks the locally stored user's expert entry as liked and
 * saves it, but it does not call the wrapped callback's memery. Only the bean parser class is
 * delegated.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class LikeExpertCallback extends e {
    final UserRequestHelper requestHelper;
    final e callbackOk;

    LikeExpertCallback(UserRequestHelper userRequestHelper, e callbackOk) {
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
        // Proceeds only when data is non-null and its result is 0.
        if (!(response.getData() == null || ((ResultMessage) response.getData()).getResult() != 0)) {
            try {
                VoUserMe userMe = this.requestHelper.userManager.loadUserMe(ApiConstants.LoadPolicy.LOCAL);
                // If there is no cached user or expert, the cache is left untouched; any load or
                // save exception is printed and dropped.
                if (!(userMe == null || userMe.getExpert() == null)) {
                    userMe.getExpert().setLike(1);
                    this.requestHelper.userManager.saveUserMe(userMe);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return this.callbackOk.parserResultBean();
    }
}
