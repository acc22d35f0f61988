/*
 * Receives the category list response. Only when the response passes awm(), its code is 0 and its
 * data list is non-null, it hands the same list to the fragment's leftAdapter and rightAdapter and
 * refreshes both.
 */
package com.dormevio.zhiyue.android.view.fragment;

import com.dormevio.zhiyue.android.model.meta.job.CategoryBean;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.io.IOException;
import java.util.List;

class CategoryResponseCallback extends com.okhttplib.a.e {
	final ExactPushFragment fragment;

	CategoryResponseCallback(ExactPushFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onResponse(com.okhttplib.a_2 apiResponse) throws IOException {
		super.onResponse(apiResponse);

		if (apiResponse.awm()) {
			CategoryBean result = (CategoryBean) apiResponse.getData();
			if (result.getCode() == 0) {
				if (result.getData() != null) {
					List<CategoryItemBean> list = result.getData();

					fragment.leftAdapter.setList(list);
					fragment.leftAdapter.notifyDataSetChanged();

					fragment.rightAdapter.setData(list);
					fragment.rightAdapter.notifyDataSetChanged();
				}
			}
		}
	}


	@Override
	public Class parserResultBean() {
		// onResponse casts getData to CategoryBean, so this return type must stay in step with
		// that cast.
		return CategoryBean.class;
	}
}
