/*
 * Sets the right margin of a card's clip-name label from where the card's date label starts. It
 * reads getLeft(), so it gives a useful result only after layout has run, for example when posted
 * to the view.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.qncamera.camera.util.ScreenUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.navigation.ArticleCardHolder;

class AdjustMarginRunnable implements Runnable {
    final boolean alignRight;
    final ArticleCardHolder bubbleView;
    final FeedItemActionHelper owner;

    AdjustMarginRunnable(FeedItemActionHelper owner, ArticleCardHolder bubbleView, boolean alignRight) {
        this.owner = owner;
        this.bubbleView = bubbleView;
        this.alignRight = alignRight;
    }

    @Override
    public void run() {
        // The params are cast to RelativeLayout's type, so the label's parent must be a
        // RelativeLayout. A label with null params is left untouched.
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) bubbleView.clipNameText
                .getLayoutParams();
        if (params == null)
            return;
        int left = bubbleView.dateText.getLeft();
        int width = ScreenUtils.getScreenWidth(owner.activity);
        int space = DisplayUtils.dp2px(owner.activity, 95f);
        int minLeft = DisplayUtils.dp2px(owner.activity, 16f) + space;
        // Example, taking 16dp as 32px and 95dp as 190px on a 1080px screen: minLeft is 222. A
        // date left of 700 gives 380 > 222, so the margin is 348. A date left of 900 gives 180, so
        // the margin falls back to 190.
        if (alignRight) {
            if (width - left > minLeft) {
                params.rightMargin = width - left - DisplayUtils.dp2px(owner.activity, 16f);
            } else {
                params.rightMargin = DisplayUtils.dp2px(owner.activity, 95f);
            }
        } else {
            params.rightMargin = DisplayUtils.dp2px(owner.activity, 95f);
        }
        bubbleView.clipNameText.setLayoutParams(params);
    }
}
