/*
 * Builds a link preview row in code inside the given container, replacing whatever the container
 * held: a square picture beside a column with a one-line title and a one-line address. The setters
 * fill these views afterwards, and a click on the container goes to the listener set by
 * setOnClickListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * Preview of a link in its bar: picture, title and address. Only web links (type 0) show the
 * address.
 */
public class LinkPreviewView {

    final ViewGroup container;
    final ImageView picView;
    final TextView titleView;
    final TextView urlView;

    public LinkPreviewView(Activity activity, ViewGroup container) {
        this.container = container;
        LinearLayout row = new LinearLayout(activity);
        // 48 dp turned into pixels: at density 2.0 the picture is 96 px square.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        picView = new ImageView(activity);
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(picView, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setSingleLine(true);
        urlView = new TextView(activity);
        urlView.setSingleLine(true);
        texts.addView(titleView);
        texts.addView(urlView);
        row.addView(texts);
        // The container is emptied first, so building a second preview over it still leaves a
        // single row.
        container.removeAllViews();
        container.addView(row);
    }

    public void setLink(String title, String url) {
        titleView.setText(title);
        urlView.setText(url);
    }

    public void setPic(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            // A null or empty url clears the picture instead of keeping the previous link's image.
            picView.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().displayImage(imageUrl, picView);
        }
    }

    public void setLinkType(int type) {
        // Any type other than 0 hides the address, and GONE also frees its space, so the title
        // sits alone.
        urlView.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the container, so the whole preview is one tap target.
        container.setOnClickListener(listener);
    }
}
