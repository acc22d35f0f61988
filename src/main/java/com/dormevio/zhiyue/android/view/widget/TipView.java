/*
 * Holder for a top message bar inflated from layout_top_message_bar. It keeps the root view, a
 * description text and left and right icons, and offers setters for the text, icons, left-icon
 * visibility and click listeners. The caller must add getRoot() to a parent itself, because
 * inflation does not attach it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class TipView {
    private View root;
    private final TextView descText;
    private final ImageView leftIcon;
    private final ImageView rightIcon;

    public TipView(Context ctx, ViewGroup parent) {
        // Passing the parent with attachToRoot false builds layout params for the root from that
        // parent without adding the root to it.
        this.root = LayoutInflater.from(ctx).inflate(R.layout.layout_top_message_bar, parent, false);
        this.descText = (TextView) this.root.findViewById(R.id.tv_ltmb_desc);
        this.leftIcon = (ImageView) this.root.findViewById(R.id.iv_ltmb_left);
        this.rightIcon = (ImageView) this.root.findViewById(R.id.iv_ltmb_right);
        // Making the icon clickable lets it consume its own taps instead of passing them to the
        // root.
        this.rightIcon.setClickable(true);
    }

    /**
     * 获取根View
     */
    public View getRoot() {
        return root;
    }

    /**
     * 设置描述
     */
    public void setDesc(String desc) {
        // These null checks cover a layout that lacks the expected ids, in which case findViewById
        // returns null.
        if (descText != null) {
            descText.setText(desc);
        }
    }

    /**
     * 设置左边icon
     */
    public void setLeftIconRes(int res) {
        if (leftIcon != null) {
            leftIcon.setImageResource(res);
        }
    }

    /**
     * 设置右边icon
     */
    public void setRightIconRes(int res) {
        if (rightIcon != null) {
            rightIcon.setImageResource(res);
        }
    }

    /**
     * 设置左边icon是否显示
     */
    public void setLeftIconVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        if (leftIcon != null) {
            leftIcon.setVisibility(visibility);
        }
    }

    /**
     * Fires for taps anywhere on the bar except the clickable right icon.
     */
    public void setOnRootClickListener(View.OnClickListener listener) {
        if (root != null) {
            root.setOnClickListener(listener);
        }

    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        if (rightIcon != null) {
            rightIcon.setOnClickListener(listener);
        }

    }

}
