/*
 * Full-screen transparent popup shown after a second-hand post is published, offering share
 * channels in a four-column grid. toggleAt rebinds the title, description and share buttons on
 * every call, then shows or hides the popup. Either a finished share or the close icon dismisses
 * it. The type argument picks the sale texts for 0 and the want texts for any other value.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 发布二手消息分享
 */
@NBSInstrumented
public class SecondHandSharePopup extends PopupWindow implements View.OnClickListener {

	Activity activity;
	private final View contentView;

	public SecondHandSharePopup(Activity activity) {
		this.activity = activity;
		LayoutInflater inflater = activity.getLayoutInflater();
		// The view is inflated without a parent because the popup window supplies its own
		// container. It is kept in a field so bindShareContent can find its children.
		contentView = inflater.inflate(R.layout.layout_secondhand_share_pop, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A transparent background means only the inflated layout is visible over the full-screen
		// window.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 分享数据绑定
     */
	private void bindShareContent(CommunityActionListener helper, int type, int feedId) {

		ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_lshsp_close);
		GridView gvBtn = (GridView) contentView.findViewById(R.id.gv_lshsp_btn);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_lshsp_titel);
		TextView tvDesc = (TextView) contentView.findViewById(R.id.tv_lshsp_desc);

		gvBtn.setNumColumns(4);
		final ShareChannelProvider shareChannelProvider = new ShareChannelProvider(activity);
		// The dispatcher gets the listener and the feed id, with 0 and null for its other
		// arguments. ShareCompleteListener closes this popup once a share finishes.
		ShareDispatcher sDispatcher = new ShareDispatcher(activity, (ZhiyueApplication) activity.getApplication(), helper, 0, null, feedId);
		sDispatcher.bindShareItems(gvBtn, shareChannelProvider.getChannels(), new ShareCompleteListener(this));


		ivClose.setOnClickListener(this);

		// A type of 0 gives the sale success texts; any other value, for example 1, gives the want
		// texts.
		if (type == 0) {
			tvTitle.setText(R.string.text_secondhand_sale_post_success);
			tvDesc.setText(R.string.text_secondhand_sale_share_desc);
		} else {
			tvTitle.setText(R.string.text_secondhand_want_post_success);
			tvDesc.setText(R.string.text_secondhand_want_share_desc);
		}

	}

	/**
	 * 根据条件，显示/关闭 PopupWindow
     */
	public void toggleAt(View parent, CommunityActionListener helper, int type, int feedId) {
		// Content is rebound even when this call ends up dismissing the popup, so the texts and
		// listeners are set again on every toggle.
		bindShareContent(helper, type, feedId);
		if (isShowing()) {
			dismiss();
		} else {
			// Gravity 0 with offset 0,0 places the popup at the parent window's origin. With
			// MATCH_PARENT width and height it covers the whole window.
			showAtLocation(parent, 0, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// Only the close icon is handled here. The share grid's clicks go through the dispatcher's
		// own binding.
		switch (v.getId()) {
			case R.id.iv_lshsp_close:
				dismiss();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
