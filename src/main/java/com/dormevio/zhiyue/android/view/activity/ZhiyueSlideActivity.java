/*
 * Base activity for swipe-to-close pages. initSlidingMenu builds the SlidingMenu for this activity
 * and keeps it in slidingMenu, which stays null until it is called.
 */
package com.dormevio.zhiyue.android.view.activity;


import com.dormevio.zhiyue.android.view.activity.base.SlidingMenuBuilder;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Base of the pages that close with a swipe: after setContentView a page calls initSlidingMenu
 * and may narrow the touch mode of slidingMenu.
 */
public abstract class ZhiyueSlideActivity extends ZhiyueActivity {

	public SlidingMenu slidingMenu;

	public void initSlidingMenu() {
		slidingMenu = new SlidingMenuBuilder(this).build();
	}
}
