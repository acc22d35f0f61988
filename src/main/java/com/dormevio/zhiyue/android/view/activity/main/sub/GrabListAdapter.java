/*
 * Load-more list controller for grab articles. It hands the layout, list view, cover, item binder
 * and load callback to LoadMoreController. It builds each row's GrabViewHolder by looking up the
 * row's child views once, and GrabItemBinder reads those holder fields on every bind.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GrabListAdapter extends LoadMoreController<Article> {

	final GrabListFragment owner;

	GrabListAdapter(GrabListFragment owner, Activity context, int layoutId,
			LoadMoreListView lv, View cover,
			GenericListController.ItemBinder itemBinder,
			LoadMoreController.LoadMoreCallback callback) {
		super(context, layoutId, lv, cover, itemBinder, callback);
		this.owner = owner;
	}

	@Override
	public GenericListController.ViewHolder createViewHolder(View view) {
		// GrabViewHolder is an inner class of the fragment, so it must be created through the
		// owner instance.
		GrabListFragment.GrabViewHolder holder = owner.new GrabViewHolder();
		// Every id must exist in the row layout. findViewById returns null for a missing id, and
		// the binder would then throw on the first call that uses that field.
		holder.image = (ImageView) view.findViewById(R.id.img_grad_item);
		holder.doingIcon = (ImageView) view.findViewById(R.id.ico_grab_doing);
		holder.hourText = (TextView) view.findViewById(R.id.hour_grab_item);
		holder.minText = (TextView) view.findViewById(R.id.min_grab_item);
		holder.secText = (TextView) view.findViewById(R.id.sec_grab_item);
		holder.title = (TextView) view.findViewById(R.id.text_grab_title);
		holder.descText = (TextView) view.findViewById(R.id.text_grab_desc);
		holder.commentText = (TextView) view
				.findViewById(R.id.count_grab_item_comment);
		holder.actionButton = (Button) view.findViewById(R.id.btn_grab_item);
		holder.jumpButton = (Button) view.findViewById(R.id.btn_jump_article);
		holder.statusText = (TextView) view.findViewById(R.id.grab_status_text);
		holder.statusDetailText = (TextView) view
				.findViewById(R.id.text_item_grab_status);
		holder.timeLayout = (LinearLayout) view.findViewById(R.id.lay_time);
		// The grey overlay is kept as a plain View because binding only changes its visibility.
		holder.greyImage = view.findViewById(R.id.img_grab_grey);
		return holder;
	}
}
