/*
 * Handles a response whose data is parsed as a list of ClipTagFilterMeta, as declared by
 * parserResultListOrMap and parserResultBean. When awm() is true, the children of the first item
 * are passed to both setTags and setTagChildren on HelpTagSelectorActivity. A null or empty list
 * shows an error toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class TagSelectorCallback extends e<ClipTagFilterMeta> {
	final HelpTagSelectorActivity tagActivity;

	TagSelectorCallback(HelpTagSelectorActivity tagActivity) {
		this.tagActivity = tagActivity;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		if (response.awm()) {
			List<ClipTagFilterMeta> meta = (List<ClipTagFilterMeta>) response
					.getData();
			// Only the first element is used; any further elements are ignored.
			if (null != meta && meta.size() > 0) {
				this.tagActivity
						.setTags(meta.get(0).getChildren());
				this.tagActivity
						.setTagChildren(meta.get(0).getChildren());
			} else {
				ToastUtils.show(this.tagActivity.getActivity(),
						tagActivity.getString(R.string.error_get_fail));
			}
		}
	}

	@Override
	public Class parserResultListOrMap() {
		return List.class;
	}

	@Override
	public Class<ClipTagFilterMeta> parserResultBean() {
		return ClipTagFilterMeta.class;
	}

}
