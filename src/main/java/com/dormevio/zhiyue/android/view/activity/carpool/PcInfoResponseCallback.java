/*
 * Handles the reply to the helper's saved-post request. If the PcInfoBean result is 0, its data
 * goes to fillForm. Otherwise any non-blank server message is shown.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class PcInfoResponseCallback extends com.okhttplib.a.e {
    final CarpoolHelperActivity helperActivity;

    PcInfoResponseCallback(CarpoolHelperActivity helperActivity) {
        this.helperActivity = helperActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Nothing happens when awm() is false or the body is null, so the form keeps the defaults
        // set by initData.
        if (response.awm()) {
            PcInfoBean bean = (PcInfoBean) response.getData();
            if (bean != null) {
                if (bean.getResult() == 0) {
                    helperActivity.fillForm(bean.getData());
                } else {
                    if (StringUtils.isNotBlank(bean.getMessage())) {
                        helperActivity.showMessage(bean.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return PcInfoBean.class;
    }
}
