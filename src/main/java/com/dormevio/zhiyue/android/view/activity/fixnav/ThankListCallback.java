/*
 * Handles the thank-list response. After the base class processes the response, ThankItemsBuilder
 * builds a popup stored in activity.thankWindow. This happens only when awm() is true, the bean's
 * code is 0 and its data holds at least one item; in every other case thankWindow is left as it
 * was.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankBean;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankData;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;
import com.dormevio.zhiyue.android.view.widget.ThankItemsBuilder;

import java.io.IOException;
import java.util.List;

class ThankListCallback extends com.okhttplib.a.e {
    final FixNavActivity activity;

    ThankListCallback(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 apiResponse) throws IOException {
        // The base handling runs before the checks below.
        super.onResponse(apiResponse);
        if(apiResponse.awm()) {
            MutualNewThankBean thankBean = (MutualNewThankBean) apiResponse.getData();
            if (thankBean != null && thankBean.getCode() == 0) {
                MutualNewThankData thankData = thankBean.getData();
                if (thankData != null) {
                    List<MutualNewThankItem> thanks = thankData.getItems();
                    if (thanks != null&&thanks.size()>0) {
                        activity.thankWindow = ThankItemsBuilder.build(activity,thanks);
                    }
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // getData is cast to MutualNewThankBean above, matching the class named here.
        return MutualNewThankBean.class;
    }
}
