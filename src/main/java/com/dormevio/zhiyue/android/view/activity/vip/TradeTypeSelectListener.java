/*
 * Action sheet handler for one article's trade menu.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.widget.ActionSheet;

/**
 * The single item of the trade menu toggles whether the trade is closed.
 */
class TradeTypeSelectListener implements ActionSheet.OnActionSheetSelected {

    final MySecondHandFragment fragment;
    final ArticleBvo article;

    TradeTypeSelectListener(MySecondHandFragment owner, ArticleBvo article) {
        fragment = owner;
        this.article = article;
    }

    @Override
    public void onActionSheetSelected(int index) {
        // Index 0 asks the fragment to toggle the article; any other index does nothing.
        if (index == 0) {
            fragment.toggleTradeClosed(article);
        }
    }
}
