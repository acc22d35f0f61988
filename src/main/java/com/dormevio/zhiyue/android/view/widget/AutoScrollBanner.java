/*
 * Shows a list of items as a ViewPager banner with a row of page indicators, and advances it on a
 * timer. The constructor inflates the banner into the given layout, binds a BannerAdapter whose
 * pages come from the subclass's createPageView, builds the indicators and schedules the first
 * tick. AutoScrollRunnable ticks through the shared handler, reads and writes currentPosition and
 * touching, and reschedules itself through startAutoScroll. IndicatorPageListener restyles the
 * indicators on each page change. Callers pair onPause and onResume with the host lifecycle and
 * call destory to stop ticking.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;

import java.util.List;

public abstract class AutoScrollBanner<T> implements UninterceptableViewPager.OnDispatchEventListener {

    private View rootView;
    /**
     * Package-visible, like several fields below, because AutoScrollRunnable and
     * IndicatorPageListener read and write them directly.
     */
    UninterceptableViewPager viewPager;
    private Context context;
    private List<T> mList;
    final LinearLayout indicatorContainer;
    /**
     * Holds one indicator per page and is built only when the list has more than one item;
     * IndicatorPageListener indexes it by page number.
     */
    ImageView[] indicators;

    PagerAdapter pagerAdapter;
    /**
     * Last page the auto-scroll recorded; it is compared with the pager's current item to detect a
     * manual swipe.
     */
    int currentPosition = 0;
    Handler handler;
    Runnable runnable;
    /**
     * Set by onPause and destory; while it is true, startAutoScroll schedules nothing.
     */
    private boolean paused = false;
    /**
     * True from a down event until the matching up, cancel or outside event; while it is true, a
     * tick only resyncs currentPosition and does not advance.
     */
    boolean touching = false;
    /**
     * Delay between ticks in milliseconds; a value of zero or less disables auto-scroll.
     */
    int intervalMs = 4000;

    public AutoScrollBanner(LinearLayout bannerLayout, Context context, List<T> list, LinearLayout.LayoutParams bannerLp) {

        this.rootView = bannerLayout;
        this.context = context;

        View bannerView = View.inflate(context, R.layout.viewpage_item, null);
        bannerLayout.addView(bannerView, bannerLp);

        // Both views are looked up in bannerLayout, so the inflated viewpage_item must supply both
        // ids.
        viewPager = (UninterceptableViewPager) bannerLayout.findViewById(R.id.uvp_vi);
        indicatorContainer = (LinearLayout) bannerLayout.findViewById(R.id.headline_nav);
        mList = list;
        pagerAdapter = new BannerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is set because updateIndicators also moves the pager back to page
        // 0.
        updateIndicators();
        viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
        viewPager.setOnDispatchEvent(this);

        startAutoScroll();
    }

    public void setBannerLayoutParams(LinearLayout.LayoutParams layoutParams) {
        rootView.setLayoutParams(layoutParams);
    }

    public UninterceptableViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Swaps in the new list, notifies the adapter and rebuilds the indicators; a null or empty
     * list leaves zero pages and an empty indicator row.
     */
    public void setData(List<T> list) {

        if (pagerAdapter == null) {
            pagerAdapter = new BannerAdapter();
        }
        mList = list;
        pagerAdapter.notifyDataSetChanged();
        updateIndicators();
    }

    /**
     * Clears and rebuilds the indicator row: page 0 gets the focus drawable and focus params, and
     * every other page gets the normal drawable. With a single item no indicator is added.
     */
    private void updateIndicators() {
        indicatorContainer.removeAllViews();
        if (mList != null && mList.size() > 0) {

            final int size = mList.size();
            if (size > 1) {
                LinearLayout.LayoutParams mParams = MentionViewPager.getNormalIndicatorParams();
                indicators = new ImageView[size];
                for (int i = 0; i < size; i++) {
                    final ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(mParams);
                    indicators[i] = imageView;
                    if (i == 0) {
                        indicators[i]
                                .setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
                        indicators[i].setLayoutParams(MentionViewPager.getFocusIndicatorParams());
                    } else {

                        indicators[i]
                                .setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                    }
                    indicatorContainer.addView(indicators[i]);
                }
            }
            // Returns to the first page so it matches the focused first indicator.
            viewPager.setCurrentItem(0);
        }
    }

    public void setIndicatorLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        indicatorContainer.setLayoutParams(layoutParams);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            touching = false;
        }

        return false;
    }

    /**
     * Cancels the pending tick but keeps the handler and runnable, so onResume can reschedule
     * them.
     */
    public void onPause() {
        synchronized (this) {
            paused = true;
            if (handler == null || runnable == null) {
                return;
            }
            handler.removeCallbacks(runnable);
        }
    }

    public void onResume() {
        synchronized (this) {
            paused = false;
            startAutoScroll();
        }
    }

    /**
     * Drops the handler and runnable; a later onResume clears paused, and startAutoScroll then
     * recreates both.
     */
    public void destory() {
        paused = true;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = null;
        handler = null;
    }

    /**
     * Schedules one tick after intervalMs, creating the Handler on the calling thread's Looper and
     * the runnable on first use. Removing any pending post first keeps at most one tick queued, so
     * calls from onResume and from each tick don't stack up and speed the scroll.
     */
    final void startAutoScroll() {
        synchronized (this) {
            if (intervalMs > 0 && !paused) {
                if (handler == null) {
                    handler = new Handler();
                }
                if (runnable == null) {
                    runnable = new AutoScrollRunnable(this);
                }
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                handler.postDelayed(runnable, intervalMs);
            }
        }
    }


    /**
     * The page view is returned by instantiateItem as the page key, so by the PagerAdapter
     * contract it must be added to container here; destroyItem removes it again.
     */
    public abstract ImageView createPageView(Context context, ViewGroup container, int position, List<T> list);

    class BannerAdapter extends PagerAdapter {

        BannerAdapter() {
        }

        @Override
        public int getCount() {
            // The count reads mList directly, so swapping the list needs notifyDataSetChanged, as
            // setData does.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(context, container, position, mList);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
