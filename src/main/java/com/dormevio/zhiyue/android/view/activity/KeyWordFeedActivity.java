/*
 * Shows a paged feed for one tag, identified by categoryId, clipId and type, together with a
 * follow bar for that tag. onInit reads the extras written by start, fills in the header and the
 * follow views, requests the tag's follow status, and builds the KeyWordFeedListAdapter and helper
 * handlers around this activity. lastItemId and inform hold the paging cursor: loadFirstPage
 * resets both to empty strings, and loadNextPage sends whatever values they hold at that moment.
 * The tip about turning on notifications is checked again on every resume.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 关键词 feed 活动
 */

public class KeyWordFeedActivity extends ZhiyueSlideActivity {

	String lastItemId;
	private String clipId;

	String categoryId;

	private View notificationTip;

	static String entry = ActionTracker.ActionType.KEYWORD_FEED;

	ZhiyueModel zhiyueModel;

	private LoadMoreListView listView;
	LoadMoreController<MixFeedItemBvo> feedList;

	String inform;

	// 所在的标签名、标签类型
	private String name;
	String type;

	// 关注相关
	View followLayout;
	private TextView keyDescView;
	TextView followView;

	// 关注项的序号
	int followIndex;

	// 关注前跳转页面的请求码
	int requestCode = 102;

	// 扩展参数
	private String extraParam = "";

	/**
	 * The extra keys written here must match the ones onInit reads back.
	 */
	public static void start(Activity activity, String clipId, String categoryId, String name, String type) {
		Intent intent = new Intent(activity, KeyWordFeedActivity.class);
		intent.putExtra("clipId", clipId);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("name", name);
		intent.putExtra("type", type);

		activity.startActivity(intent);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		setContentView(R.layout.activity_key_word_feed);

		super.initSlidingMenu();

		slidingMenu.setTouchModeAbove(0);

		zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
		notificationTip = findViewById(R.id.ll_akwf_open_notification);
		findViewById(R.id.btn_akwf_open_notification).setOnClickListener(new NotificationOpenListener(this));

		// The extras are read before initHeader and initFollowViews, because both use name and
		// type.
		Intent intent = getIntent();
		clipId = intent.getStringExtra("clipId");
		categoryId = intent.getStringExtra("categoryId");
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");

		initHeader();
		initFollowViews();

		listView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);

		// The adapter is built last, after the model, the extras and the views are ready.
		feedList = new KeyWordFeedListAdapter(this, this, listView, null, new KeyWordFeedItemHandler(this), new KeyWordFeedListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the tip disappears once notifications have been turned on
		// and the user comes back.
		notificationTip.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
	}

	/**
	 * 装载第一页内容
	 */
	final void loadFirstPage() {
		// Resetting the cursor makes the request start from the beginning of the feed.
		lastItemId = "";
		inform = "";
		zhiyueModel.categoryItems(this, categoryId, clipId, lastItemId, inform, extraParam, type,
								  new KeyWordFeedResponseHandler(this));
	}

	/**
	 * 装载后继分页的内容
	 */
	final void loadNextPage() {
		// Sends the cursor exactly as it stands, so a new page must not be requested before the
		// previous response has updated lastItemId and inform.
		zhiyueModel.categoryItems(this, categoryId, clipId, lastItemId, inform, extraParam, type,
		                          new KeyWordFeedMoreHandler(this));
	}

	private void initFollowViews() {
		followLayout = findViewById(R.id.ll_akwf_follow);
		// The follow bar starts hidden until the status request answers.
		followLayout.setVisibility(View.GONE);

		keyDescView = (TextView) findViewById(R.id.tv_akwf_key_desc);

		followView = (TextView) findViewById(R.id.tv_akwf_follow);

		// A type of "1" labels the list as related positions; any other type, null included,
		// labels it as related posts.
		if (StringUtils.equals("1", type))
			keyDescView.setText(name + "相关职位：");
		else
			keyDescView.setText(name + "相关帖子：");

		// Asks asynchronously whether the tag is already followed.
		zhiyueModel.followingTag(this, categoryId, type, new FollowStatusHandler(this));
	}

	/**
	 * 关注当前标签
	 *
	 * @param followingIndex
	 *            关注索引号
	 */
	final void followTag(int followingIndex) {
		// Made unclickable before the request is sent, so a second tap cannot send another follow
		// call.
		followView.setClickable(false);

		zhiyueModel.follow(this, categoryId, followingIndex, type, new FollowResultHandler(this, followingIndex));
	}

	/**
	 * 填充顶部的标签名字
	 */
	private void initHeader() {
		findViewById(R.id.iv_amw_back).setOnClickListener(new KeyWordFeedCloseListener(this));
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a result code of 1 for request 102 retries the follow, and it uses the stored
		// followIndex.
		if (requestCode == this.requestCode && resultCode == 1) {
			// 返回成功后重新关注之前的关注项
			followTag(followIndex);
		}
	}
}
