/*
 * Keeps AutoScrollBanner's indicator row in step with the pager. When a page is selected, every
 * other indicator gets the normal drawable and params, and the selected one gets the focus
 * drawable and params.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final AutoScrollBanner banner;

    IndicatorPageListener(AutoScrollBanner autoScrollBanner) {
        this.banner = autoScrollBanner;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        NBSEventTraceEngine.onPageSelectedEnter(i, this);
        // An empty or single-item list has no indicators to restyle; the tracing exit call must
        // still run before returning.
        if (this.banner.indicators == null || this.banner.indicators.length <= 0) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        LinearLayout.LayoutParams mParams = MentionViewPager.getNormalIndicatorParams();
        for (int i3 = 0; i3 < this.banner.indicators.length; i3++) {
            if (i != i3) {
                this.banner.indicators[i3].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                this.banner.indicators[i3].setLayoutParams(mParams);
            }
        }
        // Indexes indicators by page number, so the array length has to match the adapter's page
        // count.
        this.banner.indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
        this.banner.indicators[i].setLayoutParams(MentionViewPager.getFocusIndicatorParams());
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
