/*
 * Extends the pull-to-refresh list with a footer row whose progress bar, image and text show one
 * of four states: more, loading, no more or no data. The library's last-item-visible callback
 * moves the footer from more to loading, and only when the listener reports that a load started.
 * The owner makes every other move through the set methods. An optional TouchEventListener sees
 * touches before the list and may consume them.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Pull-to-refresh list with a footer that loads the next page when the last row shows. After
 * each page the owner resets the footer: setMore (another page can be asked for), setNoMoreData
 * or setNoData (the list is empty).
 */
public class LoadMoreListView extends PullToRefreshListView implements PullToRefreshBase.OnLastItemVisibleListener {

    /** Asked for the next page; returns whether a load started. */
    public interface OnLoadMoreListener {
        boolean onLoadMoreRequested();
    }

    public interface LoadMoreScrollListener extends AbsListView.OnScrollListener {
    }

    /** Sees the list's touch events first; returning true consumes them. */
    public interface TouchEventListener {
        boolean onTouchEvent(MotionEvent event);
    }

    /**
     * Footer states. showState is the single place that assigns state and redraws the footer to
     * match it.
     */
    private static final int STATE_MORE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_NO_DATA = 3;

    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private final ImageView noDataImage;
    /**
     * Starts as no-more, so a new list never asks for a page before setMore is called.
     */
    private int state = STATE_NO_MORE;
    private OnLoadMoreListener loadMoreListener;
    private TouchEventListener touchEventListener;
    /**
     * Text for the no-data state. It is kept in a field so setNoDataText can change it before or
     * while that state shows.
     */
    private String noDataText = "暂无内容";
    private boolean noDataImageVisible = true;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels: density 2.0 gives 24 px on each side, and the cast drops any
        // fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        noDataImage = new ImageView(context);
        noDataImage.setImageResource(R.drawable.ic_launcher);
        footer.addView(noDataImage);
        footerProgress = new ProgressBar(context);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footer.addView(footerText);
        // Added as not selectable, so tapping the footer does not count as an item click.
        getRefreshableView().addFooterView(footer, null, false);
        // The view listens to itself. Another call to setOnLastItemVisibleListener would replace
        // this and stop paging.
        setOnLastItemVisibleListener(this);
        // state already holds STATE_NO_MORE. This call shows the matching text and hides the
        // progress bar and image.
        showState(STATE_NO_MORE);
    }

    private void showState(int newState) {
        state = newState;
        // The progress bar shows only while loading. The image shows only in no-data while
        // noDataImageVisible is true.
        footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        noDataImage.setVisibility(state == STATE_NO_DATA && noDataImageVisible ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_MORE:
                footerText.setText("加载更多");
                break;
            case STATE_LOADING:
                footerText.setText("加载中...");
                break;
            case STATE_NO_MORE:
                footerText.setText("没有更多了");
                break;
            // STATE_NO_DATA, and any other value, shows the adjustable noDataText.
            default:
                footerText.setText(noDataText);
                break;
        }
    }

    /** Another page may be loaded; listener starts it. */
    public void setMore(OnLoadMoreListener listener) {
        // The listener is stored before the redraw so the next last-item callback can reach it.
        // With a null listener the more state stays, but no load ever starts.
        loadMoreListener = listener;
        showState(STATE_MORE);
    }

    public void setLoadingData() {
        showState(STATE_LOADING);
    }

    public void setNoMoreData() {
        showState(STATE_NO_MORE);
    }

    public void setNoData() {
        showState(STATE_NO_DATA);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        // Redraws only while the no-data text is showing. Otherwise the new text is used the next
        // time setNoData runs.
        if (state == STATE_NO_DATA) {
            showState(state);
        }
    }

    public void setNoDataImageVisible(boolean visible) {
        noDataImageVisible = visible;
        // Redraws in every state, though the flag matters only in no-data.
        showState(state);
    }

    /**
     * Hides the footer without touching state, and the paging logic reads only state.
     */
    public void setFooterVisable(boolean visible) {
        footer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isLoadingMore() {
        return state == STATE_LOADING;
    }

    /**
     * Same as isLoadingMore. It reads the footer state, not the pull-to-refresh header.
     */
    public boolean isLoading() {
        return isLoadingMore();
    }

    public boolean hasMore() {
        return state == STATE_MORE;
    }

    /** Asks the listener for the next page unless one is loading or none is left. */
    @Override
    public void onLastItemVisible() {
        // All three conditions must hold: the more state, a listener, and a true result. A false
        // result keeps the more state, so the next callback asks again. In loading, no-more and
        // no-data states the callback is ignored, which stops duplicate requests while a page
        // loads.
        if (state == STATE_MORE && loadMoreListener != null && loadMoreListener.onLoadMoreRequested()) {
            showState(STATE_LOADING);
        }
    }

    public void setOnTouchEventListener(TouchEventListener listener) {
        touchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A true result stops the event here, so the list neither scrolls nor pulls for it.
        if (touchEventListener != null && touchEventListener.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public ListView getListView() {
        return getRefreshableView();
    }

    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }

    /**
     * Exposes the library's header layout to callers outside the class.
     */
    public LoadingLayout getHeaderLoadingLayout() {
        return getHeaderLayout();
    }
}
