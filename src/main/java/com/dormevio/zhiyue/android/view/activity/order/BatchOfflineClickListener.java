/*
 * Collects the checked rows from the activity's static selection map and turns them into a product
 * id to item id map. It then asks ShopProductTask to take them down, with BatchOfflineCallback
 * handling the reply. Every return path calls onClickEventExit to pair the enter call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class BatchOfflineClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;
    
    BatchOfflineClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //批量下架
        List<Integer> mlist = new ArrayList<>();
        // Only keys mapped to true are kept; for example {0=true, 2=false, 5=true} yields
        // positions 0 and 5, in map iteration order.
        for (Map.Entry<Integer, Boolean> item : ShopProductListActivity.selectedItems.entrySet()) {
            boolean isChecked = item.getValue();
            Integer pos = item.getKey();
            if (isChecked) {
                mlist.add(pos);
            }
        }
        if (mlist.size() > 0) {
            Map<String, String> productList = new HashMap<>();
            for (Integer pos : mlist) {
                String id = activity.productList.get(pos).getId();
                String itemId = activity.productList.get(pos).getItemId();
                // One non-editable product aborts the whole batch before any request is sent, so
                // nothing in the selection is changed.
                if (!activity.productList.get(pos).isProductEditable()) {
                    activity.showShortToastRes(R.string.product_can_not_pin);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Products sharing an id collapse into one entry, and the later position wins.
                productList.put(id, itemId);
            }
            ShopProductTask model = new ShopProductTask(((ZhiyueApplication)activity.getApplicationContext()).getModelDelegate());
            model.updateProductsActive(productList, true, new BatchOfflineCallback(this));
        } else {
            // An empty or all-unchecked selection sends nothing.
            activity.showShortToastRes(R.string.less_choose_one);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
