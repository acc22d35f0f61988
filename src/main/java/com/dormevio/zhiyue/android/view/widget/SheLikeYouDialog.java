/*
 * Full-screen dialog that shows itself as soon as it is built. The close icon and the root view
 * get click listeners that hold this dialog, and taps outside the window do not cancel it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;

/**
 * 用途：他喜欢你弹窗
 */

public class SheLikeYouDialog extends Dialog {

    private Context context;

    /**
     * Building this dialog also displays it, so construct it only at the moment it should appear.
     */
    public SheLikeYouDialog(Context context) {
        super(context, R.style.normal_dialog);

        this.context = context;

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.dialog_she_like_you, null);
        // With an Activity context the root view is made at least as large as the display; other
        // contexts keep the layout's own size.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            view.setMinimumHeight(display.getHeight());
            view.setMinimumWidth(display.getWidth());
        }
        view.findViewById(R.id.iv_dleo_close).setOnClickListener(new SheLikeCloseListener(this));
        view.setOnClickListener(new SheLikeContainerListener(this));
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        show();
    }
}
