/*
 * Pull-to-refresh view holder for the BGA refresh layout that shows a static image, which grows
 * while pulled, and swaps it for a gif while refreshing. getRefreshHeaderView inflates the layout
 * once and is where imageView and gifView are assigned, so it has to run before any state or scale
 * callback, which would otherwise touch null views. Each state callback sets the visibility of
 * both views and logs the state name.
 */
package com.dormevio.zhiyue.android.view.activity.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.dormevio.zhiyue.android.R;

import pl.droidsonroids.gif.GifImageView;

public class GifRefreshFooter extends BGARefreshViewHolder {
    ImageView imageView;
    GifImageView gifView;

    public GifRefreshFooter(Context context, boolean hasGoneTextView) {
        super(context, hasGoneTextView);
    }

    @Override
    public View getRefreshHeaderView() {
        // Inflated once and cached in the holder's mRefreshHeaderView; later calls return the same
        // view.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.ll, null);
            // Stays transparent unless a color or drawable resource other than -1 was configured.
            mRefreshHeaderView.setBackgroundColor(Color.TRANSPARENT);
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            // mRefreshViewBackgroundDrawableRes is applied after mRefreshViewBackgroundColorRes, so when neither is -1, mRefreshViewBackgroundDrawableRes's background replaces mRefreshViewBackgroundColorRes's.
            if (mRefreshViewBackgroundDrawableRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }

            imageView = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
            gifView = (GifImageView) mRefreshHeaderView.findViewById(R.id.giv_ll);
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float fraction, int maxHeadDragFraction) {
        // Maps the drag fraction onto 0.2 to 1.0: fraction 0 gives 0.2, 0.5 gives 0.6 and 1 gives
        // 1.0.
        float scale = 0.2f + fraction * 0.8f;
        ViewCompat.setScaleX(imageView, scale);
        ViewCompat.setScaleY(imageView, scale);
        Log.d("GifViewHolder", "handleScale");
    }

    @Override
    public void changeToIdle() {
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToIdle");
    }

    @Override
    public void changeToPullDown() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToPullDown");
    }

    @Override
    public void changeToReleaseRefresh() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToReleaseRefresh");
    }

    @Override
    public void changeToRefreshing() {
        imageView.setVisibility(View.GONE);
        // changeToRefreshing is the only state that shows the gif; every other state hides it.
        gifView.setVisibility(View.VISIBLE);
        Log.d("GifViewHolder", "changeToRefreshing");
    }

    @Override
    public void onEndRefreshing() {
        // After refreshing ends the static image stays visible, unlike changeToIdle, which hides
        // both views.
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "onEndRefreshing");
    }
}
