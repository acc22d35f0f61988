/*
 * Feeds the sliding menu's list of clips, building one MenuItemView per clip styled by its column
 * type and tracking which position is selected. The adapter keeps its own copy of the clip list,
 * which setClips refills when the controller has new clips. bindItem styles each row, fills its
 * title and description and attaches a MenuItemClickListener. That listener writes the selected
 * position back into this adapter and asks the ClipNavigator to open the clip.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.personal.UserOtherCount;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.menu.MenuItemDecorator;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.style.MenuItemStyle;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;
import com.dormevio.zhiyue.android.view.widget.MenuView;

import java.util.ArrayList;
import java.util.List;

public class ClipMenuAdapter extends BaseAdapter {

	List<ClipMeta> clips;

	Context context;

	ZhiyueApplication application;

	MainMenuController controller;

	MenuView menuView;

	ClipNavigator callback;

	int selected = 0;

	public ClipMenuAdapter(Context context, List<ClipMeta> clips,
			MenuView menuView, ClipNavigator callback,
			MainMenuController controller) {

		this.context = context;
		this.clips = copyList(clips);
		this.application = (ZhiyueApplication) context.getApplicationContext();
		this.menuView = menuView;
		this.callback = callback;
		this.controller = controller;
		// The first clip whose id equals "1001" becomes the selected row; with no match, or an
		// empty list, selected stays 0.
		for (int i = 0; i < this.clips.size(); i++) {
			if (StringUtils.equals(this.clips.get(i).getId(), "1001")) {
				selected = i;
				break;
			}
		}
	}

	/**
	 * A null input yields an empty list, so clips is never null after construction.
	 */
	private List<ClipMeta> copyList(List<ClipMeta> clips) {
		return clips == null ? new ArrayList<ClipMeta>(0) : new ArrayList<ClipMeta>(
				clips);
	}

	public void setClips(List<ClipMeta> clips) {
		if (this.clips != null) {
			this.clips.clear();
			if (clips != null)
				this.clips.addAll(clips);
			else
				this.clips.addAll(new ArrayList<ClipMeta>());
			notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Replaces the list with a fresh copy of itself on every notification, including the one
		// setClips sends.
		this.clips = copyList(clips);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return clips.size();
	}

	@Override
	public Object getItem(int position) {
		return clips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View itemView = null;

		final ClipMeta clipMeta = clips.get(position);
		final int columnType = clipMeta.getColumnType();
		if (view == null) {
			itemView = createItemView(clipMeta, columnType);
		} else {
			itemView = view;
		}

		// Every view handed back for recycling must carry a ClipMeta tag, as createItemView and
		// the reuse branch both set, or this cast fails.
		Object tag = itemView.getTag();
		final ClipMeta tagClips = (ClipMeta) tag;
		final int tagColumnType = tagClips.getColumnType();
		MenuItemView v;
		// A recycled view is rebuilt rather than reused when its tagged clip sits at the selected
		// index, or when its style differs from the one this clip's column type needs, since a
		// MenuItemView gets its style only in its constructor.
		if (clips.indexOf(tagClips) == selected
				|| MenuItemStyle.fromColumnType(columnType) != MenuItemStyle.fromColumnType(tagColumnType)) {
			v = createItemView(clipMeta, columnType);
		} else {
			v = (MenuItemView) itemView;
			v.setTitle(clipMeta.getName());
			v.setDescription(clipMeta.getDesc());
			v.setTag(clipMeta);
		}

		bindItem(v, clipMeta, position);
		return v;
	}

	private MenuItemView createItemView(ClipMeta clipMeta, final int columnType) {
		MenuItemView v;
		v = new MenuItemView(context, MenuItemStyle.fromColumnType(columnType));
		v.setTag(clipMeta);
		return v;
	}

	private void applyItemStyle(MenuItemView v, ClipMeta cm) {
		MenuItemDecorator.apply(context, v, cm);
	}

	private void bindItem(final MenuItemView v,
						  final ClipMeta cm, final int position) {
		applyItemStyle(v, cm);
		v.setTitle(cm.getName());
		final String desc = cm.getDesc();

		// A blank description hides the description line instead of showing it empty.
		if (StringUtils.isNotBlank(desc)) {
			v.showDescription();
			v.setDescription(desc);
		} else {
			v.hideDescription();
		}
		attachClickListener(v, cm, position);
	}

	private void attachClickListener(final MenuItemView v,
									 final ClipMeta clipMeta, final int position) {
		// Whichever view is bound at the selected position is handed to the MenuView as its
		// selected item.
		if (position == selected) {
			menuView.setSelectedMenu(v);
		}
		final int columnType = clipMeta.getColumnType();
		// Column types 43 and 7 get no click listener, so tapping those rows does nothing here.
		if (columnType != 43
				&& columnType != 7) {
			v.setOnClickListener(new MenuItemClickListener(this, columnType, v, position, clipMeta));
        }

	}


	/**
	 * Returns false for anonymous users or when no counts are stored for the user. Otherwise it
	 * returns true only when the count object built from the new mp and contribution numbers
	 * reports more than zero contributions.
	 */
	final boolean hasUnreadContribs() {
		boolean hasChange = false;
		if (!application.getModelDelegate().isUserAnonymous()) {

			AppCounts counts = application.getModelDelegate()
					.getAppCountsManager()
					.getAppCounts(application.getModelDelegate().getUserId());

			if (counts != null) {
				UserOtherCount cnt = new UserOtherCount(counts.getMpNewCount(),
						counts.getContribNewCount());
				if (cnt.getContribs() > 0) {
					hasChange = true;
				}
			}

		}
		return hasChange;
	}
}
