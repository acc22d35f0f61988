/*
 * Touch listener that turns a quick press and release on a link view into an action. The type
 * "toBodyShare" calls setShareInfo; any other type opens a LinkBvo built from type and id through
 * LinkHandler. It always returns false, so the view still receives every touch event.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

class LinkTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;
    final String type;
    final String id;
    /**
     * Time of the last ACTION_DOWN in milliseconds. It stays 0 until the first press, so an
     * ACTION_UP with no earlier down gives a huge gap and never counts as a tap.
     */
    long downTime;

    LinkTouchListener(ArticleForumActivity articleForumActivity, String type, String id) {
        this.activity = articleForumActivity;
        this.type = type;
        this.id = id;
        this.downTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // a touch released within 200 ms counts as a tap
                if (System.currentTimeMillis() - this.downTime < 200L) {
                    if (StringUtils.equals(this.type, "toBodyShare")) {
                        this.activity.setShareInfo();
                        break;
                    } else {
                        LinkHandler.openLinkDefault(this.activity, new LinkBvo(this.type, this.id));
                        break;
                    }
                }
                break;
        }
        return false;
    }
}
