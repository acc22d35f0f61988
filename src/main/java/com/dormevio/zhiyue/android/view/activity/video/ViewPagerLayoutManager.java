package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bh;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private RecyclerView recyclerView;
    private bh snapHelper;

    int scrollDelta;

    OnPageSelectedListener pageListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        // reverseLayout defaults to false here.
        super(context, orientation, false);
        init();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    private void init() {
        snapHelper = new bh();
    }

    @Override
    public void k(RecyclerView view) {
        super.k(view);
        snapHelper.a(view);
        recyclerView = view;
        this.recyclerView.a(scrollListener);
    }

    @Override
    public void c(RecyclerView.n recycler, RecyclerView.r state) {
        super.c(recycler, state);
    }

    @Override
    public void aO(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The listener fires only at rest with exactly one child laid out. Its second
                // argument is true when the position is the last item.
                int position = Z(snapHelper.c(this));
                if (pageListener != null && getChildCount() == 1) {
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                position = Z(snapHelper.c(this));
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                position = Z(snapHelper.c(this));
                break;
        }
    }

    @Override
    public int b(int dy, RecyclerView.n recycler, RecyclerView.r state) {
        // scrollDelta keeps only the latest delta along the layout's own orientation. Calls for
        // the other axis leave it unchanged.
        if (getOrientation() == VERTICAL)
            scrollDelta = dy;
        return super.b(dy, recycler, state);
    }

    @Override
    public int a(int dx, RecyclerView.n recycler, RecyclerView.r state) {
        if (getOrientation() == HORIZONTAL)
            scrollDelta = dx;
        return super.a(dx, recycler, state);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener l) {
        pageListener = l;
    }

    /**
     * Field initializers run before the constructor body, so scrollListener is already set by the
     * time k registers it.
     */
    private RecyclerView.i scrollListener = new PagerRecyclerListener(this);
}
