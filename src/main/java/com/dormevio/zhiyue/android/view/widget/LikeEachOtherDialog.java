/*
 * A full-screen dialog that shows two avatars and offers either closing or starting a private chat
 * with the given user. The close icon and a tap on the content view only dismiss it, while the OK
 * button dismisses it and opens the chat. The constructor never calls show(), so the caller must
 * do so.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.validate.ImageLoader;

public class LikeEachOtherDialog extends Dialog {

	public LikeEachOtherDialog(Context context,
			String avatarFrom, String avatarTo,
			String userId, String userName) {
		super(context, R.style.normal_dialog);
		this.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		View view = View.inflate(context,
				R.layout.dialog_like_each_other_you, null);
		// The size is matched to the screen only when context is an Activity; otherwise the
		// inflated layout's own size applies.
		if (context instanceof Activity) {
			Display d = ((Activity) context).getWindowManager()
					.getDefaultDisplay(); // 为获取屏幕宽、高
			view.setMinimumHeight(d.getHeight());
			view.setMinimumWidth(d.getWidth());
		}
		
		RoundImageView riv_my=(RoundImageView) view.findViewById(R.id.riv_dleoy_my);
		ImageLoader.getInstance().displayImage(avatarFrom, riv_my);
		
		RoundImageView riv_her=(RoundImageView) view.findViewById(R.id.riv_dleoy_her);
		ImageLoader.getInstance().displayImage(avatarTo, riv_her);
		
		view.findViewById(R.id.iv_dleoy_close).setOnClickListener(new CloseLikeDialogListener(this));
		// Note the argument order: userName is passed before userId, the reverse of this
		// constructor's parameters, which matches StartChatClickListener.
		view.findViewById(R.id.bt_dleoy_ok).setOnClickListener(new StartChatClickListener(this, context, userName, userId));
		
		view.setOnClickListener(new DismissDialogClickListener(this));
		setContentView(view);
		this.setCanceledOnTouchOutside(false);
	}

}
