/*
 * Supplies the rows for a spinner on the contribution-editing screen from a string array. The
 * collapsed view reuses ArrayAdapter's own text view and only recolors it, while the drop-down
 * builds its own row layout and caches its child views in a ViewHolder. Both paths read the live
 * spinner when a row is bound: its clickable state picks gray or black text, and its selected
 * position picks the check icon. When hasHeader is set, item 0 is a hidden header and the title
 * strip moves to item 1.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * 投稿编辑界面Spinner的adapter
 */
public class AdminSpinnerAdapter extends ArrayAdapter<String> {

	Resources resources;
	LayoutInflater inflater;
	Spinner spinner;
	/**
	 * When true, position 0 is a header that is hidden in the drop-down, so the first visible row
	 * is position 1.
	 */
	boolean hasHeader;

	public AdminSpinnerAdapter(Context context, int resource, String[] objects, LayoutInflater inflater, Resources resources, Spinner spinner,
							   boolean hasHeader) {
		super(context, resource, objects);
		this.resources = resources;
		this.inflater = inflater;
		this.spinner = spinner;
		this.hasHeader = hasHeader;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The cast only holds when the constructor's resource is a layout whose root is a
		// TextView, which ArrayAdapter's three-argument constructor also requires.
		TextView tv = (TextView) view;

		// A spinner that is not clickable is shown as disabled by graying its text.
		if (!spinner.isClickable()) {
			// 设置置灰文字颜色
			tv.setTextColor(resources.getColor(R.color.font_gray));
		} else {
			tv.setTextColor(resources.getColor(R.color.font_black));
		}
		return view;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// A recycled row already carries the ViewHolder tag set by createItemView, so a new row is
		// inflated only when none is passed in.
		if (convertView == null) {
			convertView = createItemView();
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.text.setText(getItem(position));

		// The header row is collapsed with GONE rather than removed, so positions still match
		// getItem.
		if (hasHeader && position == 0) {
			viewHolder.itemLayout.setVisibility(View.GONE);
		} else {

			viewHolder.itemLayout.setVisibility(View.VISIBLE);

			// Set the item text color and check icon based on whether the item is selected
			if (spinner.getSelectedItemPosition() == position) {
				viewHolder.text.setTextColor(resources.getColor(R.color.admin_post_spinner_text_selected));
				viewHolder.checkedIcon.setImageResource(R.drawable.spinner_checked);
			} else {
				viewHolder.text.setTextColor(resources.getColor(R.color.admin_post_spinner_text));
				viewHolder.checkedIcon.setImageResource(R.drawable.spinner_unchecked);
			}
			// Both strips are reset to GONE first because a recycled row may still show them from
			// the position it last held.
			viewHolder.titleLayout.setVisibility(View.GONE);
			viewHolder.endLayout.setVisibility(View.GONE);

			// With hasHeader false the title strip sits above position 0; with hasHeader true it
			// sits above position 1, the first visible row.
			if ((position == 0 && !hasHeader) || (position == 1 && hasHeader)) {
				viewHolder.titleLayout.setVisibility(View.VISIBLE);
			}
			// Only the last row shows the end strip, e.g. index 2 of 3 items; a single visible row
			// shows both the title and end strips.
			if (position == getCount() - 1) {
				viewHolder.endLayout.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	private View createItemView() {
		// The view is inflated with a null parent, so the root's XML layout params are not
		// resolved against the drop-down list.
		View view = inflater.inflate(R.layout.admin_post_spinner_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.checkedIcon = (ImageView) view.findViewById(R.id.spinner_checked);
		viewHolder.text = (TextView) view.findViewById(R.id.spinner_text);
		viewHolder.itemLayout = view.findViewById(R.id.lay_spinner_item);
		viewHolder.titleLayout = view.findViewById(R.id.lay_spinner_title);
		viewHolder.endLayout = view.findViewById(R.id.lay_spinner_end);
		view.setTag(viewHolder);
		return view;
	}

	/**
	 * Holds the row's child views, looked up once in createItemView, so rebinding a recycled row
	 * skips findViewById.
	 */
	class ViewHolder {

		public ImageView checkedIcon;
		public TextView text;
		public View itemLayout;
		public View titleLayout;
		public View endLayout;
	}
}
