/*
 * Shows DealDetailActivity's grid overlay, but only when its mMap has entries. On first use it
 * inflates the overlay from a ViewStub, wires the hide-on-touch listener, and binds a new
 * GridAdapter to the embedded grid. Every tap then makes the overlay visible and, if there is an
 * immersion bar, tints the status bar to match.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowGridClickListener implements View.OnClickListener {
    final DealDetailActivity dealDetailActivity;

    ShowGridClickListener(final DealDetailActivity activity) {
        this.dealDetailActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null or empty mMap makes the tap do nothing apart from the trace calls.
        if (this.dealDetailActivity.mMap != null && !this.dealDetailActivity.mMap.isEmpty()) {
            // The overlay is inflated lazily on first use
            if (this.dealDetailActivity.addLayout == null) {
                // A ViewStub can be inflated only once and leaves the view tree after inflating,
                // so the addLayout null check is what stops a second lookup and inflate.
                this.dealDetailActivity.addLayout = ((ViewStub) this.dealDetailActivity.findViewById(R.id.vs_add)).inflate();
                // The touch listener gets this listener, and through it the activity, so a later
                // touch can hide the overlay and call onAddLayoutHidden.
                this.dealDetailActivity.addLayout.setOnTouchListener(new HideOnTouchListener(this));
                final GridViewForEmbed gridViewForEmbed = (GridViewForEmbed) this.dealDetailActivity.addLayout.findViewById(R.id.gvfe_igdd);
                // Uses the outer-instance syntax because GridAdapter is an inner class of
                // DealDetailActivity. The adapter is created once and kept on the activity.
                this.dealDetailActivity.gridAdapter = this.dealDetailActivity.new GridAdapter();
                gridViewForEmbed.setAdapter(this.dealDetailActivity.gridAdapter);
            }
            this.dealDetailActivity.addLayout.setVisibility(View.VISIBLE);
            if (this.dealDetailActivity.immersionBar != null) {
                // Tints the status bar with the overlay shade while the overlay shows; this is
                // skipped when immersionBar is null.
                this.dealDetailActivity.immersionBar.statusBarColor(R.color.shadow_cover_88).init();
            }
            // The exit trace call is needed on both paths because of the early return.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
