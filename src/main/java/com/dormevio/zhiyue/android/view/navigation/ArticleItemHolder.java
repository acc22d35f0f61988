/*
 * Plain holder of public references to one article list row's views; it has no constructor logic
 * or binding, so the code that creates it must find and assign each field before use.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.GenericListController;

public class ArticleItemHolder extends GenericListController.ViewHolder {
	public TextView titleText;
	public LinearLayout bottomLayout;
	public TextView summaryText;
	public FrameLayout imageLayout;
	public ImageView firstImage;
	public TextView nameText;
	public TextView dateText;
	public TextView timeText;
	public TextView countText;
	public TextView flagText;
	public FrameLayout avatarLayout;
	public TextView clipText;
	public ImageView img;

}
