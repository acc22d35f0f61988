/*
 * Linear layout manager that makes a RecyclerView move one item per page: a PagerSnapHelper is
 * attached when the manager joins a RecyclerView, so scrolling settles on a single child. When
 * scrolling comes to rest, it finds the snapped view and reports that view's adapter position,
 * plus whether it is the last item, to the registered OnPageSelectedListener. The latest scroll
 * offset along the current orientation is kept in scrollDelta, and a child attach listener is
 * registered on the same RecyclerView.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private RecyclerView recyclerView;
    private PagerSnapHelper snapHelper;

    /**
     * Last dy or dx passed to a scroll along the active orientation. A positive value means
     * scrolling toward the end of the list.
     */
    int scrollDelta;

    OnPageSelectedListener pageListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    private void init() {
        // Both constructors create the helper, so it is ready before onAttachedToWindow attaches
        // it.
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        this.recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int position = getPosition(snapHelper.findSnapView(this));
                // Fires only when exactly one child is attached, meaning no neighbouring page is
                // still laid out. For example, with 5 items resting on position 4, it calls
                // onPageSelected(4, true).
                if (pageListener != null && getChildCount() == 1) {
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                position = getPosition(snapHelper.findSnapView(this));
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                position = getPosition(snapHelper.findSnapView(this));
                break;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the axis that matches the orientation is recorded.
        if (getOrientation() == VERTICAL)
            scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL)
            scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener l) {
        pageListener = l;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * onAttachedToWindow registers it.
     */
    private RecyclerView.OnChildAttachStateChangeListener scrollListener = new PagerRecyclerListener(this);
}
