/*
 * List adapter for reference rows that fills each row's title and content from a ReferMeta and
 * attaches a ReferClickListener bound to that item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;

class ReferListAdapter extends AdapterBase<ReferMeta> {
    final ProductDetailPresenter owner;

    ReferListAdapter(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void bindView(View view, ReferMeta item) {
        // The view's tag must already hold a ReferViewHolder; any other tag makes this cast throw.
        // A new listener is attached on every bind, so recycled rows open the current item.
        ProductDetailPresenter.ReferViewHolder holder = (ProductDetailPresenter.ReferViewHolder)view.getTag();
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
        view.setOnClickListener(new ReferClickListener(this, item));
    }
}
