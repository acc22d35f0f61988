/*
 * Turns the result of a coupon load into an in-app coupon dialog and a delivery report for the
 * push that asked for it. On success it packs the push text and coupon fields into a Bundle and
 * posts it to a VipCouponHandler of the owning service, which reads the same keys; either way a
 * status keyed "ct_qmid" goes to ArticleLinkHandler.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Bundle;
import android.os.Message;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.dormevio.zhiyue.android.view.task.CouponLoader;

class CouponFetchCallback implements CouponLoader.Callback {

    /**
     * Owner of the handler class and of the application used for reports.
     */
    final MessageNotifyService service;

    final PushVO pushVo;
    final String message;

    CouponFetchCallback(MessageNotifyService service, PushVO pushVo, String message) {
        this.service = service;
        this.pushVo = pushVo;
        this.message = message;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onLoaded(Exception e, CouponItemMeta coupon) {
        // A null coupon without an exception also counts as a failure and is reported as
        // ARTICLE_GET_FAIL.
        if (e == null && coupon != null) {

            Bundle bundle = new Bundle();
            bundle.putString("title", pushVo.getMsg());
            // Only the first image id is passed; with no images the "image" key is absent and the
            // handler reads null.
            if (coupon.getImages() != null && coupon.getImages().size() > 0) {
                bundle.putString("image", coupon.getImages().get(0).getImageId());
            }
            bundle.putString("name", coupon.getTitle());
            bundle.putString("from", coupon.getFrom());
            bundle.putString("to", coupon.getTo());
            Message msg = new Message();
            msg.setData(bundle);
            // VipCouponHandler is an inner class, so it has to be created through the service
            // instance.
            service.new VipCouponHandler().sendMessage(msg);

            new ArticleLinkHandler(service.application).report(pushVo.getCt() + "_" + pushVo.getQmid(), message,
                    ArticleLinkHandler.Status.NOTIFICATION_INAPP);

        } else {
            new ArticleLinkHandler(service.application).report(pushVo.getCt() + "_" + pushVo.getQmid(), message,
                    ArticleLinkHandler.Status.ARTICLE_GET_FAIL);
        }
    }
}
