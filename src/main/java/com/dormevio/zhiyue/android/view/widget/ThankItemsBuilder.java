/*
 * Builds a popup text that counts the given thank items, shows it centred over the activity
 * window, and returns it so the caller can also dismiss it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.util.List;

/**
 * Window over the home page telling how many new thanks arrived; a tap closes it.
 */
public class ThankItemsBuilder {

    public static PopupWindow build(FixNavActivity activity, List<MutualNewThankItem> thanks) {
        TextView text = new TextView(activity);
        // An empty list shows a count of 0.
        text.setText("收到" + thanks.size() + "条新的感谢");
        text.setBackgroundColor(0xcc000000);
        text.setTextColor(0xffffffff);
        text.setPadding(40, 30, 40, 30);
        // -2 is WRAP_CONTENT for both sides, so the popup fits its text.
        final PopupWindow window = new PopupWindow(text, -2, -2);
        text.setOnClickListener(v -> window.dismiss());
        final View anchor = activity.getWindow().getDecorView();
        // Shown later from the decor view's message queue rather than during this call.
        anchor.post(() -> window.showAtLocation(anchor, Gravity.CENTER, 0, 0));
        return window;
    }
}
