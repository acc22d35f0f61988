/*
 * A bottom popup that shows one notice: a title, an optional icon, text and an optional link. The
 * constructor inflates the layout once and keeps the three views. show refills them from a
 * NotifyDataMeta, sets or clears the link click, and shows the window only when it is hidden.
 * SnackPopShowRunnable creates one of these per notice and calls show on the UI thread.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;

public class PopupDialog extends PopupWindow {

    private LinearLayout layout;
    private View contentView;
    Activity activity;

    private final TextView tvTitle;
    private final ImageView iconView;
    private final TextView contentText;

    public PopupDialog(Activity context) {
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_snack, null);
        layout = (LinearLayout) contentView.findViewById(R.id.snack_pop_layout);
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Not focusable and not outside-touchable, so the window takes no key focus while it is
        // up.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.SnackPopAnimation);

        contentView.findViewById(R.id.iv_close).setOnClickListener(new SnackPopCloseClickListener(this));

        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        iconView = (ImageView) contentView.findViewById(R.id.iv_content_icon);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
    }


    public void show(View aLabel, NotifyDataMeta notifyDataMeta, int offsetY) {
        if (null == notifyDataMeta) {
            return;
        }
        String title;
        // Title and text fall back to the empty string, so a blank field never keeps text from an
        // earlier call on the same popup.
        if (StringUtils.isNotBlank(notifyDataMeta.getTitle())) {
            title = notifyDataMeta.getTitle();
        } else {
            title = "";
        }
        tvTitle.setText(title);

        if (StringUtils.isNotBlank(notifyDataMeta.getImageId())) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(iconView, notifyDataMeta.getImageId(), 0, 0);
        } else {
            iconView.setVisibility(View.GONE);
        }

        String text;
        if (StringUtils.isNotBlank(notifyDataMeta.getText())) {
            text = notifyDataMeta.getText();
        } else {
            text = "";
        }
        contentText.setText(text);

        NotifyDataMeta.LinkBean link = notifyDataMeta.getLink();
        // Clearing the listener when there is no link stops an earlier notice's link from staying
        // clickable.
        if (link != null) {
            layout.setOnClickListener(new LinkClickListener(this, link));
        } else {
            layout.setOnClickListener(null);
        }

        // Only a hidden popup is shown. It is anchored to the bottom of aLabel's window, raised by
        // offsetY, and a DismissRunnable is posted 3000 ms later. A call made while the popup is
        // showing dismisses it instead, and the content just set is not displayed.
        if (!isShowing()) {
            showAtLocation(aLabel, Gravity.BOTTOM, 0, offsetY);

            contentView.postDelayed(new DismissRunnable(this), 3000L);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
