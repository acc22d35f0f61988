/*
 * Lists the messages of one group message id, reusing the keyword-feed layout and its view ids.
 * The two start methods write the id and an optional report type as extras, and onInit reads them
 * back. onInit then wires the MsgListAdapter with handlers built on this activity and turns off
 * pull-to-refresh. loadFirstPage and loadNextPage send the same groupMsg request for msgId and
 * differ only in the callback they pass. setHeaderTitle fills in the title once it is known.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

public class MsgListActivity extends ZhiyueSlideActivity {

	String lastItemId;

	private ZhiyueModel zhiyueModel;

	private LoadMoreListView listView;
	LoadMoreController<MixFeedItemBvo> feedList;

	private String msgId;
	/**
	 * Null when the activity was opened through startWithMsgId.
	 */
	String reportType;

	public static void startWithMsgId(Activity activity, String msgId) {
		Intent intent = new Intent(activity, MsgListActivity.class);
		intent.putExtra("MSG_ID", msgId);
		activity.startActivity(intent);
	}

	public static void startWithReportType(Activity activity, String msgId, String reportType) {
		Intent intent = new Intent(activity, MsgListActivity.class);
		intent.putExtra("MSG_ID", msgId);
		intent.putExtra("REPORT_TYPE", reportType);
		activity.startActivity(intent);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		setContentView(R.layout.activity_key_word_feed);

		super.initSlidingMenu();

		slidingMenu.setTouchModeAbove(0);

		zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();

		// The back button is wired before the extras are read, so it works whatever they hold.
		findViewById(R.id.iv_amw_back).setOnClickListener(new MsgListCloseListener(this));

		Intent intent = getIntent();
		msgId = intent.getStringExtra("MSG_ID");
		reportType = intent.getStringExtra("REPORT_TYPE");


		listView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);
		feedList = new MsgListAdapter(this, this, listView, null, new MsgListItemHandler(this), new MsgListListener(this));
		// Turned off only after the adapter has been attached to the list.
		listView.setPullToRefreshEnabled(false);
	}

	/**
	 * 装载第一页内容
	 */
	final void loadFirstPage() {
		lastItemId = "";
		// The request carries only msgId; the two load methods differ only in their callbacks.
		zhiyueModel.groupMsg(this, msgId, new MixFeedLoadCallback(this));
	}

	/**
	 * 装载后继分页的内容
	 */
	final void loadNextPage() {
		// Same request as the first page, handled by the append callback.
		zhiyueModel.groupMsg(this, msgId, new MixFeedAppendCallback(this));
	}

	/**
	 * Called from outside onInit, because the title is not among the launch extras.
	 */
	final void setHeaderTitle(String name) {

		((TextView) findViewById(R.id.tv_amw_title)).setText(name);

	}

	@Override
	public void initStatusBar() {
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.bg_white)
					.statusBarDarkFont(true)
					.keyboardMode(512)
					.init();
		}
	}
}
