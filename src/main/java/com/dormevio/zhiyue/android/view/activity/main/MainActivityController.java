/*
 * Drives a feed screen inside an activity. It picks, lazily builds and swaps the content
 * controller that matches the current FeedInfo, and keeps the header, sub-column bar, sliding menu
 * and navigation bar in step with that controller. initialize must succeed first: it fixes
 * feedInfo, the shared ControllerContext and DataManager, then calls reloadFeed, which resets
 * feedInfo in place, rebuilds the header through setupHeader and hands the screen from the old
 * controller to the new one. Lifecycle callbacks and onActivityResult are forwarded to whichever
 * controller getCurrentController returns for the present sub type and show type. The request-code
 * fields tie each started activity back to the onActivityResult branch that handles its result.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.activity.base.SlidingMenuBuilder;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.main.column.ColumnFeedController;
import com.dormevio.zhiyue.android.view.activity.main.grid.GridFeedController;
import com.dormevio.zhiyue.android.view.activity.main.list.ListFeedController;
import com.dormevio.zhiyue.android.view.activity.main.sub.CouponController;
import com.dormevio.zhiyue.android.view.activity.main.sub.GroupController;
import com.dormevio.zhiyue.android.view.activity.main.sub.MainPageFeedController;
import com.dormevio.zhiyue.android.view.activity.main.sub.OrderController;
import com.dormevio.zhiyue.android.view.activity.main.sub.ProductController;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandFeedController;
import com.dormevio.zhiyue.android.view.activity.main.sub.SpecialController;
import com.dormevio.zhiyue.android.view.activity.main.sub.SubFeedController;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetClipLookup;
import com.dormevio.zhiyue.android.view.activity.state.FeedInfoState;
import com.dormevio.zhiyue.android.view.cue.CueDisplay;
import com.dormevio.zhiyue.android.view.data.DataManager;
import com.dormevio.zhiyue.android.view.navigation.MainMenuController;
import com.dormevio.zhiyue.android.view.navigation.NavigationCallback;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.Map;

public class MainActivityController extends BaseController implements MainView, NavigationCallback {

	/**
	 * Default request codes, used when no base code is given. onActivityResult compares incoming
	 * codes against these fields, so each one must differ from the others used by the same
	 * activity.
	 */
	protected int requestMain = 1;
	protected int requestChat = 2;
	protected int requestPublish = 4;
	protected int requestTougao = 5;
	protected int requestMenu = 6;
	protected int requestChatSend = 3;
	protected int requestLogin = 7;
	protected int requestVip = 8;
	protected int requestChatInput = 9;

	protected int requestSpecial = 10;

	protected int requestOrder = 11;
	/**
	 * requestSubStart through requestSubEnd form one contiguous range. onActivityResult forwards
	 * any code inside it to the sub-feed controller, and that controller receives all seven codes
	 * when it is built.
	 */
	protected int requestSubStart = 12;

	protected int requestSubA = 13;
	protected int requestSubB = 14;
	protected int requestSubC = 15;
	protected int requestSubD = 16;
	protected int requestSubE = 17;
	protected int requestSubEnd = 18;

	protected int requestOrderDone = 19;
	protected int requestCoupon = 20;

	protected int requestSecondHandSell = 25;
	protected int requestSecondHandBuy = 26;
	protected int requestSecondHandRemove = 27;

	/**
	 * True while initialize runs. reloadFeed reads it so that the first controller shown is never
	 * treated as a switch to the same controller.
	 */
	private boolean initializing = true;

	/**
	 * One callback instance is handed to every content controller built in getCurrentController.
	 * notifyResumeIfVisible asks it whether the screen is visible.
	 */
	private FeedCallback feedCallback = new FeedCallback();

	/**
	 * Show types 1, 2 and 3 each get their own ColumnFeedController, built on first use in
	 * getCurrentController. Because they are separate instances, moving between these show types
	 * counts as a controller change in reloadFeed.
	 */
	protected ColumnFeedController columnFeedControllerA = null;

	protected ColumnFeedController columnFeedControllerB = null;

	protected ColumnFeedController columnFeedControllerC = null;

	protected ColumnFeedController columnFeedControllerD = null;

	protected ColumnFeedController columnFeedControllerE = null;

	protected SubFeedController subFeedController = null;

	protected MainPageFeedController mainPageFeedController = null;

	protected ListFeedController listFeedController = null;

	protected GridFeedController gridFeedControllerTop = null;

	protected GridFeedController gridFeedControllerPlain = null;

	protected OrderController orderController = null;

	protected SpecialController specialController = null;

	protected SubColumnBar subColumnBar = null;

	protected CouponController couponController = null;

	protected ProductController productController = null;

	protected GroupController groupController = null;

	/**
	 * Lets onWindowFocusChanged open the second-hand draft editor at most once per controller, on
	 * the first focus gain that meets its conditions.
	 */
	private boolean firstFocus = true;

	protected MainMenuController slideMenuHelper;

	FeedInfo feedInfo;

	// 二手
	protected SecondHandFeedController secondHandFeedController;

	com.dormevio.zhiyue.android.view.activity.chatting.ChatController chatController;

	SlidingMenu slidingMenu;

	ZhiyueModel zhiyueModel;

	protected ViewGroup contentContainer;

	protected DataManager dataManager;

	protected ControllerContext controllerContext;

	/**
	 * Set only when initialize registers uiUpdateReceiver, so onDestroy unregisters the receiver
	 * exactly when it was registered.
	 */
	private boolean receiverRegistered = false;

	/**
	 * Saved state passed to initialize. It is kept so that a SpecialController built later can be
	 * constructed with it, and it is dropped in onDestroy.
	 */
	Bundle restoredState = null;

	/**
	 * Becomes true only at the end of a successful initialize and is reported by isContentReady.
	 * It stays false when initialize returns early.
	 */
	boolean ready = false;

	private boolean leftButtonVisible = true;

	/**
	 * Chosen by the constructor: only the one-argument constructor, which has no root view, sets
	 * it to true. It switches setHeaderTitle between the full title on the right text view and a
	 * shortened left title, and it changes the search-box layout in setupHeader.
	 */
	boolean headerCompact = false;

	/**
	 * These flags are read when a MainMenuController is built in initialize or onShow. The
	 * setters, and resetMenuState, therefore change the menu only if they are called before that
	 * point.
	 */
	private boolean menuTouchEnabled = true;
	private boolean menuShadowEnabled = true;
	private boolean menuFlagHidden = false;

	private BroadcastReceiver uiUpdateReceiver = new UiUpdateReceiver(this);

	protected FeedLoader feedLoader;

	/**
	 * Time of the last back press that showed the exit hint. The value 0 means none yet, so the
	 * first press is always more than 2000 ms after it.
	 */
	long lastBackPressTime = 0;

	public MainActivityController(Activity activity) {
		super(activity, null);
		headerCompact = true;
	}

	public MainActivityController(Activity activity, View root) {
		super(activity, root);
		headerCompact = false;
	}

	/**
	 * Shifts the request codes by newRequestCode while keeping the same gaps, so controllers in
	 * one activity can use distinct bases. With newRequestCode 100, requestMain becomes 101,
	 * requestSubStart becomes 112 and requestSubEnd becomes 118, so the sub range stays contiguous
	 * for the range test in onActivityResult.
	 */
	public MainActivityController(Activity activity, View root, int newRequestCode) {
		super(activity, root);
		requestMain = newRequestCode + 1;
		requestChat = newRequestCode + 2;
		requestPublish = newRequestCode + 4;
		requestTougao = newRequestCode + 5;
		requestMenu = newRequestCode + 6;
		requestChatSend = newRequestCode + 3;
		requestLogin = newRequestCode + 7;
		requestVip = newRequestCode + 8;
		requestChatInput = newRequestCode + 9;

		requestSpecial = newRequestCode + 10;

		requestOrder = newRequestCode + 11;
		requestSubStart = newRequestCode + 12;

		requestSubA = newRequestCode + 13;
		requestSubB = newRequestCode + 14;
		requestSubC = newRequestCode + 15;
		requestSubD = newRequestCode + 16;
		requestSubE = newRequestCode + 17;
		requestSubEnd = newRequestCode + 18;
		requestOrderDone = newRequestCode + 19;
		requestCoupon = newRequestCode + 20;

		requestSecondHandSell = newRequestCode + 25;
		requestSecondHandBuy = newRequestCode + 26;

		headerCompact = false;
	}

	@Override
	public boolean isContentReady() {
		return ready;
	}

	public void setFeedInfo(FeedInfo feedInfo) {
		this.feedInfo = feedInfo;

	}

	public FeedInfo getFeedInfo() {
		return feedInfo;
	}

	public void setMenuFlagHidden(boolean menuFlagHidden) {
		this.menuFlagHidden = menuFlagHidden;
	}

	public void setMenuShadowEnabled(boolean menuShadowEnabled) {
		this.menuShadowEnabled = menuShadowEnabled;
	}

	public void setMenuTouchEnabled(boolean menuTouchEnabled) {
		this.menuTouchEnabled = menuTouchEnabled;
	}

	/**
	 * Both this method and disableSlidingMenu do nothing when initialize left slidingMenu null,
	 * which happens when feedInfo reports no sliding menu.
	 */
	public void enableSlidingMenu() {
		if (slidingMenu != null) {
			slidingMenu.setTouchModeAbove(2);
		}
	}

	public void setLeftButtonVisible(boolean visible) {
		this.leftButtonVisible = visible;
	}

	ClipNavigator navigationBar;

	/**
	 * Built on the first call and cached. The request codes are read at that moment and passed
	 * into the ClipNavigator along with the fixed value 21.
	 */
	public ClipNavigator getNavigationBar() {
		if (navigationBar == null) {
			navigationBar = new ClipNavigator(getActivity(), this, requestChat, requestTougao, requestPublish, requestMenu,
					requestLogin, requestVip, requestOrder, 21);
		}
		return navigationBar;
	}

	public void disableSlidingMenu() {
		if (slidingMenu != null) {
			slidingMenu.setTouchModeAbove(0);
		}
	}

	@Override
	public boolean initialize(Bundle savedInstanceState, Object args) {
		super.initialize(savedInstanceState, args);

		initializing = true;
		restoredState = savedInstanceState;

		ZhiyueApplication application = (ZhiyueApplication) getApplication();
		BitmapLoader bitmapManager = application.getBitmapLoader();
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		zhiyueModel = application.getModelDelegate();

		// A FeedInfo set earlier through setFeedInfo takes precedence over args. When both are
		// missing, the method returns false before any view setup, and ready stays false.
		if (feedInfo == null) {
			if (args == null) {
				return false;
			}
			feedInfo = ((FeedInfo) args).copy();
		}

		// 初始化侧拉菜单
		if (!feedInfo.hasSlidingMenu()) {
			// 没有任何可以打开侧拉菜单的链接
			slidingMenu = null;
		} else {
			// The main feed gets a MainMenuController that wraps the new SlidingMenu and the
			// navigation bar. Other feeds get a plain menu from SlidingMenuBuilder and leave
			// slideMenuHelper null, which is the value ControllerContext receives below.
			if (feedInfo.isMain()) {
				slidingMenu = new SlidingMenu(getActivity());
				slideMenuHelper = new MainMenuController(getActivity(), slidingMenu, getNavigationBar(),
						menuTouchEnabled, menuShadowEnabled, menuFlagHidden);
			} else {
				SlidingMenuBuilder slidingMenuBuilder = new SlidingMenuBuilder(getActivity());
				slidingMenu = slidingMenuBuilder.build();
			}
		}

		// Bundles the shared resources that every content controller receives at construction. For
		// non-main feeds the menu helper passed here is still null.
		controllerContext = new ControllerContext(getActivity(), application, bitmapManager, layoutInflater, zhiyueModel,
				getActivity().getResources(), requestMain, slideMenuHelper, null);

		dataManager = new DataManager(zhiyueModel);

		contentContainer = (ViewGroup) findViewById(R.id.main_content);
		// The bar must exist before setupLeftButton runs, because setupLeftButton calls
		// setupHeader, which calls subColumnBar.update.
		subColumnBar = new SubColumnBar(activity.getLayoutInflater(),
				(RelativeLayout) findViewById(R.id.sub_column_layout),
				(ViewGroup) findViewById(R.id.sub_column_root),
				(ImageView) findViewById(R.id.sub_column_right_img),
				new SubColumnCallback(this));
		// For the main feed, this replaces feedInfo with the application's home feed info. The
		// reloadFeed call below therefore uses that home feed info and not the values copied from
		// args.
		setupLeftButton();

		if (feedInfo.isMain()) {
			CueDisplay.show(controllerContext.context, (ImageView) findViewById(R.id.header).findViewById(R.id.cue));
		}

		final boolean headerRight = feedInfo.isHeaderRight();
		// Runs while initializing is still true, so the first controller is shown with
		// sameShowType false and no earlier controller is released before it.
		reloadFeed(feedInfo.getShowType(), feedInfo.getTitle(), feedInfo.getFeedType(), feedInfo.getClipId(), feedInfo.getTag(),
				feedInfo.getSort(), feedInfo.getSub(), feedInfo.isLbs(), feedInfo.isSo(), headerRight, feedInfo.getTags(), false,
				feedInfo.getParams());

		chatController = new com.dormevio.zhiyue.android.view.activity.chatting.ChatController(getActivity(), requestChatSend,
				requestMenu, requestChatInput);

		if (feedInfo.isMain()) {

			getNavigationBar().setCurrentClip(feedInfo.getClipId());

			// The loader receives the original args cast to FeedInfo, not the feedInfo field. It
			// also receives the controller that is current after the reloadFeed call above.
			feedLoader = new FeedLoader((FeedInfo) args, getActivity(), getCurrentController(), this, chatController);
			feedLoader.start();
			Logger.d("MainActivityController", "THREAD ID = " + Thread.currentThread().getId());
			application.postDelayedActivity(getActivity());
			application.flushCache();
		}

		// 初始化Home Button
		View homeButton = findViewById(R.id.btn_app_home);
		if (application.isSquareAppAlt()) {
			homeButton.setVisibility(View.VISIBLE);
			homeButton.setOnClickListener(new AppHomeClickListener(this, application));
		} else {
			homeButton.setVisibility(View.GONE);
		}

		final View openMenu = findViewById(R.id.btn_open_menu);
		openMenu.setOnClickListener(new MenuOpenClickListener(this));

		final HorizontalScrollView hScrollView = (HorizontalScrollView) findViewById(R.id.sub_column_view);
		hScrollView.setOnTouchListener(new ColumnTouchListener(this));

		// Starts loading the reverse list in the background only when the model does not hold one
		// yet.
		if (zhiyueModel.getMyArticleReverseManager().myArticleReverse == null) {
			MyArticleReverseTask articleReverseTask = new MyArticleReverseTask(this);
			articleReverseTask.execute();
		}

		// Cleared only after reloadFeed, so that first call sees initializing as true. Later
		// reloadFeed calls compare the old and new controllers.
		initializing = false;
		ready = true;

		// 注册 UiUpdateService 的更新广播
		if (feedInfo.showType == 7) {
			// Only show type 7 listens for this broadcast action. receiverRegistered records the
			// registration for onDestroy.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("post.intent.action.UiUpdateService");
			activity.registerReceiver(uiUpdateReceiver, intentFilter);
			receiverRegistered = true;
		}

		// The divider line is shown only in compact header mode.
		findViewById(R.id.line).setVisibility(headerCompact ? View.VISIBLE : View.GONE);

		return true;
	}

	public void setHeaderTitle(String headerTitle, boolean... showRight) {

		TextView hTextLeft = (TextView) findViewById(R.id.header_title_left);
		TextView hText = (TextView) findViewById(R.id.header_title);

		// The left title keeps at most four characters, so "Neighbours" becomes "Neig". A blank or
		// null title clears the left title.
		if (StringUtils.isNotBlank(headerTitle)) {
			if (headerTitle.length() > 4) {
				hTextLeft.setText(headerTitle.substring(0, 4));
			} else {
				hTextLeft.setText(headerTitle);
			}
		} else {
			hTextLeft.setText("");
		}

		// The first flag is read only when at least one flag is passed. It then decides whether
		// the right title is shown.
		if (showRight != null && showRight.length > 0) {
			if (showRight[0]) {
				hText.setVisibility(View.VISIBLE);
			} else {
				hText.setVisibility(View.GONE);
			}
		}

		// 标题样式调整
		if (!headerCompact) {
			// Non-compact mode empties the right text and shows the left title. Compact mode puts
			// the full title on the right text and hides and clears the left one.
			hText.setText("");
			hTextLeft.setVisibility(View.VISIBLE);
		} else {
			hText.setText(TextUtils.isEmpty(headerTitle) ? "" : headerTitle);
			hTextLeft.setVisibility(View.GONE);
			hTextLeft.setText("");
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Needs feedInfo to be set. params may be null, which is why it is checked before the "+"
		// entry is read.
		Map<String, String> params = feedInfo.getParams();
		if (feedInfo.getShowType() == 9 && firstFocus && params != null && StringUtils.equals(params.get("+"), "1")) { // 如果是二手区第一次进入，且+参数为1
			firstFocus = false;
			openSecondHandDraftEdit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// FeedInfoState stores feedInfo. Only SpecialController also gets a chance to save its own
		// state; the other controllers store nothing here.
		FeedInfoState.save(feedInfo, savedInstanceState);

		if (specialController != null) {
			specialController.onSaveInstanceState(savedInstanceState);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches are tested in order and the first match wins. A code equal to requestMain with
		// an unlisted result code falls through. With default codes requestMain is 1, so such a
		// result can still reach the final requestCode == 1 branch when data is present.
		if (requestCode == requestMain && resultCode == 1 && feedInfo.feedType == FeedType.MYLIKE_FEED) {
			getCurrentController().reload();
		} else if (requestCode == requestMain && resultCode == 5
				&& (feedInfo.showType == 7 || feedInfo.showType == 8)) {
			getCurrentController().reload();
		} else if (requestCode == requestMain
				&& resultCode == 2
				&& (feedInfo.showType == 7 || feedInfo.showType == 8 || feedInfo.showType == 9)) {
			getCurrentController().refresh(false);
		} else if (requestCode == requestChat) {
			// Chat and publish results go to static handlers together with the navigation bar,
			// whatever the result code is.
			ChattingLauncher.onChatResult(getActivity(), resultCode, getNavigationBar());
		} else if (requestCode == requestPublish) { // 从发布界面返回
			PublishActivity.onPublishResult(getActivity(), resultCode, getNavigationBar());
		} else if (requestCode == requestTougao && resultCode == 1) {
			try {
				// Result code 1 starts a new contribution draft for the current clip, stamped with
				// the current time. An ApiException ends the branch without further action.
				TougaoLauncher.startTougao(getActivity(), new TougaoDraft(System.currentTimeMillis(),
						"", 0, "", "20001", null), feedInfo.getClipId(), "");
			} catch (ApiException e) {
			}
		} else if (requestCode == requestSecondHandSell) {
			if (resultCode == 1) { // 已登录
				try {
					// The three second-hand branches differ only in the launcher called and the
					// draft's fifth argument (0, 1 or -1). Each one asks for request code 24,
					// whose result is routed further down.
					TougaoLauncher.startSecondHandSell(getActivity(),
							new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, feedInfo.getClipId(), 0,
									"20001"), 24);
				} catch (ApiException e) {
					e.printStackTrace();
				}
			} else if (resultCode == 2) { // 未登录
				// Result code 2 shows a fixed toast text. Any other result code in these branches
				// does nothing.
				ToastUtils.show(controllerContext.getContext(), "\u5fc5\u987b\u767b\u5f55\u624d\u5141\u8bb8\u8fdb\u5165");
			}
		} else if (requestCode == requestSecondHandBuy) {
			if (resultCode == 1) { // 已登录
				try {
					TougaoLauncher.startSecondHandBuy(getActivity(),
							new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, feedInfo.getClipId(), 1,
									"20001"), 24);
				} catch (ApiException e) {
					e.printStackTrace();
				}
			} else if (resultCode == 2) { // 未登录
				ToastUtils.show(controllerContext.getContext(), "\u5fc5\u987b\u767b\u5f55\u624d\u5141\u8bb8\u8fdb\u5165");
			}
		} else if (requestCode == requestSecondHandRemove) {
			if (resultCode == 1) { // 已登录
				try {
					TougaoLauncher.startSecondHandEdit(getActivity(),
							new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, feedInfo.getClipId(), -1,
									"20001"), 24);
				} catch (ApiException e) {
					e.printStackTrace();
				}
			} else if (resultCode == 2) { // 未登录
				ToastUtils.show(controllerContext.getContext(), "\u5fc5\u987b\u767b\u5f55\u624d\u5141\u8bb8\u8fdb\u5165");
			}
		} else if (requestCode == requestOrder && resultCode == 1) {
			// Opens the order editor with no existing order and asks for requestOrderDone. An OK
			// result for that code reloads the current controller in the next branch.
			OrderDetailEditActivity.startForResult(getActivity(), null,
					feedInfo.getClipId(), feedInfo.getTag(), requestOrderDone);
		} else if (requestCode == requestOrderDone && resultCode == Activity.RESULT_OK) {
			getCurrentController().reload();
		} else if (requestCode == requestChatSend && resultCode == 1) {
			chatController.openChat(null);
		} else if (requestCode == requestMenu && resultCode == 1) {
			// slideMenuHelper is created only for the main feed, so this branch expects the main
			// feed to be showing.
			slideMenuHelper.refreshMenu();
		} else if (requestCode == requestLogin && resultCode == 1) {
		} else if (requestCode == requestVip && resultCode == 1) {
			User user = zhiyueModel.getUser();
			if (user != null && user.isVip()) {
			}
		} else if (requestCode == requestSpecial) {
		} else if (requestCode >= requestSubStart && requestCode <= requestSubEnd) {
			// Forwards only while a SubFeedController is current. Only one SubFeedController is
			// ever cached, so the call on subFeedController reaches that same instance.
			if (getCurrentController() != null
					&& (getCurrentController() instanceof SubFeedController)) {
				subFeedController.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == requestCoupon) {
			if (getCurrentController() != null
					&& (getCurrentController() instanceof CouponController)) {
				couponController.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 24) {
			if (getCurrentController() != null
					&& (getCurrentController() instanceof SecondHandFeedController)) {
				secondHandFeedController.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 1 && data != null) {
			// Copies the agree state and agree count from the returned intent into articleDetail
			// when one is held. Without data this branch is not reached.
			boolean agreed = data.getBooleanExtra("ARTICLE_IS_AGREE", false);
			int agreedCount = data.getIntExtra("ARTICLE_AGREED_COUNT", 0);
			if (articleDetail != null) {
				articleDetail.setAgreed(agreed);
				articleDetail.getStat().setAgrees(agreedCount);
			}
		}
	}

	VoArticleDetail articleDetail;

	private void setupLeftButton() {
		if (feedInfo.isMain()) {
			// The main feed takes the application's home feed info. Other feeds swap the menu
			// button icon for a left arrow resolved from the theme.
			setFeedInfo(((ZhiyueApplication) getApplication()).getHomeFeedInfo());
		} else {
			((ImageButton) findViewById(R.id.btn_open_menu))
					.setImageResource(ThemeUtils.resolveDrawable(getActivity(), R.drawable.ico_arrowleft));
		}

		setupHeader(feedInfo.getTitle(), feedInfo.getTags());

		ImageView headerImgView = (ImageView) findViewById(R.id.header_title_img);
		if (headerImgView != null) {
			headerImgView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onShow(Object args, boolean restoring) {

		if (feedInfo.isMain()) {
			if (slideMenuHelper == null) {
				// Builds the menu helper here when initialize did not. For a main feed without a
				// sliding menu, initialize leaves slidingMenu null, so this helper wraps a null
				// menu.
				slideMenuHelper = new MainMenuController(getActivity(), slidingMenu, getNavigationBar(), menuTouchEnabled,
						menuShadowEnabled, menuFlagHidden);
			}
			slideMenuHelper.scheduleFirstTimeHint(5, 2);

			if (controllerContext.getApplication().isUserChanged()) {
				slideMenuHelper.refreshMenu();
			}
		}

		if (specialController != null) {
			specialController.onResume();
		}

		getCurrentController().resume();

		if (feedInfo.isSo() || feedInfo.feedType == FeedType.MYLIKE_FEED) {
			if (controllerContext.getApplication().isUserChanged()) {
				getCurrentController().refresh(true);
			}
		}

		// The user-changed flag is cleared only after both the menu refresh and the feed refresh
		// have read it. Clearing it earlier would skip the second check.
		if (controllerContext.getApplication().isUserChanged()) {
			controllerContext.getApplication().clearUserChanged();
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		if (specialController != null) {
			specialController.onPause();
		}
		// The null check covers sub types and show types for which getCurrentController builds no
		// controller.
		if (getCurrentController() != null) {
			getCurrentController().pause();

		}
	}

	@Override
	public boolean consumeBackKey(int keyCode, KeyEvent event) {
		// Consumes the key only for the main feed, and only when closeMenu reports that it closed
		// the menu. Otherwise the activity handles the key.
		if (feedInfo.isMain() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& slideMenuHelper != null && slideMenuHelper.closeMenu()) {
			return true;
		}

		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (feedInfo.isMain() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (slideMenuHelper != null && slideMenuHelper.closeMenu()) {
				return true;
			} else {
				// Square apps return false and leave the key to the caller. For other apps: a
				// press at time T shows the hint and stores T, a press at T+1500 calls
				// exitAndClear, and a press at T+2500 shows the hint again and restarts the
				// window.
				if (!((ZhiyueApplication) getApplication()).isSquareApp()) {
					// 两秒内再次按返回键则退出
					if (System.currentTimeMillis() - lastBackPressTime > 2000) {
						ToastUtils.showExitHint(getActivity());
						lastBackPressTime = System.currentTimeMillis();
					} else {
						((ZhiyueApplication) getApplication()).exitAndClear();
					}

					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {

		restoredState = null;

		if (specialController != null) {
			specialController.onDestroy();
		}
		ContentController currentController = getCurrentController();
		if (currentController != null) {
			// Releases the current controller with false, then recycles the bitmaps held under the
			// content container.
			currentController.release(false);
		}

		BitmapRecycler.recycle(contentContainer);

		// The user-data manager is cleared only for the three user-data feed types.
		switch (feedInfo.feedType) {
		case CUTT_USER_DATA_LIKE:
		case CUTT_USER_DATA_COMMENT:
		case CUTT_USER_DATA_POST:
			zhiyueModel.getCuttUserDataManager().clear();
			break;
		default:
			break;
		}

		if (receiverRegistered) {
			activity.unregisterReceiver(uiUpdateReceiver);
			receiverRegistered = false;
		}
	}

	ClipMeta clipMeta = null;

	private void setupHeader(String headerTitle, List<ClipMeta.Tag> subColumnTags) {

		ZhiyueApplication application = (ZhiyueApplication) getApplication();

		setHeaderTitle(headerTitle, true);

		// Sub-column tags are kept only for the NO_SUB, ORDER and COUPON sub types. For every
		// other sub type the bar gets null, and the ignored views below are removed.
		if (!ClipMeta.toSubType(feedInfo.getSub()).equals(ClipMeta.SubType.NO_SUB)
				&& !ClipMeta.toSubType(feedInfo.getSub()).equals(ClipMeta.SubType.ORDER)
				&& !ClipMeta.toSubType(feedInfo.getSub()).equals(ClipMeta.SubType.COUPON)) {
			subColumnTags = null;
		}

		ClipMetaList clipMetaList = zhiyueModel.getAppClips();
		zhiyueModel.getGroupAppClips();

		if (clipMetaList != null) {
			// The app clip list is searched first. StreetClipLookup is tried only when clipMeta is
			// still null after that search.
			clipMeta = clipMetaList.getClip(feedInfo.getClipId());
		}

		if (clipMeta == null) {
			clipMeta = StreetClipLookup.findClip(feedInfo.getClipId());
		}

		// The all button is added when the clip reports isNoneAll or whenever a tag is set. With
		// no clip and no tag, the value is false.
		boolean addAllButton = clipMeta != null ? clipMeta.isNoneAll() : false;
		if (StringUtils.isNotBlank(feedInfo.getTag())) {
			addAllButton = true;
		}

		// Called from reloadFeed after feedInfo has been reset, so this reflects the new
		// controller. The neighbour toolbar is used except for the main-page and second-hand
		// controllers, and any tag forces it on.
		boolean isNeighbourToolbar = !(getCurrentController() instanceof MainPageFeedController)
				&& !(getCurrentController() instanceof SecondHandFeedController);
		if (!StringUtils.isBlank(feedInfo.getTag())) {
			isNeighbourToolbar = true;
		}

		subColumnBar.update(subColumnTags,
				((ZhiyueApplication) getApplication()).getResources().getDisplayMetrics().widthPixels, addAllButton,
				isNeighbourToolbar, feedInfo.getTag());

		// 有子栏目标签时，标签区域不触发侧拉菜单
		if (slidingMenu != null) {
			if (subColumnTags != null && subColumnTags.size() > 0) {
				slidingMenu.addIgnoredView(findViewById(R.id.sub_column_location));
				slidingMenu.addIgnoredView(findViewById(R.id.header_title_root));
				slidingMenu.addIgnoredView(findViewById(R.id.sub_column_fake_margin));
			} else {
				// Removing these views when there are no tags undoes an addIgnoredView made for an
				// earlier feed.
				slidingMenu.removeIgnoredView(findViewById(R.id.sub_column_location));
				slidingMenu.removeIgnoredView(findViewById(R.id.header_title_root));
				slidingMenu.removeIgnoredView(findViewById(R.id.sub_column_fake_margin));
			}
		}

		// The last step of this method sets btn_header_left under the header again from
		// leftButtonVisible, so that later setting decides the final visibility.
		findViewById(R.id.btn_header_left).setVisibility((feedInfo.isMenuDisabled() ? View.INVISIBLE : View.VISIBLE));

		if (feedInfo.isMenuDisabled()) {
			enableSlidingMenu();
		} else {
			disableSlidingMenu();
		}

		View headerRightLayout = findViewById(R.id.ll_header_right_0);
		View post_order = findViewById(R.id.btn_header_post_order);
		View btn_search = findViewById(R.id.btn_header_search);

		// Both right-side controls start hidden on every call so that an earlier clip's buttons do
		// not remain. The checks below show them again where they apply.
		headerRightLayout.setVisibility(View.GONE);
		post_order.setVisibility(View.GONE);

		// 右侧按钮显示
		if (clipMeta != null) {
			if (clipMeta.isShop()) { // 如果是商家
				post_order.setVisibility(View.VISIBLE);

				post_order.setOnClickListener(new ShopClickListener(this));

			} else if (clipMeta.getContrib() == 1
					&& ClipMeta.toSubType(clipMeta.getSub()).equals(ClipMeta.SubType.NO_SUB)
					&& feedInfo.getShowType() != 9) {

				// Reached only for contrib 1, no sub type and a show type other than 9. Show type
				// 9 gets the same blue style and layout further down, with its own click handler.
				applyBlueHeaderStyle();

				headerRightLayout.setVisibility(View.VISIBLE);

				headerRightLayout.setOnClickListener(new ContribClickListener(this, application));

			}

			if (clipMeta.isProduct()) { // 商品栏目不显示搜索按钮
				btn_search.setVisibility(View.GONE);
			} else if (StringUtils.isNotBlank(feedInfo.getClipId())) {

				// When a MainPageFeedController exists, the header search button is hidden. Search
				// is handed to that controller's callback only when a tag is set. Otherwise the
				// header button gets a click listener and its visibility is left unchanged.
				if (mainPageFeedController != null) {
					btn_search.setVisibility(View.GONE);
					if (StringUtils.isNotBlank(feedInfo.getTag())) {
						mainPageFeedController.setSearchCallback(new ShopOrderCallback(this));
					}
				} else {
					btn_search.setOnClickListener(new SearchClickListener(this));
				}

				if (StringUtils.isBlank(feedInfo.getTag())) {
					View llMFSearch = findViewById(R.id.ll_mf_search);

					// Show types 7 and 8 use the in-header search box instead of a separate title.
					// Any other show type hides the box.
					if (feedInfo.showType == 8 || feedInfo.showType == 7) {
						TextView title = (TextView) findViewById(R.id.header_title);
						TextView titleLeft = (TextView) findViewById(R.id.header_title_left);

						if (headerCompact) {
							titleLeft.setVisibility(View.GONE);
							title.setVisibility(View.GONE);
							// In compact mode both titles are hidden, and the search box is
							// shifted 40dp from the left, converted to pixels for the device. The
							// box then shows the clip name.
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMFSearch.getLayoutParams();
							params.leftMargin = DisplayUtils.dp2px(activity, 40.0F);
							llMFSearch.setLayoutParams(params);

							TextView tvMFSearchIn = (TextView) findViewById(R.id.tv_mf_search_in);
							if (clipMeta != null) {
								tvMFSearchIn.setText(clipMeta.getName());
							}
						} else {
							titleLeft.setVisibility(View.VISIBLE);
							title.setVisibility(View.GONE);
						}

						llMFSearch.setVisibility(View.VISIBLE);
						llMFSearch.setOnClickListener(new MfSearchClickListener(this));

					} else {
						llMFSearch.setVisibility(View.GONE);
					}
				}

				if (feedInfo.getShowType() == 9) {

					// Show type 9 always gets the blue style and the right layout. Search goes to
					// the second-hand controller's listener when that controller already exists,
					// and to the header button otherwise.
					applyBlueHeaderStyle();

					headerRightLayout.setVisibility(View.VISIBLE);

					if (secondHandFeedController != null) {
						btn_search.setVisibility(View.GONE);
						secondHandFeedController.setSearchListener(new SecondHandSearchCallback(this));
					} else {
						btn_search.setVisibility(View.VISIBLE);
						btn_search.setOnClickListener(new SecondarySearchClickListener(this));
					}

					headerRightLayout.setOnClickListener(new SecondaryHeaderClickListener(this, application));

				}

			} else {
				btn_search.setVisibility(View.GONE);
			}

			// 群组处理
			if (ClipMeta.toSubType(clipMeta.getSub()).equals(ClipMeta.SubType.GROUP)) {
				// The group sub type is handled after the search logic, so it hides the search
				// button even when an earlier step showed it.
				TextView btn_create_group = (TextView) findViewById(R.id.text_header_right);

				btn_create_group.setVisibility(View.VISIBLE);
				btn_search.setVisibility(View.GONE);

				Resources resources = controllerContext.getResources();
				btn_create_group.setText(resources.getString(R.string.street_add_group));

				btn_create_group.setOnClickListener(new GroupAddClickListener(this));
			}

		} else {
			btn_search.setVisibility(View.GONE);
		}

		if (leftButtonVisible) {
			findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.INVISIBLE);
		}

	}

	private void applyBlueHeaderStyle() {
		// Sets a white header background and blue back icon, search icon and title colour. Nothing
		// in setupHeader resets these, so they stay in place for later feeds shown by this
		// controller.
		findViewById(R.id.header).setBackgroundColor(0xFFFFFFFF);
		((ImageButton) findViewById(R.id.btn_open_menu)).setImageResource(R.drawable.back_blue);
		((ImageButton) findViewById(R.id.btn_header_search)).setImageResource(R.drawable.nav_search__ios7_blue_new);
		((TextView) findViewById(R.id.header_title)).setTextColor(getResources().getColor(R.color.iOS7_a));
	}

	/**
	 * 二手区编辑发布页入口
	 */
	final void openSecondHandDraftEdit() {
		try {
			// Starts the same launch as the requestSecondHandRemove branch: a new draft for the
			// current clip with -1, whose result comes back under request code 24.
			TougaoLauncher.startSecondHandEdit(getActivity(),
					new SecondHandTougaoDraft(System.currentTimeMillis(), "",
							0, feedInfo.getClipId(), -1,
							"20001"),
					24);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}

	public void onFeedInfoChanged(FeedInfo newFeedInfo) {

		// Only two changes trigger a reload: a differing so flag, or a feed-type change where
		// either side is MYLIKE_FEED. A CLIP_FEED to USER_FEED change with the same so flag does
		// nothing, and other fields such as the clip id are ignored.
		if (newFeedInfo.isSo() != feedInfo.isSo()) {
			// 如果so 发生变化
			reloadFeed(newFeedInfo.getShowType(), newFeedInfo.getTitle(), newFeedInfo.getFeedType(),
					newFeedInfo.getClipId(), newFeedInfo.getTag(), newFeedInfo.getSort(), newFeedInfo.getSub(),
					newFeedInfo.isLbs(), newFeedInfo.isSo(), newFeedInfo.headerRight, newFeedInfo.tags,
					newFeedInfo.askHouseStyle, newFeedInfo.params);
		} else if (feedInfo.feedType != newFeedInfo.feedType) {
			// 如果feed类型发生变化，且a或b是用户流 则也刷新列表
			if (newFeedInfo.feedType == FeedType.MYLIKE_FEED || feedInfo.feedType == FeedType.MYLIKE_FEED) {
				reloadFeed(newFeedInfo.getShowType(), newFeedInfo.getTitle(), newFeedInfo.getFeedType(),
						newFeedInfo.getClipId(), newFeedInfo.getTag(), newFeedInfo.getSort(), newFeedInfo.getSub(),
						newFeedInfo.isLbs(), newFeedInfo.isSo(), newFeedInfo.headerRight, newFeedInfo.tags,
						newFeedInfo.askHouseStyle, newFeedInfo.params);
			}
		}
	}

	private void onClipTypeChanged(String newClipId, FeedType feedType) {
	}

	@Override
	public void reloadFeed(int newShowType, String title, FeedType feedType, String newClipId, String tag, String sort,
			int sub, boolean lbs, boolean newSo, boolean isHeaderRight, List<ClipMeta.Tag> newTags, boolean isAskHouseStyle, Map<String, String> params) {
		Logger.d("MainActivityController", "RELAOD title = " + title);
		Logger.d("MainActivityController", "RELAOD type = " + feedType);
		Logger.d("MainActivityController", "RELAOD clipId = " + newClipId);
		Logger.d("MainActivityController", "RELAOD showType = " + newShowType);

		onClipTypeChanged(newClipId, feedType);

		// Captured before the reset because getCurrentController reads feedInfo. After the reset,
		// the same call may return a different cached controller.
		ContentController oldController = getCurrentController();
		// reset changes the existing feedInfo object instead of assigning a new one. This is the
		// object the cached controllers were constructed with.
		feedInfo.reset(newClipId, tag, title, feedType, newShowType, newSo, newTags, sub, lbs, params);

		feedInfo.setAskHouseStyle(isAskHouseStyle);

		feedInfo.setSort(sort); // $ 设置排序

		setupHeader(title, newTags);

		ContentController newController = getCurrentController();

		if (newController != null) {
			// Switching from show type 7 to 8 returns the same MainPageFeedController, so
			// sameShowType is true. Switching from 1 to 2 returns two different
			// ColumnFeedControllers, so it is false.
			boolean sameShowType = !initializing && oldController != null && newController == oldController;
			Logger.d("MainActivityController", "sameShowType = " + sameShowType);

			if (feedInfo.isMenuDisabled() && getCurrentController() instanceof ColumnFeedController) {
				((ColumnFeedController) newController).setMenuMode(2);
			}

			if (oldController != null) {
				// The old controller is released before the new one is shown. When both are the
				// same object, it gets release(true) followed by show(true).
				oldController.release(sameShowType);
			}
			newController.show(sameShowType, isHeaderRight);
		} else {
			// 清除当前内容
			contentContainer.removeAllViews();
			// 提示用户栏目类型不支持
			ToastUtils.show(getActivity(), R.string.error_clip_type_not_support);
		}

	}

	public ContentController getCurrentController() {
		// 根据栏目类型的不同分别处理
		switch (ClipMeta.toSubType(feedInfo.getSub())) {
		case NO_SUB:
		case JOB:
		case SECONDHAND:
			// When the menu is disabled, the column and sub controllers are built with 2 as their
			// mode instead of 0.
			boolean disableVersionCheck = feedInfo.isMenuDisabled();

			if (feedInfo.getFeedType() == FeedType.USER_FEED) {
			}

			// 根据列表类型的不同分别处理
			switch (feedInfo.showType) {
			case 0:
				if (listFeedController == null) {
					listFeedController = new ListFeedController(dataManager, feedInfo, controllerContext, contentContainer, feedCallback);
				}
				return listFeedController;
			case 1:
				if (columnFeedControllerA == null) {
					columnFeedControllerA = new ColumnFeedController(slidingMenu, dataManager, feedInfo,
							controllerContext, contentContainer, feedCallback, disableVersionCheck ? 2 : 0, 3);
				}
				return columnFeedControllerA;

			case 2:
				if (columnFeedControllerB == null) {
					columnFeedControllerB = new ColumnFeedController(slidingMenu, dataManager, feedInfo,
							controllerContext, contentContainer, feedCallback, disableVersionCheck ? 2 : 0, 3);
				}
				return columnFeedControllerB;

			case 3:
				if (columnFeedControllerC == null) {
					columnFeedControllerC = new ColumnFeedController(slidingMenu, dataManager, feedInfo,
							controllerContext, contentContainer, feedCallback, disableVersionCheck ? 2 : 0, 3);
				}
				return columnFeedControllerC;

			case 4:
				if (gridFeedControllerTop == null) {
					gridFeedControllerTop = new GridFeedController(dataManager, feedInfo, controllerContext,
							contentContainer, feedCallback, true);
				}
				return gridFeedControllerTop;

			case 5:
				if (gridFeedControllerPlain == null) {
					gridFeedControllerPlain = new GridFeedController(dataManager, feedInfo, controllerContext,
							contentContainer, feedCallback, false);
				}
				return gridFeedControllerPlain;

			case 6:
				if (subFeedController == null) {
					subFeedController = new SubFeedController(slidingMenu, dataManager, feedInfo, controllerContext,
							contentContainer, feedCallback, disableVersionCheck ? 2 : 0, 3,
							requestSubStart, requestSubA, requestSubB, requestSubC, requestSubD,
							requestSubE, requestSubEnd);
				}
				return subFeedController;

			// 新用户中心页
			case 7:
			case 8:
				if (mainPageFeedController == null) {
					// Without a root view from the constructor, the main_page view found in the
					// layout is used.
					View rootView = root;
					// find main page
					if (rootView == null) {
						rootView = findViewById(R.id.main_page);
					}
					mainPageFeedController = new MainPageFeedController(dataManager, feedInfo, controllerContext,
							rootView, contentContainer, feedCallback, new MainPageCallback(this), headerCompact, new MainPageExtraCallback(this));
				}
				return mainPageFeedController;

			// 二手区
			case 9:
				if (secondHandFeedController == null) {
					View rootView = root;
					if (rootView == null) {
						rootView = findViewById(R.id.main_page);
					}

					secondHandFeedController = new SecondHandFeedController(dataManager, feedInfo, controllerContext,
							rootView, contentContainer, feedCallback, new SecondaryPageCallback(this), headerCompact);
				}
				return secondHandFeedController;
			}
			// 不支持的列表类型
			return null;

		case SP:
			// 特制样式栏目
			if (specialController == null) {
				specialController = new SpecialController(slidingMenu, feedInfo, controllerContext, contentContainer,
						feedCallback, restoredState, requestMain);
			}
			return specialController;

		case COUPON:
			// 优惠券栏目
			if (couponController == null) {
				couponController = new CouponController(slidingMenu, feedInfo, controllerContext, contentContainer,
						feedCallback, requestCoupon);
			}
			return couponController;

		case PRODUCT:
		case NEW_PRODUCT:
			// 产品栏目
			if (productController == null) {
				// The list-versus-grid default is fixed from isProductGroup at creation. Later
				// changes to feedInfo do not alter it.
				boolean defalutShowList = feedInfo.isProductGroup();
				productController = new ProductController(slidingMenu, feedInfo, controllerContext, contentContainer,
						feedCallback, defalutShowList);
			}
			return productController;

		case ORDER:
			// 订单栏目
			if (orderController == null) {
				orderController = new OrderController(feedInfo, controllerContext, contentContainer, feedCallback);
			}
			return orderController;

		case GROUP:
			// 群组栏目
			if (groupController == null) {
				groupController = new GroupController(slidingMenu, feedInfo, controllerContext, contentContainer, feedCallback);
			}
			return groupController;

		default:
			// 不支持的栏目类型
			return null;
		}

	}

	/**
	 * 强制重新刷新菜单。
	 */
	final void reloadMenu() {
		// Only the main feed refreshes the menu, and it relies on slideMenuHelper having been
		// built in initialize or onShow.
		if (feedInfo.isMain()) {
			slideMenuHelper.refreshMenu();
		}
	}

	private void notifyResumeIfVisible() {
		ContentController controller = getCurrentController();
		// Refreshes with true only when feedCallback reports the screen as visible; otherwise
		// nothing happens.
		if (controller != null && feedCallback.isVisible()) {
			controller.refresh(true);
		}
	}

	@Override
	public void finish() {
		if (!feedInfo.isMain()) {
		}
	}

	@Override
	public void onVisibleAgain() {
		super.onVisibleAgain();
		// 重新开始视图时触发回调方法
		if (getCurrentController() != null) {
			notifyResumeIfVisible();
		}
	}

	public void resetMenuState() {
		// The three menu flags only take effect if this is called before a MainMenuController is
		// built. leftButtonVisible is read again on every setupHeader call.
		setMenuShadowEnabled(false);
		setMenuTouchEnabled(false);
		setMenuFlagHidden(true);
		setLeftButtonVisible(false);
	}

	public static FeedInfo fromClipMeta(final ClipMeta clip) {
		FeedInfo fi = null;
		// A null clip yields null. Otherwise it builds a clip feed whose productGroup flag is true
		// only for column type 11.
		if (clip != null) {
			String clipId = clip.getId();
			String clipName = clip.getName();
			int cType = clip.getColumnType();

			// The show type comes from CardLink.getType using the clip template and the
			// application's unread count.
			int showType = CardLink.getType(clip.getTemplate(), ZhiyueApplication.getInstance().getUnreadCount());

			fi = new FeedInfo();
			fi.setTitle(clipName);
			fi.setFeedType(FeedType.CLIP_FEED);
			fi.setShowType(showType);
			fi.setClipId(clipId);
			fi.setSub(clip.getSub());
			fi.setLbs(clip.isLbs());
			fi.setShortcut(false);
			fi.setMenuEnabled(true);
			fi.setProductGroup(cType == 11 ? true : false);
			fi.setTags(clip.getTags());
			fi.setUserId(null);
			fi.setShortcut(false);
			fi.setTag(clip.getFirstTag());
			fi.setParams(clip.getParams());
			fi.setSort(clip.getSort());
		}
		return fi;
	}

}
