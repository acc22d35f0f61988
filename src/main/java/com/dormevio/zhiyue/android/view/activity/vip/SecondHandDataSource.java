/*
 * Binds one ArticleBvo to a recycled row through the holder kept in the row's tag, formats the
 * price through the fragment and wires both click targets.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Fills a second-hand row: title, price and trade state; the trade button opens the trade menu and
 * the row opens the post.
 */
class SecondHandDataSource implements GenericListController.ItemBinder<ArticleBvo> {

    final MySecondHandFragment fragment;

    SecondHandDataSource(MySecondHandFragment owner) {
        fragment = owner;
    }

    @Override
    public void bindItem(View view, final ArticleBvo article, GenericListController.ItemPosition position) {
        // A null item leaves the row's views and listeners as they were.
        if (article == null) {
            return;
        }
        MySecondHandFragment.SecondHandViewHolder holder = (MySecondHandFragment.SecondHandViewHolder) view.getTag();
        holder.titleText.setText(article.getTitle());
        holder.priceText.setText(fragment.formatPrice(article.getSecondHand().getPrice()));
        // The button text follows isTradeClosed, so TradeToggleCallback only has to flip that flag
        // and refresh the list.
        holder.tradeButton.setText(article.isTradeClosed() ? R.string.forum_trade_closed : R.string.second_hand_btn_text_sell_out);
        // Listeners are set again on every bind, so a recycled row never acts on the article it
        // showed before.
        holder.tradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showTradeMenu(article);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ArticleLinkOpener(fragment.getActivity()).openArticle(article.getId(), false, 1);
            }
        });
    }
}
