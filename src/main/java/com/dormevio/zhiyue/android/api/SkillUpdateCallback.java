/*
 * Handles the response to a skill description update by writing the new description and
 * server-sent user flags into the locally stored VoUserMe. When httpResult.awm() is true, it loads
 * the cached user and sets skillDesc from the constructor. It then copies isWarmUser (when not
 * blank) and helpUser from the SkillResBean data. It resets the cached expert's audit, like and
 * like-count fields, then saves. The wrapped callback, if any, gets the response afterwards,
 * whether or not that update ran or failed.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.SkillResBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

import org.apache.http.HttpException;

class SkillUpdateCallback extends e {
    final UserRequestHelper requestHelper;
    /**
     * Sent with the request; it is stored locally as given, not read from the response.
     */
    final String skillDesc;
    final e callbackOk;

    SkillUpdateCallback(UserRequestHelper userRequestHelper, String skillDesc, e callbackOk) {
        this.requestHelper = userRequestHelper;
        this.skillDesc = skillDesc;
        this.callbackOk = callbackOk;
    }

    @Override
    public void onResponse(a_2 httpResult) throws IOException {
        super.onResponse(httpResult);
        if (httpResult.awm()) {
            SkillResBean response = (SkillResBean) httpResult.getData();
            try {
                VoUserMe cachedMe = this.requestHelper.userManager.loadUserMe(ApiConstants.LoadPolicy.LOCAL);
                cachedMe.setSkillDesc(this.skillDesc);
                // Missing response data leaves the warm-user and help-user fields as cached.
                if (!(response == null || response.getData() == null)) {
                    // A blank isWarmUser keeps the cached value, while helpUser is copied without
                    // such a check.
                    if (StringUtils.isNotBlank(response.getData().getIsWarmUser())) {
                        cachedMe.setIsWarmUser(response.getData().getIsWarmUser());
                    }
                    cachedMe.setHelpUser(response.getData().getHelpUser());
                }
                UserInfoExpert expert = cachedMe.getExpert();
                if (expert == null) {
                    new UserInfoExpert().setAudit(1);
                } else {
                    // The existing expert gets audit 1, and its like flag and like count are reset
                    // to 0.
                    expert.setAudit(1);
                    expert.setLike(0);
                    expert.setLikeCount(0);
                }
                // A save failure is printed here; the outer catches cover the load, and any other
                // exception is dropped silently.
                try {
                    this.requestHelper.userManager.saveUserMe(cachedMe);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            } catch (ApiRequestException exp) {
                exp.printStackTrace();
            } catch (HttpException httpe) {
                httpe.printStackTrace();
            } catch (ApiNetworkException e2) {
                e2.printStackTrace();
            } catch (Exception exp) {
            }
        }
        if (this.callbackOk != null) {
            this.callbackOk.onResponse(httpResult);
        }
    }

    @Override
    public Class parserResultBean() {
        // Fixed to SkillResBean because onResponse casts the data to it.
        return SkillResBean.class;
    }
}
