/*
 * Handles the big-city area lookup that DistrictHeadView.queryBigcityArea sends after each
 * location fix. Nothing happens unless response.awm() is true and the bean code is "0" with a data
 * item. A user with no chosen big-city area name gets the looked-up area: its name is shown, the
 * choice row is hidden, and a startup reload runs when the id differs from the stored geo area id.
 * The geo area id is then stored for any user.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaGetBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class BigcityAreaCallback extends com.okhttplib.a.e {
    final DistrictHeadView header;

    BigcityAreaCallback(DistrictHeadView header) {
        this.header = header;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.awm()) {
            CityMetaGetBean bean = (CityMetaGetBean) response.getData();
            if (bean != null && "0".equals(bean.getCode())) {
                CityMetaBeanDataItem item = bean.getData();
                User user = header.model.getUser();
                if (null != item) {
                    int areaId = item.getAreaId();
                    if (null == user || StringUtils.isBlank(user.getBigcityAreaName())) {
                        // The flag is marked before the feed request, so this branch fires at most
                        // once across all lookups, not once per fix.
                        if (!header.userSettings.hasShownLocationTip()) {
                            header.userSettings.markLocationTipShown();
                            header.notifyAreaSelected(String.valueOf(areaId), item.getName());
                        }
                    }
                    if (null == user || StringUtils.isBlank(user.getBigcityAreaName())) {
                        header.setLocationName(item.getName());
                        header.locationChoiceView.setVisibility(View.GONE);
                        if (StringUtils.equals(header.model.getGeoAreaId(), String.valueOf(areaId)) == false && header.menuController != null) {
                            header.menuController.loadStartup(true, String.valueOf(areaId));
                        }
                    }
                    header.model.setGeoAreaId(String.valueOf(areaId));
                }
            }
        }
    }

    /**
     * Matches the CityMetaGetBean cast applied to response.getData() in onResponse.
     */
    @Override
    public Class parserResultBean() {
        return CityMetaGetBean.class;
    }
}
