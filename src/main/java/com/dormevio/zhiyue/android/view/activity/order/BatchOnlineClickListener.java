/*
 * Gathers the checked positions from the static selection map and sends their product ids with
 * item ids to ShopProductTask.updateProductsActive with false, the flag value the take-down
 * listener passes as true. BatchOnlineCallback handles the reply, and the trace exit call runs on
 * both branches.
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
class BatchOnlineClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;
    
    BatchOnlineClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //批量上架
        List<Integer> mlist = new ArrayList<Integer>();
        // Both the key and its value matter: a position mapped to false is skipped.
        for (Map.Entry<Integer, Boolean> item : ShopProductListActivity.selectedItems.entrySet()) {
            boolean isChecked = item.getValue();
            Integer pos = item.getKey();
            if (isChecked) {
                mlist.add(pos);
            }
        }
        if (mlist.size() > 0) {
            Map<String, String> productList = new HashMap<String, String>();
            for (Integer pos : mlist) {
                // Each selected position must index activity.productList; equal product ids
                // collapse into one entry.
                productList.put(activity.productList.get(pos).getId(), activity.productList.get(pos).getItemId());
            }
            ShopProductTask model = new ShopProductTask(((ZhiyueApplication)activity.getApplicationContext()).getModelDelegate());
            model.updateProductsActive(productList, false, new BatchOnlineCallback(this));
        } else {
            // When nothing is checked, no request is sent and the user is only prompted to choose
            // at least one.
            activity.showShortToastRes(R.string.less_choose_one);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
