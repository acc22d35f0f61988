/*
 * Builds a vertical layout in code, holding the product name, the count stepper and a confirm
 * button, and sets it as a full-width, wrap-height popup on a white background. The stepper's
 * ceiling is the smaller of maxCount and the stock, it starts at count, and the handler is handed
 * straight to it. Confirm carries no count in its Intent; the page gets the stepper itself through
 * setCountPopupListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

import java.util.Map;

/**
 * Pop-up at the bottom of a product page to choose how many to buy: a count stepper starting at
 * the page's count, at most maxCount and the stock, and a confirm button that reports to the page
 * as result 1 of requestCode.
 */
public class CountDialog extends PopupWindow implements View.OnClickListener {

    /** Told once the dialog has built its count stepper. */
    public interface CountPopupListener {
        void onCountViewReady(IncreaseDecreaseCountView countView);
    }

    final Activity activity;
    final IncreaseDecreaseCountView countView;
    final int requestCode;

    /** The option maps are taken as the page keeps them; the dialog chooses no option. */
    public CountDialog(Activity activity, OrderProductMeta product, Map<String, String> productOptions, int maxCount,
            int requestCode, Map<String, String> buyOptions, int count, IncreaseDecreaseCountView.CountHandler handler) {
        super(activity);
        this.activity = activity;
        this.requestCode = requestCode;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(activity);
        name.setText(product.getName());
        content.addView(name);
        countView = new IncreaseDecreaseCountView(activity);
        // Example: maxCount 10 with a stock of 3 caps the stepper at 3; a stock of 0 gives a
        // ceiling of 0.
        countView.setMaxCount(Math.min(maxCount, product.getStock()));
        countView.setCount(count);
        countView.setCountHandler(handler);
        content.addView(countView);
        Button confirm = new Button(activity);
        confirm.setText(R.string.btn_ok);
        confirm.setOnClickListener(this);
        content.addView(confirm);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Outside touches dismiss the popup, and being focusable lets the stepper's text field
        // receive typing and lets back close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setCountPopupListener(CountPopupListener listener) {
        // The listener is called at once with the stepper and is not kept, so the page gets the
        // view only when it calls this after construction.
        listener.onCountViewReady(countView);
    }

    @Override
    public void onClick(View v) {
        try {
            // createPendingResult delivers resultCode 1 with an empty Intent to the activity's
            // onActivityResult under requestCode; the popup is dismissed here only when the
            // PendingIntent was cancelled.
            activity.createPendingResult(requestCode, new Intent(), 0).send(1);
        } catch (PendingIntent.CanceledException e) {
            dismiss();
        }
    }
}
