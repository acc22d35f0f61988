package com.dormevio.zhiyue.android.view.activity.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.i;

import com.dormevio.zhiyue.android.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The footer view is built once and reused. The state callbacks below only switch between the
 * static image and the gif.
 */
public class GifRefreshFooter extends i {
    ImageView imageView;
    GifImageView gifView;

    public GifRefreshFooter(Context context, boolean hasGoneTextView) {
        super(context, hasGoneTextView);
    }

    @Override
    public View jU() {
        // The view is inflated on the first call only, and later calls return the same instance.
        // imageView and gifView stay null until this has run, and every other callback here
        // dereferences them.
        if (Js == null) {
            Js = View.inflate(mContext, R.layout.ll, null);
            Js.setBackgroundColor(Color.TRANSPARENT);
            if (Kj != -1) {
                Js.setBackgroundResource(Kj);
            }
            // Kk is applied after Kj, so when neither is -1, Kk's background replaces Kj's.
            if (Kk != -1) {
                Js.setBackgroundResource(Kk);
            }

            imageView = (ImageView) Js.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
            gifView = (GifImageView) Js.findViewById(R.id.giv_ll);
        }
        return Js;
    }

    @Override
    public void c(float fraction, int maxHeadDragFraction) {
        // Scale grows linearly from 0.2 to 1.0 with fraction. For example, 0 gives 0.2, 0.5 gives
        // 0.6 and 1 gives 1.0. A fraction above 1 enlarges the image past full size.
        float scale = 0.2f + fraction * 0.8f;
        ViewCompat.setScaleX(imageView, scale);
        ViewCompat.setScaleY(imageView, scale);
        Log.d("GifViewHolder", "handleScale");
    }

    @Override
    public void jV() {
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToIdle");
    }

    @Override
    public void jW() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToPullDown");
    }

    @Override
    public void jX() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToReleaseRefresh");
    }

    @Override
    public void jY() {
        imageView.setVisibility(View.GONE);
        // jY is the only state that shows the gif; every other state hides it.
        gifView.setVisibility(View.VISIBLE);
        Log.d("GifViewHolder", "changeToRefreshing");
    }

    @Override
    public void jZ() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "onEndRefreshing");
    }
}
