/*
 * Full-screen dialog that shows itself as soon as it is built. Clicking the close icon or the root
 * view dismiss it through SuperLikeCloseListener and SuperLikeContainerListener, while taps
 * outside the window do nothing.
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
 * 用途：发布超级喜欢的弹窗
 */

public class SuperLikeDialog extends Dialog {

    private Context context;

    /**
     * Building this dialog also displays it, so construct it only at the moment it should appear.
     */
    public SuperLikeDialog(Context context) {
        super(context, R.style.normal_dialog);

        this.context = context;

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.dialog_send_super_like_you, null);
        // With an Activity context the root view is made at least display-sized, so its
        // dismiss-on-click covers the screen; other contexts keep the layout's own size.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            view.setMinimumHeight(display.getHeight());
            view.setMinimumWidth(display.getWidth());
        }
        view.findViewById(R.id.iv_dleo_close).setOnClickListener(new SuperLikeCloseListener(this));
        view.setOnClickListener(new SuperLikeContainerListener(this));
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        show();
    }
}
