/*
 * Supplies pages of the collected shop list from the model's member card manager. It then hands
 * each loaded result to the fragment, which shows its empty view when there is nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.activity.order.PagedListController;

/**
 * Collected shops are the user's member cards; pages come from the member card manager.
 */
class CollectedShopDataProvider implements PagedListController.DataProvider {

    final MyCollectedShopFragment fragment;

    CollectedShopDataProvider(MyCollectedShopFragment owner) {
        fragment = owner;
    }

    @Override
    public OrderItemMetas loadNew(ZhiyueModel model, boolean force) throws Exception {
        // A forced load clears the manager first, so loadNew starts from an empty state rather
        // than from cached pages.
        if (force) {
            model.getMyMemberCardManager().clear();
        }
        return model.getMyMemberCardManager().loadNew();
    }

    @Override
    public int loadMore(ZhiyueModel model) throws Exception {
        // Returns whatever count the manager reports for this page.
        return model.getMyMemberCardManager().loadMore();
    }

    @Override
    public void onLoaded(OrderItemMetas data) {
        // The loaded data is stored on the fragment. Both null and a size of 0 show the empty
        // view.
        fragment.orderItems = data;
        fragment.emptyView.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
