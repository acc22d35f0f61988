/*
 * Response handler for a keyword-tag request about one article. It asks the base class to parse
 * the body as a KeyWordTagBean. When the response passes awm, the code is 0 and show is 1, it
 * stores a key-type record under the article id in the model and refreshes the feed adapter.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.job.KeyWordTagBean;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * 关键词标记响应回调
 *
 */
class KeyWordTagResponseHandler extends com.okhttplib.a.e {

    final DistrictMenuWithFeedController controller;
    /**
     * Chooses the branch: 0 takes the category from the response, and any other value takes the
     * area from the article detail.
     */
    final int keyType;
    final VoArticleDetail detail;

    KeyWordTagResponseHandler(DistrictMenuWithFeedController controller, int keyType, VoArticleDetail detail) {
        this.controller = controller;
        this.keyType = keyType;
        this.detail = detail;
    }

    @Override
    public Class parserResultBean() {
        return KeyWordTagBean.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass handler runs first on every response.
        super.onResponse(response);
        if (response.awm()) {
            KeyWordTagBean keyWordTagBean = (KeyWordTagBean) response.getData();
            // A code other than 0, or a show value other than 1, is dropped without any feedback.
            if (keyWordTagBean.getCode() == 0) {
                KeyWordTagBean.KeyWordTagDataBean keyWordTagDataBean = keyWordTagBean.getData();
                if (keyWordTagDataBean != null && keyWordTagDataBean.getShow() == 1) {
                    KeyTypeObj keyTypeObj = new KeyTypeObj();
                    keyTypeObj.setKeyType(keyType);
                    // Each branch stores and refreshes only when its data is present. A null
                    // category or a blank area name leaves the model unchanged, and the record
                    // built above is discarded.
                    if (keyType == 0) {
                        CategoryItemBean categoryItemBean = keyWordTagDataBean.getCategory();
                        if (categoryItemBean != null) {
                            keyTypeObj.setCategoryItemBean(categoryItemBean);
                            controller.zhiyueModel.setArtKey(detail.getId(), keyTypeObj);
                            controller.feedAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (StringUtils.isNotBlank(detail.getAreaName())) {
                            keyTypeObj.setAreaId(detail.getAreaId());
                            keyTypeObj.setAreaName(detail.getAreaName());
                            controller.zhiyueModel.setArtKey(detail.getId(), keyTypeObj);
                            controller.feedAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
