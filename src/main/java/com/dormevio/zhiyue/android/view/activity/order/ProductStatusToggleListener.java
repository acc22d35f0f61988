/*
 * Highlights the create tab and its indicator, hides the other two indicators, and re-queries
 * products through ShopProductTask. The top-status argument alternates between "1" and "0" on
 * successive clicks. The state lives on the activity: topFlag chooses the branch and is flipped,
 * topStatus records the value sent, and lastTopStatus decides whether the indicator icon comes
 * from updateTopIcon.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductStatusToggleListener implements View.OnClickListener {
    final ShopProductListActivity activity;
    final ImageView indicatorCreate;
    final ImageView indicatorSell;
    final ImageView indicatorStock;

    ProductStatusToggleListener(ShopProductListActivity activity, ImageView indicatorCreate, ImageView indicatorSell, ImageView indicatorStock) {
        this.activity = activity;
        this.indicatorCreate = indicatorCreate;
        this.indicatorSell = indicatorSell;
        this.indicatorStock = indicatorStock;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((TextView) activity.findViewById(R.id.text_tag_create)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) activity.findViewById(R.id.text_tag_sell)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) activity.findViewById(R.id.text_tag_stock)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        indicatorCreate.setVisibility(View.VISIBLE);
        indicatorSell.setVisibility(View.GONE);
        indicatorStock.setVisibility(View.GONE);
        // Trace: with topFlag true the query uses "1", topStatus becomes "1" and topFlag becomes
        // false. The next click queries with "0", sets topStatus to "0" and sets topFlag back to
        // true.
        if (activity.topFlag) {
            // ProductQueryCallback is an inner class of the activity, hence the activity.new
            // construction.
            new ShopProductTask(((ZhiyueApplication) activity.getApplication()).getModelDelegate()).queryProducts(activity.itemId, true, true, true, "1", "1", "-1", "-1", activity.new ProductQueryCallback());
            activity.topStatus = "1";
            // While lastTopStatus is not yet "1", the plain down icon is used. Once this handler
            // has run it is "1", so later clicks defer to updateTopIcon, which receives topFlag
            // before the flip below.
            if (StringUtils.equals(activity.lastTopStatus, "1")) {
                activity.updateTopIcon(indicatorCreate, activity.topFlag);
            } else {
                indicatorCreate.setImageResource(R.drawable.ico_down_product);
            }
            activity.topFlag = false;
        } else {
            new ShopProductTask(((ZhiyueApplication) activity.getApplication()).getModelDelegate()).queryProducts(activity.itemId, true, true, true, "1", "0", "-1", "-1", activity.new ProductQueryCallback());
            activity.topStatus = "0";
            if (StringUtils.equals(activity.lastTopStatus, "1")) {
                activity.updateTopIcon(indicatorCreate, activity.topFlag);
            } else {
                indicatorCreate.setImageResource(R.drawable.ico_down_product);
            }
            activity.topFlag = true;
        }
        // This is set after the branch so the icon test above sees the value from before this
        // click.
        activity.lastTopStatus = "1";
        activity.needReload = false;
        activity.needRefresh = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
