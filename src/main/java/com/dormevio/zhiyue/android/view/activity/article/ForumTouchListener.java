/*
 * Shows the location container while the finger drags downward on the list and hides it otherwise,
 * comparing successive touch positions against lastTouchY stored on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.MotionEvent;

import com.dormevio.zhiyue.android.R;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ForumTouchListener implements LoadMoreListView.TouchEventListener {
    final ArticleForumActivity activity;

    ForumTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override // com.dormevio.zhiyue.android.view.commen.LoadMoreListView.TouchEventListener
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curY = event.getY();
                // Example: lastTouchY 300 and curY 310 give 10, so the container shows; no
                // movement or upward movement hides it.
                if (curY - this.activity.lastTouchY > 0.0f) {
                    this.activity.findViewById(R.id.ll_af_location_container).setVisibility(View.VISIBLE);
                } else {
                    this.activity.findViewById(R.id.ll_af_location_container).setVisibility(View.GONE);
                }
                // The stored position is updated on every move, so each step is compared with the
                // one before it.
                this.activity.lastTouchY = curY;
                break;
        }
        return false;
    }
}
