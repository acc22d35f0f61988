/*
 * Fetches a coupon preview by id on a background thread, calling onBegin on the main thread first
 * and then onLoaded with either the caught exception or the coupon. Each load call executes a new
 * AsyncTask, so overlapping loads each report on their own.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

/**
 * Loads a coupon by id in the background.
 */
public class CouponLoader {

    public interface Callback {
        void onBegin();

        void onLoaded(Exception e, CouponItemMeta coupon);
    }

    final ZhiyueModel zhiyueModel;

    public CouponLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void load(final String couponId, final Callback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return zhiyueModel.previewCoupon(couponId);
                } catch (Exception e) {
                    // Returned instead of thrown so the failure reaches onLoaded on the main
                    // thread; any other result is cast to CouponItemMeta there.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    callback.onLoaded((Exception) result, null);
                } else {
                    callback.onLoaded(null, (CouponItemMeta) result);
                }
            }
        }.execute();
    }
}
