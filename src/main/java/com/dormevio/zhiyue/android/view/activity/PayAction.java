/*
 * JavaScript action named pay that starts WebPayActivity with an order id and amount, then loads a
 * callback URL from the result back into the WebView.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;

public class PayAction extends JsAction {

    static int actionType = 2;

    Activity activity;

    WebView webView;

    int payType;

    public PayAction(Activity activity, WebView webView, int payType) {
        super("pay", actionType);
        this.activity = activity;
        this.webView = webView;
        this.payType = payType;
    }

    public String getPayAmount() {
        return getArg(0);
    }

    public String getPayOrderId() {
        return getArg(1);
    }

    @Override
    public void execute() {
        String orderId = getPayOrderId();
        String amount = getPayAmount();
        // Note the argument order: amount is argument 0 and order id is argument 1. If either is
        // blank, no payment screen opens.
        if (StringUtils.isNotBlank(orderId) && StringUtils.isNotBlank(amount)) {
            WebPayActivity.start(activity, orderId, amount, payType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && webView!=null) {
            // The result's WEBCB extra holds the URL to load; a null intent, a null WebView or a
            // blank URL leaves the page unchanged.
            String url = data.getStringExtra("WEBCB");
            if (StringUtils.isNotBlank(url)) {
                webView.loadUrl(url);
            }
        }
    }

}
