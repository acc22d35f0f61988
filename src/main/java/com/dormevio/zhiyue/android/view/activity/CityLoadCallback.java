/*
 * Request callback for the first-level area list of the square location screen: it feeds the city
 * adapter on success and shows the load-failed toast on failure.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.okhttplib.a.e;

/**
 * The first-level areas came: they fill the area list; a failure is told.
 */
class CityLoadCallback extends e<CityMetaBean> {
    final SquareLocationSelectActivity activity;

    CityLoadCallback(SquareLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CityMetaBean data) {
        // A null response or a null list leaves the adapter's current data untouched and shows no
        // message.
        if (data != null && data.getData() != null)
            activity.cityAdapter.setData(data.getData());
    }

    @Override
    public void onFailure(Throwable error, String message) {
        ToastUtils.showLoadFailed(activity);
    }
}
