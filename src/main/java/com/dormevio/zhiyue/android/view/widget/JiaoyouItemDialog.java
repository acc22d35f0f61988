/*
 * Builds and immediately shows a full-screen card dialog for one dating profile item. The
 * constructor inflates the card layout and binds the item's images, name, area, description, age,
 * sex, relation and tags through JiaoyouCardHolder. When onclickDismiss is false it sends
 * datingAboutUser for the item id and leaves the buttons to DatingAboutUserCallback; when it is
 * true it just shows a close button. The package-private fields item, zhiyueModel and width are
 * read by the listeners and the callback that the dialog creates.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.adapter.jiaoyou.JiaoyouCardHolder;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class JiaoyouItemDialog extends Dialog {
	JiaoyouItemsBean item = null;;
	ZhiyueModel zhiyueModel;
	/**
	 * Card width in pixels is the screen width minus 16dp on each side. For example, if dp2px(16)
	 * returns 48 on a 1080px screen, the width is 1080 - 96 = 984. The image gallery also receives
	 * this value.
	 */
	int width;
	private Activity activity;

	public JiaoyouItemDialog(Activity context, JiaoyouItemsBean item,
			boolean onclickDismiss) {
		super(context, R.style.normal_dialog);
		this.item = item;
		this.activity = context;
		this.zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
		// The window is set to fill the screen before any content is attached.
		this.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		View view = View.inflate(context, R.layout.item_jiaoyou_main_copy, null);
		if (context instanceof Activity) {
			Display d = ((Activity) context).getWindowManager()
					.getDefaultDisplay(); // 为获取屏幕宽、高
			// The minimum size is set to the display size so the content view covers the whole
			// window.
			view.setMinimumHeight(d.getHeight());
			view.setMinimumWidth(d.getWidth());
			width = d.getWidth()
					- DisplayUtils.dp2px(context, 16.0F) * 2;
		}
		// A null item leaves the card unbound, but the dialog is still set up and shown.
		if (item != null) {
			// Without onclickDismiss, the close button's visibility and click handling are decided
			// later, when DatingAboutUserCallback receives the reply.
			if (!onclickDismiss) {
				zhiyueModel.datingAboutUser(activity, item.getId(),
						new DatingAboutUserCallback(this, view, context, item));
			} else {
				view.findViewById(R.id.iv_ijm_close).setVisibility(
						View.VISIBLE);
				view.findViewById(R.id.iv_ijm_close).setOnClickListener(
						new CloseItemDialogClickListener(this));
			}
			JiaoyouCardHolder itemHolder = new JiaoyouCardHolder(view, width,
					DisplayUtils.dp2px(context, 10.0F),
					DisplayUtils.dp2px(context, 13.0F), true, 0);
			final List<String> allImageIds = new ArrayList<String>();
			String imageIds = item.getImageId();
			if (!TextUtils.isEmpty(imageIds)) {
				// A split limit of -1 keeps trailing empty entries, which the loop then skips. For
				// example, "a,,b," yields four entries, and only a and b are added.
				String[] ids = imageIds.split(",", -1);
				if (ids != null && ids.length > 0) {
					ImageLoader.getInstance().displayImage(itemHolder.avatarView,
							ids[0], width, width);
					for (int i = 0; i < ids.length; i++) {
						if (!TextUtils.isEmpty(ids[i])) {
							allImageIds.add(ids[i]);
						}
					}
				}
			}
			// The count badge appears only when two or more non-empty ids remain.
			if (allImageIds.size() > 1) {
				itemHolder.countText.setText("" + allImageIds.size());
				itemHolder.countBadge.setVisibility(View.VISIBLE);
			} else {
				itemHolder.countBadge.setVisibility(View.GONE);
			}
			// The gallery receives this filtered list, so it shows only non-empty ids.
			itemHolder.avatarView.setOnClickListener(
					new ShowImagesClickListener(this, context, allImageIds));
			itemHolder.name.setText(item.getName());
			if (TextUtils.isEmpty(item.getArea())) {
				itemHolder.areaText.setVisibility(View.GONE);
			} else {
				itemHolder.areaText.setVisibility(View.VISIBLE);
				itemHolder.areaText.setText(item.getArea());
			}
			// With no description, the formatted join time is shown instead, but only when it is
			// positive; otherwise the text is hidden.
			if (TextUtils.isEmpty(item.getDescription())) {
				long joinTime = item.getJoinAppTime();
				if (joinTime > 0) {
					String time = DateUtils.formatTime(joinTime);
					itemHolder.descText.setText("已加入生活圈：" + time);
					itemHolder.descText.setVisibility(View.VISIBLE);
				} else {
					itemHolder.descText.setVisibility(View.GONE);
				}

			} else {
				itemHolder.descText.setText(item.getDescription());
			}
			itemHolder.ageText.setText(item.getAge() + "岁");
			// Sex 2 selects the woman icon; any other value, including 0, gets the man icon.
			if (item.getSex() == 2) {
				itemHolder.genderIcon
						.setImageResource(R.drawable.icon_user_info_woman);
			} else {
				itemHolder.genderIcon
						.setImageResource(R.drawable.icon_user_info_man);
			}
			// Relations 0, 1 and 3 each set the card background and which icon shows. A value of
			// 100 shows the like icon and sets likeBackground instead of cardBackground. Any other
			// value leaves the layout's defaults.
			int relations = item.getRelations();
			if (0 == relations) {
				itemHolder.superLikeIcon.setVisibility(View.GONE);
				itemHolder.likeIcon.setVisibility(View.GONE);
				itemHolder.cardBackground
						.setBackgroundResource(R.drawable.andriod_meet_picture_back);
			} else if (1 == relations) {
				itemHolder.superLikeIcon.setVisibility(View.GONE);
				itemHolder.likeIcon.setVisibility(View.VISIBLE);
				itemHolder.cardBackground
						.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
			} else if (3 == relations) {
				itemHolder.superLikeIcon.setVisibility(View.VISIBLE);
				itemHolder.likeIcon.setVisibility(View.GONE);
				itemHolder.cardBackground
						.setBackgroundResource(R.drawable.andriod_meet_picture_superlike_back);
			} else if (100 == relations) {
				itemHolder.superLikeIcon.setVisibility(View.GONE);
				itemHolder.likeIcon.setVisibility(View.VISIBLE);
				itemHolder.likeBackground
						.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
			}

			List<JiaoYouTagsBean> tags = item.getTags();
			itemHolder.tagView.setData(tags);
		}
		// The content is set and the dialog shown inside the constructor, so callers only
		// construct it. A touch outside does not cancel it.
		setContentView(view);
		setCanceledOnTouchOutside(false);
		show();
	}
}
