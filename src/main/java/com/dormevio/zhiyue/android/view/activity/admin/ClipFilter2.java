/*
 * Clip filter whose result is false only for a clip of type 0 with editable equal to 1; for
 * example, type 0 with editable 0 gives true.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;

class ClipFilter2 implements ClipSpinnerHelper.ClipFilter {
	ClipFilter2(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean filter(ClipMeta clip) {
		return clip.getType() != 0
				|| clip.getEditable() != 1;
	}

	final PublishActivity activity;
}
