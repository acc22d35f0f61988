/*
 * Collects the checked rows of ShopProductListActivity, maps each product id to its item id, and
 * sends them all in one request that sets their top state to false; the result goes to
 * UntopSelectedCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Batch action that takes the pin off every checked product.
 */
class BatchHolder implements View.OnClickListener {

    final ShopProductListActivity activity;

    BatchHolder(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> products = new HashMap<String, String>();
        // Keys of selectedItems are positions in productList; entries marked false are skipped.
        for (Map.Entry<Integer, Boolean> item : ShopProductListActivity.selectedItems.entrySet()) {
            if (item.getValue()) {
                products.put(activity.productList.get(item.getKey()).getId(),
                        activity.productList.get(item.getKey()).getItemId());
            }
        }
        // With nothing checked, a toast asks for at least one pick and no request is sent.
        if (products.isEmpty()) {
            activity.showShortToastRes(R.string.less_choose_one);
            return;
        }
        new ShopProductTask(((ZhiyueApplication) activity.getApplicationContext()).getModelDelegate())
                .updateProductsTop(products, false, new UntopSelectedCallback(this));
    }
}
