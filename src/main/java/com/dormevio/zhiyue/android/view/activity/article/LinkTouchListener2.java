/*
 * Treats a quick press on a link view as a tap. A toBodyShare link calls setShareInfo, and any
 * other type opens through LinkHandler with the stored type and id. It always returns false, so
 * the event is never consumed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

class LinkTouchListener2 implements View.OnTouchListener {
    final ArticleQuestionAnswersActivity activity;
    final String id;
    final String type;
    /**
     * Time of the last ACTION_DOWN in milliseconds. It stays 0 until the first press.
     */
    long lastDownTime;

    LinkTouchListener2(ArticleQuestionAnswersActivity activity, String type, String id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.lastDownTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // a press shorter than 200 ms counts as a tap
                if (System.currentTimeMillis() - this.lastDownTime < 200) {
                    if (StringUtils.equals(this.type, "toBodyShare")) {
                        this.activity.setShareInfo();
                        break;
                    }
                    // Any other type is wrapped in a LinkBvo and opened by the default handler.
                    // For example, an up 150 ms after the down opens the link, while 250 ms does
                    // nothing.
                    LinkHandler.openLinkDefault(this.activity, new LinkBvo(this.type, this.id));
                    break;
                }
                break;
        }
        return false;
    }
}
