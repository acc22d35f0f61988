/*
 * Adjusts the left margin of the sign-task cards when the pager settles on a page. The selected
 * card gets 15dp and its right-hand neighbour gets 12dp. Each page view is found by the integer
 * tag that SignTaskPanel.TaskAdapter sets to its adapter position. The card inside it is found by
 * its layout id, its margin is changed in place, and a relayout is requested. The work sits
 * between the NBSEventTraceEngine enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * viewpager切换
 */
@NBSInstrumented
class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Panel whose adapter, viewPager and activity are read on each selection.
     */
    final SignTaskPanel owner;

    PageChangeListener(SignTaskPanel panel) {
        owner = panel;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Nothing is adjusted before the adapter exists. TaskAdapter reports Integer.MAX_VALUE as
        // its count, so the first branch handles nearly every position.
        if (owner.adapter != null) {
            int count = owner.adapter.getCount();
            if (position < count - 1) {
                // 修改前后位置的margin
                View childView = owner.viewPager.findViewWithTag(position);
                // Example: selecting page 5 sets card 5 to 15dp and card 6 to 12dp.
                View rightView = owner.viewPager.findViewWithTag(position + 1);
                // Pages outside the range the pager keeps alive are not found, so each lookup is
                // null-checked before its card is touched.
                if (null != childView) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView
                            .findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
                    if (null != layoutParams) {
                        layoutParams.leftMargin = DisplayUtils.dp2px(owner.activity, 15.0f);
                        childView.requestLayout();
                    }
                }
                if (rightView != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightView
                            .findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
                    if (null != layoutParams) {
                        layoutParams.leftMargin = DisplayUtils.dp2px(owner.activity, 12.0f);
                        rightView.requestLayout();
                    }
                }
            } else if (position == count - 1) {
                // 修改左边的margin
                View childView = owner.viewPager.findViewWithTag(position);
                // The last page has no right neighbour, so only its own margin is set.
                if (null != childView) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView
                            .findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
                    if (null != layoutParams) {
                        layoutParams.leftMargin = DisplayUtils.dp2px(owner.activity, 15.0f);
                        childView.requestLayout();
                    }
                }
            }
        }
        // The exit hook has to pair with the enter hook; the method has no early return that could
        // skip it.
        NBSEventTraceEngine.onPageSelectedExit();
    }

}
