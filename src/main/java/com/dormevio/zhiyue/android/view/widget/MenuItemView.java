/*
 * Builds one horizontal row in code: an icon beside a vertical stack of title and description.
 * Callers fill it through the setters, and setSelected filters the selected state by style.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.navigation.style.MenuItemStyle;

/**
 * Row of the side menu: the column's icon, title and an optional description. A row of the
 * ACTION style only opens something, so it never shows as selected.
 */
public class MenuItemView extends LinearLayout {

    /**
     * Fixed at construction; only setSelected reads it.
     */
    final MenuItemStyle style;
    final ImageView iconView;
    final TextView titleView;
    final TextView descriptionView;

    public MenuItemView(Context context, MenuItemStyle style) {
        super(context);
        this.style = style;
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        texts.addView(titleView);
        texts.addView(descriptionView);
        addView(texts);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void showDescription() {
        descriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the text column shrinks instead of keeping an empty line.
     */
    public void hideDescription() {
        descriptionView.setVisibility(View.GONE);
    }

    public void setIcon(String url) {
        // The icon is loaded from url through the shared ImageLoader instance.
        ImageLoader.getInstance().displayImage(url, iconView);
    }

    @Override
    public void setSelected(boolean selected) {
        // Every other style passes the flag through unchanged. ACTION always ends up unselected,
        // even when true is asked for.
        super.setSelected(selected && style != MenuItemStyle.ACTION);
    }
}
