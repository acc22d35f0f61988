/*
 * Implements the "productDetail" JS action. It opens the order product detail screen for the
 * product id in argument 0 and does nothing when that id is blank. Results from that screen are
 * ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

public class ProductDetailRouter extends JsAction {
	Activity activity;
	/**
	 * This value is passed to the JsAction constructor as this action's route type.
	 */
	static int routeType = 1;

	public ProductDetailRouter(Activity activity) {
		super("productDetail", routeType);
		this.activity = activity;
	}

	public String getProductId() {
		return super.getArg(0);
	}

	@Override
	public void execute() {
		String pid = this.getProductId();
		if (StringUtils.isNotBlank(pid))
			OrderProductDetailInfoActivity.start(activity, pid,false,false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// do nothing here
	}

}
