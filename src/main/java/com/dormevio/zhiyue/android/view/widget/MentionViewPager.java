/*
 * Inflates the viewpage_item layout and drives its UninterceptableViewPager, acting as the pager's
 * page-change listener. setData swaps in the headlines, rebuilds every page through
 * MentionAdapter, redraws the dots and restarts the timer. onPageSelected keeps currentPosition
 * and the dots in step and reports each change to the AtomClickListener. The Handler holds at most
 * one pending autoScrollTask: startAutoScroll reposts it, onPause removes it, and the paused flag
 * gates it. The host's onResume and onPause should be forwarded here so the timer stops while the
 * page is hidden.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.validate.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Headline banner: one page per headline (its image and title) that advances every intervalMs
 * unless touched, with a dot per page below it.
 */
public class MentionViewPager implements ViewPager.OnPageChangeListener {

    /**
     * Receives taps on a headline's card, and every page change with the index left and the index
     * reached.
     */
    public interface AtomClickListener {
        void onItemClick(CardMetaAtom atom, int position);

        void onIndexChanged(int prevIndex, int newIndex);
    }

    /** Views of one page. */
    public static class MentionAdapterHolder {
        /**
         * Back-reference so that listeners given only the holder can reach the banner.
         */
        final MentionViewPager viewPager;
        ImageView image;
        TextView title;

        MentionAdapterHolder(MentionViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }

    final Activity activity;
    final View bannerView;
    final UninterceptableViewPager pager;
    final LinearLayout indicatorContainer;
    final PagerAdapter adapter;
    final AtomClickListener itemClickListener;
    final boolean showIndicator;
    /**
     * Width in pixels; the page height and the requested image size both come from width times
     * heightRatio.
     */
    final int width;
    final float heightRatio;
    /**
     * Delay between automatic page turns in milliseconds; zero or less turns the timer off in
     * startAutoScroll.
     */
    final int intervalMs;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the banner, and
     * autoScrollTask runs there.
     */
    final Handler handler = new Handler();
    final Runnable autoScrollTask = new AutoScrollTask(this);
    /**
     * Never null, because setData replaces a null list with an empty one; the adapter reads this
     * list for both count and pages.
     */
    List<HeadLine> headLines = new ArrayList<HeadLine>();
    /**
     * Index of the page last selected, passed as prevIndex on the next change; setData resets it
     * to 0.
     */
    int currentPosition;
    boolean isTouching;
    /**
     * Set by onPause and cleared by onResume; while it is true, startAutoScroll posts nothing.
     */
    boolean paused;

    public MentionViewPager(Activity activity, int width, float heightRatio, int intervalMs,
            AtomClickListener itemClickListener, boolean showIndicator) {
        this.activity = activity;
        this.width = width;
        this.heightRatio = heightRatio;
        this.intervalMs = intervalMs;
        this.itemClickListener = itemClickListener;
        this.showIndicator = showIndicator;
        // Inflated with no parent, so the caller must add getBannerView() to its own hierarchy.
        bannerView = View.inflate(activity, R.layout.viewpage_item, null);
        pager = (UninterceptableViewPager) bannerView.findViewById(R.id.uvp_vi);
        indicatorContainer = (LinearLayout) bannerView.findViewById(R.id.headline_nav);
        adapter = new MentionAdapter();
        // The adapter is attached before any data arrives, so the pager stays empty until setData.
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        pager.setOnTouchListener(new AutoScrollTouchListener(this));
        // Sets the initial height: for example, width 720 and heightRatio 0.5 give 360 pixels. The
        // cast truncates any fraction.
        setPagerHeight((int) (width * heightRatio));
    }

    public UninterceptableViewPager getPager() {
        return pager;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setPagerHeight(int height) {
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        // A pager not yet placed in a parent may have no params, so new ones are made that match
        // the parent's width.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        pager.setLayoutParams(lp);
    }

    public void setData(List<HeadLine> headLines) {
        this.headLines = headLines == null ? new ArrayList<HeadLine>() : headLines;
        currentPosition = 0;
        // Because getItemPosition returns POSITION_NONE, this drops every existing page and builds
        // new ones from the new list.
        adapter.notifyDataSetChanged();
        // Back to the first page; currentPosition was zeroed just above, so the next change
        // reports 0 as the previous index.
        pager.setCurrentItem(0);
        // Old dots are removed even when none will be drawn, so a list with one headline or none
        // leaves no dots behind.
        indicatorContainer.removeAllViews();
        if (showIndicator && this.headLines.size() > 1) {
            for (int i = 0; i < this.headLines.size(); i++) {
                ImageView dot = new ImageView(activity);
                indicatorContainer.addView(dot);
            }
            updateIndicators(0);
        }
        // Restarts the timer from a full interval and drops any pending turn.
        startAutoScroll();
    }

    private void updateIndicators(int selected) {
        // The selected index gets the focus drawable and wider 12 by 6 dp params; every other dot
        // gets the normal drawable at 6 by 6 dp. New params objects are made on every call.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            View dot = indicatorContainer.getChildAt(i);
            dot.setBackgroundResource(i == selected ? R.drawable.indicator_headline_pager_focus_new
                    : R.drawable.indicator_headline_pager_normal);
            dot.setLayoutParams(i == selected ? getFocusIndicatorParams() : getNormalIndicatorParams());
        }
    }

    final void startAutoScroll() {
        // Removing first keeps at most one autoScrollTask queued, however often this is called.
        handler.removeCallbacks(autoScrollTask);
        if (intervalMs > 0 && !paused) {
            handler.postDelayed(autoScrollTask, intervalMs);
        }
    }

    public void onResume() {
        paused = false;
        startAutoScroll();
    }

    public void onPause() {
        paused = true;
        // The pending turn is dropped so nothing fires while the host is in the background.
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Read before it is overwritten, so the listener gets both indices.
        int prev = currentPosition;
        currentPosition = position;
        updateIndicators(position);
        if (itemClickListener != null) {
            itemClickListener.onIndexChanged(prev, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static LinearLayout.LayoutParams getNormalIndicatorParams() {
        int size = dp(6);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = dp(3);
        lp.rightMargin = dp(3);
        return lp;
    }

    public static LinearLayout.LayoutParams getFocusIndicatorParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(12), dp(6));
        lp.leftMargin = dp(3);
        lp.rightMargin = dp(3);
        return lp;
    }

    private static int dp(int value) {
        // Converts dp to pixels with the system display density and rounds half up. At density
        // 2.75, dp(6) is 16.5 + 0.5 = 17.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** One page per headline; a tap reports the headline's card to itemClickListener. */
    class MentionAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows headLines, so the list may only change together with a
            // notifyDataSetChanged call, as setData does.
            return headLines.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // After any data change every page counts as gone, so the pager rebuilds them all
            // instead of keeping pages that may show old headlines.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            HeadLine headLine = headLines.get(position);
            MentionAdapterHolder holder = new MentionAdapterHolder(MentionViewPager.this);
            FrameLayout page = new FrameLayout(activity);
            holder.image = new ImageView(activity);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.title = new TextView(activity);
            // White title on a translucent black strip along the bottom of the image.
            holder.title.setTextColor(0xffffffff);
            holder.title.setBackgroundColor(0x66000000);
            holder.title.setSingleLine(true);
            page.addView(holder.title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            holder.title.setText(headLine.getTitle());
            // The image is requested at the banner's size, width by width times heightRatio, the
            // same height the constructor gave the pager.
            ImageLoader.getInstance().displayImage(holder.image, headLine.getImageId(), width, (int) (width * heightRatio));
            // The holder is kept as the tag so that code holding only the page can reach its
            // views.
            page.setTag(holder);
            // The position is fixed when the page is made; it stays right because setData rebuilds
            // every page.
            page.setOnClickListener(new CardAtomClickListener(holder, headLine.getAtom(), position));
            page.setOnTouchListener(new MentionTouchFlagListener(holder));
            page.setOnLongClickListener(new CardAtomLongClickListener(holder));
            // PagerAdapter requires instantiateItem to add the view to the container itself.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view that instantiateItem returned.
            container.removeView((View) object);
        }
    }
}
