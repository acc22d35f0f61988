/*
 * Reacts to scrolling of the district feed list. Glide image requests are paused while the user
 * drags or flings, and resumed when the list comes to rest. Every scroll event is first forwarded
 * to the controller's feedScrollListener. Then the controller's fixed search bar and divider, and
 * the banner header's own search bar, are shown or hidden according to the first visible row.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final DistrictMenuWithFeedController controller;

    ListScrollListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other scroll state leaves image loading as it is.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(controller.activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(controller.activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(controller.activity).pauseRequests();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        controller.feedScrollListener.onScroll(view, firstVisibleItem,
                visibleItemCount, totalItemCount);

        // When isCity is not 1 and homeBanner is false, the fixed search bar and divider stay
        // visible whatever the position, and the header's search bar is hidden.
        if (controller.isCity != 1 && !controller.homeBanner) {
            controller.findViewById(R.id.ll_dml_search)
                    .setVisibility(View.VISIBLE);
            controller.findViewById(R.id.dml_divider)
                    .setVisibility(View.VISIBLE);

            if (controller.homeBannerHeader != null) {
                controller.homeBannerHeader
                        .getRootView().findViewById(
                                R.id.ll_ldh_search)
                        .setVisibility(View.GONE);
            }
        } else {
            // With the first row at the top, both the fixed search bar and the divider are hidden.
            if (firstVisibleItem == 0) {
                controller.findViewById(R.id.ll_dml_search)
                        .setVisibility(View.GONE);
                controller.findViewById(R.id.dml_divider)
                        .setVisibility(View.GONE);
            } else {
                controller.findViewById(R.id.dml_divider)
                        .setVisibility(View.VISIBLE);
                // With row 1 first, the header's search bar is made visible. The fixed bar then
                // shows only if no part of the header bar is on screen, because
                // getGlobalVisibleRect returns false in that case. Without a header, only the
                // divider changes.
                if (firstVisibleItem == 1) {
                    if (controller.homeBannerHeader != null) {
                        controller.homeBannerHeader
                                .getRootView().findViewById(
                                        R.id.ll_ldh_search)
                                .setVisibility(View.VISIBLE);
                        Rect r = new Rect();
                        boolean isgloabl = controller.homeBannerHeader
                                .getRootView()
                                .findViewById(R.id.ll_ldh_search)
                                .getGlobalVisibleRect(r);
                        controller.findViewById(R.id.ll_dml_search)
                                .setVisibility(isgloabl ? View.GONE : View.VISIBLE);
                    }
                } else {
                    // Further down, the fixed search bar shows, and the header's bar keeps
                    // whatever visibility it had.
                    controller.findViewById(R.id.ll_dml_search)
                            .setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
