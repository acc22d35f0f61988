/*
 * Pairs a product with the count its count view showed at construction; the count is copied as an
 * int, so later changes in the view do not reach this item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

/**
 * One product line of an order: the product and the count picked for it.
 */
public class CartItem {

    final int count;
    final OrderProductMeta product;

    public CartItem(IncreaseDecreaseCountView countView, OrderProductMeta product) {
        this.count = countView.getCount();
        this.product = product;
    }

    public int getCount() {
        return count;
    }

    public OrderProductMeta getProduct() {
        return product;
    }
}
