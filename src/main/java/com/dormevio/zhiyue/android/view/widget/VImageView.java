/*
 * Badge image filled by setData. With no icon it is hidden. Otherwise the icon is loaded through
 * ImageLoader, and when a link is given a tap opens that link in a viewing activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * The "V" badge shown beside verified users: hidden without an icon; with a link, a tap opens
 * it.
 */
public class VImageView extends ImageView implements View.OnClickListener {

    private String link;

    public VImageView(Context context) {
        super(context);
    }

    public VImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String icon, String link) {
        // The link is saved before the icon check, so it is replaced on every call.
        this.link = link;
        if (TextUtils.isEmpty(icon)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(icon, this);
        // An empty link removes the click listener, so onClick is reached only through a listener
        // that was set for a non-empty link.
        setOnClickListener(TextUtils.isEmpty(link) ? null : this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
