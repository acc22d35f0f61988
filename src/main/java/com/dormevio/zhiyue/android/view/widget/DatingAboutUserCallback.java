/*
 * Handles the reply to the datingAboutUser request that JiaoyouItemDialog sends, and rewires the
 * dialog's card view to match it. The three choice buttons are offered only when response.awm() is
 * true and the message has code 0 and result 0. In that case the action row is shown, and its
 * dislike, like and super-like buttons get listeners that reach this callback's dialog, activity
 * and item. Every other outcome hides the row, shows the close button and makes it dismiss the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class DatingAboutUserCallback extends e<ActionMessage> {

	final JiaoyouItemDialog dialog;
	final View view;
	final Activity activity;
	final JiaoyouItemsBean item;
	DatingAboutUserCallback(JiaoyouItemDialog jiaoyouItemDialog, View v, Activity context, JiaoyouItemsBean bean) {
		this.dialog = jiaoyouItemDialog;
		this.view = v;
		this.activity = context;
		this.item = bean;
	}

	@Override
	public Class<ActionMessage> parserResultBean() {
		return ActionMessage.class;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		// The superclass handler runs first, before any view is changed.
		super.onResponse(response);
		if (response.awm()) {
			ActionMessage message = (ActionMessage) response.getData();
			if (message != null && message.getCode() == 0) {
				// 0：可以,不可以
				if (message.getResult() == 0) {
					view.findViewById(R.id.iv_ijm_close)
							.setVisibility(View.GONE);
					view.findViewById(R.id.ll_ijm_action).setVisibility(
							View.VISIBLE);
					view.findViewById(R.id.iv_ijm_dislike).setOnClickListener(
							new DislikeClickListener(this));
					view.findViewById(R.id.iv_ijm_like).setOnClickListener(
							new LikeClickListener(this));
					view.findViewById(R.id.iv_ijm_superlike)
							.setOnClickListener(new SuperLikeClickListener(this));
				} else {
					view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
					view.findViewById(R.id.ll_ijm_action).setVisibility(
							View.GONE);
					view.findViewById(R.id.iv_ijm_close).setOnClickListener(
							new DismissOnErrorClickListener(this));
				}
			} else {
				// A null message or a code other than 0 falls here; its close listener also only
				// dismisses.
				view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
				view.findViewById(R.id.ll_ijm_action)
						.setVisibility(View.GONE);
				view.findViewById(R.id.iv_ijm_close).setOnClickListener(
						new DismissOnFailureClickListener(this));
			}
		} else {
			// When awm() returns false, the same fallback layout is applied with its own dismiss
			// listener.
			view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
			view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
			view.findViewById(R.id.iv_ijm_close).setOnClickListener(
					new DismissOnNetworkErrorClickListener(this));
		}
	}

}
