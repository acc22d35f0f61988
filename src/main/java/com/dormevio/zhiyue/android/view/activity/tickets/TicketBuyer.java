/*
 * Runs a purchase in steps, with each callback running on the main thread. buy checks sign-in,
 * then asks the server in the background for an order and its pay parameters. A free ticket is
 * reported as bought at once; otherwise payWithWechat sends the pay request and starts
 * waitForPayResult. That method polls a per-order result store through handler until an answer
 * appears, the checks run out or the activity is finishing, and it reports a success to the server
 * before counting it. Every path through these methods ends in one call to the Callback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Buys a ticket for the signed-in user (anonymous users sign in first). The server makes the
 * order; a ticket with a price is paid through WeChat Pay, and the purchase counts only once
 * WeChat reports the payment and the server accepts that report.
 */
public class TicketBuyer {

    /** Told how a purchase ended; sellId names the bought ticket. */
    public interface Callback {
        void onBought(String sellId);

        void onBuyFailed(String message);
    }

    /**
     * Request code under which the sign-in screen is started when an anonymous user tries to buy.
     */
    static final int REQUEST_LOGIN = 10091;
    /**
     * The same pay-way code is sent both when creating the order and when reporting its result.
     */
    static final String PAY_WAY_WECHAT = "1";
    /** How often and how long the WeChat answer is waited for. */
    static final long PAY_CHECK_MS = 1000L;
    /**
     * With PAY_CHECK_MS at 1000, 120 retries after the first look give the user about two minutes
     * in WeChat before the purchase is reported as unfinished.
     */
    static final int PAY_CHECKS = 120;

    final Activity activity;
    /**
     * Created on the thread that builds the TicketBuyer and bound to that thread's looper, so the
     * polling runnables run there.
     */
    final Handler handler = new Handler();

    public TicketBuyer(Activity activity) {
        this.activity = activity;
    }

    public void buy(final long ticketId, final VoTicket ticket, final String source, final Callback callback) {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        // Anonymous users are sent to sign in instead. onBuyFailed(null) lets the caller re-enable
        // its button without showing a message.
        if (model.isUserAnonymous()) {
            VipLoginActivity.startForResult(activity, REQUEST_LOGIN);
            callback.onBuyFailed(null);
            return;
        }
        new AsyncTask<Void, Void, OrderPayParams>() {
            @Override
            protected OrderPayParams doInBackground(Void... params) {
                try {
                    // Any exception from the order request becomes null, so onPostExecute handles
                    // it the same way as a missing order id.
                    return model.payPay(model.getUserId(), String.valueOf(ticketId), PAY_WAY_WECHAT,
                            ticket.getPrice(), 0);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderPayParams pay) {
                // An order id is required on every path: it is what the callback receives, and for
                // paid tickets it is the key under which the WeChat answer is looked up.
                if (pay == null || pay.getOrderId() == null) {
                    callback.onBuyFailed("购买失败");
                } else if (ticket.getPrice() <= 0) {
                    callback.onBought(pay.getOrderId());
                } else {
                    payWithWechat(pay, callback);
                }
            }
        }.execute();
    }

    void payWithWechat(OrderPayParams pay, Callback callback) {
        // The WeChat API object is built with the app id taken from the server's pay parameters.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, pay.getAppId());
        PayReq req = new PayReq();
        req.appId = pay.getAppId();
        req.partnerId = pay.getPartnerId();
        req.prepayId = pay.getPrepayId();
        req.nonceStr = pay.getNonceStr();
        req.timeStamp = pay.getTimeStamp();
        req.packageValue = pay.getPackageValue();
        req.sign = pay.getSign();
        // The order id goes into extData and is also the key that waitForPayResult polls under.
        req.extData = pay.getOrderId();
        // A false return from sendReq means the request was not handed to WeChat, so no polling is
        // started.
        if (!api.sendReq(req)) {
            callback.onBuyFailed("无法打开微信支付");
            return;
        }
        waitForPayResult(pay.getOrderId(), callback, PAY_CHECKS);
    }

    /**
     * Looks for the WeChat answer the pay entry screen stores by order id; a success is reported to
     * the server before the ticket counts as bought.
     */
    void waitForPayResult(final String orderId, final Callback callback, final int checksLeft) {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        // Read again on every check; null means no answer has been stored for this order yet.
        final ActionMessage result = model.getOrderManagers().getOrderWxPayResultManager().getItem(orderId);
        if (result == null) {
            // Polling stops when checksLeft reaches zero or the activity is finishing, and both
            // cases are reported as an unfinished payment. Starting from 120, the 121st look runs
            // with checksLeft 0 and gives up if still null.
            if (checksLeft > 0 && !activity.isFinishing()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitForPayResult(orderId, callback, checksLeft - 1);
                    }
                }, PAY_CHECK_MS);
            } else {
                callback.onBuyFailed("支付未完成");
            }
            return;
        }
        // Any non-zero code counts as not paid, and no report is sent to the server.
        if (result.getCode() != 0) {
            callback.onBuyFailed("支付未完成");
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // The purchase counts only when the report call returns non-null and throws
                    // nothing; an exception is turned into false.
                    return model.payReportPayResult(model.getUserId(), orderId, PAY_WAY_WECHAT, "0") != null;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean accepted) {
                // accepted is never null here because doInBackground returns only true or false.
                if (accepted) {
                    callback.onBought(orderId);
                } else {
                    callback.onBuyFailed("支付结果确认失败");
                }
            }
        }.execute();
    }

    /** A sign-in for a purchase came back; the user taps buy again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
