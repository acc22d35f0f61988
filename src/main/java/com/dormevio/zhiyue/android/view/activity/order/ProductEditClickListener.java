/*
 * Opens the product edit screen for the list activity's currently selected product. It copies the
 * list's group, shop and category fields and each of the product's fields into one start call.
 * When the selected product reports that it is not editable, a toast is shown instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductEditClickListener implements android.view.View.OnClickListener {

	final ShopProductListActivity.ProductViewHolder holder;
	final OrderProductMeta productMeta;

	ProductEditClickListener(ShopProductListActivity.ProductViewHolder productViewHolder, OrderProductMeta obj) {
		holder = productViewHolder;
		productMeta = obj;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Editability is checked on selectedProduct, which must be non-null here. The row's own
		// productMeta only supplies the editable flag passed near the end of the call.
		if (!holder.listActivity.selectedProduct.isProductEditable()) {
			holder.listActivity.showToastMessage(R.string.product_can_not_eidt);
			NBSEventTraceEngine.onClickEventExit();
		} else {
			// Stock is turned into text by concatenation, so 5 becomes "5". The two flags after
			// the pin flag are type == 2 and type == 1, so a product of any other type passes
			// false for both. The closing false and 2 are passed unchanged.
			OrderProductDetailEditActivity.start(holder.listActivity.getActivity(), holder.listActivity.selectedProduct.getId(),
					holder.listActivity.itemId, holder.listActivity.groupTitle, holder.listActivity.groupSubtitle, holder.listActivity.groupCover, holder.listActivity.groupType, holder.listActivity.shop,
					holder.listActivity.categoryId, holder.listActivity.selectedProduct.getImages(), holder.listActivity.selectedProduct.getName(), holder.listActivity.selectedProduct.getDesc(),
					holder.listActivity.selectedProduct.getPrice(), holder.listActivity.selectedProduct.getRegularPrice(),
					holder.listActivity.selectedProduct.getStock() + "", holder.listActivity.selectedProduct.isProductPin(),
					holder.listActivity.selectedProduct.getType() == 2, holder.listActivity.selectedProduct.getType() == 1,
					holder.listActivity.selectedProduct.getGroupPrice(), holder.listActivity.selectedProduct.getGroupMinAmount(),
					holder.listActivity.selectedProduct.getGroupMaxAmount(), holder.listActivity.selectedProduct.getGroupLimit(),
					holder.listActivity.selectedProduct.getGroupStartTime(), holder.listActivity.selectedProduct.getGroupCloseTime(),
					holder.listActivity.selectedProduct.getGroupNotice(), holder.listActivity.selectedProduct.getDeliveryTime(), holder.listActivity.selectedProduct.getDeliveryArea(),
					holder.listActivity.selectedProduct.getGroupStatus(), productMeta.isProductEditable(), false , 2) ;
			// Each branch calls the trace exit itself, because no shared exit follows the if.
			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
