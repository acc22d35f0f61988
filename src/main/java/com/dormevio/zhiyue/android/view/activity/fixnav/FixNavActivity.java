/*
 * Hosts the app's home screen with a fixed bottom navigation, and routes pushes, deep links and
 * returning screens to the right tab. Startup runs onInit, then a start-dialog callback;
 * initNavigation builds a ClipNavController (the tab bar) and a FixNavController (the tab
 * contents) from the app's fixed columns. Every tab change sets the bar selection with
 * ClipNavController and then shows content through FixNavController, usually via
 * switchNavWithState, which builds each tab's argument object. The selected navigation item and
 * column are saved to the Bundle and restored on recreation. The shared input bar and footer
 * layout react to keyboard and emoticon callbacks.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ad.AdInitializer;
import com.dormevio.zhiyue.android.api.client.CommunityQuery;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.MessageTypeResolver;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.CityIconSwitcher;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Priority;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListController;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.activity.helper.FeedInfoBuilder;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.FeedLoader;
import com.dormevio.zhiyue.android.view.activity.main.MainView;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCodeLoginRegestUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoRenameActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.async.AsyncLoader;
import com.dormevio.zhiyue.android.view.cache.DataKey;
import com.dormevio.zhiyue.android.view.cache.DataKeys;
import com.dormevio.zhiyue.android.view.cache.ViewController;
import com.dormevio.zhiyue.android.view.commen.WalletResultHandler;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.host.ActivityHost;
import com.dormevio.zhiyue.android.view.navigation.wallet.WalletInterface;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.InputBarController;
import com.dormevio.zhiyue.android.view.widget.StartDialogListener;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.tauth.Tencent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Besides being the home activity, the class serves as the listener for emoticon picks, backspace,
 * back presses from the emoticon text field and keyboard toggles, all of which act on the one
 * InputBarController created in onInit.
 */
@Priority(value = 63)
public class FixNavActivity extends FrameActivityBase implements EmoticonGridFragment.OnEmoticonSelectedListener,
		EmotionInputFragment.OnEmoticonBackspaceListener, EmoticonTextEdit.OnBackListener, InputBarController.InputViewListener {
	/**
	 * Counts footer-height measurements; the first two use a fixed input height in
	 * updateFooterHeight.
	 */
	int footerAdjustCount = 0;
	/**
	 * Footer height plus input view height, computed in updateFooterHeight and read by
	 * onInputToggled to decide how far a topic list scrolls.
	 */
	int footerOffset;
	public InputBarController inputBar;
	boolean currentShowGuide;
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.nav_fix);
		AdInitializer.init();
		String tingyunAndroid = ZhiyueApplication.getInstance().getCurrentApp().getTingyunAndroid();
		if (StringUtils.isNotBlank(tingyunAndroid)) {
			NBSAppAgent.setLicenseKey(tingyunAndroid)
					.withLocationServiceEnabled(true).start(getApplicationContext());
			NBSAppAgent.setUserIdentifier(ZhiyueApplication.getInstance().getModelDelegate().getUserId());
		}
		inputBar = new InputBarController(this, (CuttInputView)findViewById(R.id.footer), this, false);
		inputBar.setInputViewListener(this);
		enableLocation(true, new FixNavLocationListener(this));
		// Overwrites the uptime captured when the field was initialized, so start marks the moment
		// onInit ran.
		start = SystemClock.uptimeMillis();
		StartDialogListener.check(getActivity(), new FixNavStartCallback(this, savedInstanceState));
	}
	public FixNavController getNavController() {
		return navController;
	}
	/**
	 * Registers MLink routes: a default handler with a null key plus one handler per named route.
	 * Each MLinkRouteCallback picks its behavior from the key it was built with.
	 */
	final void registerMLinkRoutes() {
		MLinkAPIFactory.createAPI(this).registerDefault(new MLinkRouteCallback(null));
		MLinkAPIFactory.createAPI(this).register("localeservice",new MLinkRouteCallback("localeservice"));
        MLinkAPIFactory.createAPI(this).register("profier",new MLinkRouteCallback("profier"));
        MLinkAPIFactory.createAPI(this).register("ql",new MLinkRouteCallback("ql"));
        MLinkAPIFactory.createAPI(this).register("article",new MLinkRouteCallback("article"));
        MLinkAPIFactory.createAPI(this).register("vote",new MLinkRouteCallback("vote"));
    }

	/**
	 * Brings the home screen forward with NAVI_TYPE set; onNewIntent acts on 18 (notice tab) and 2
	 * (VIP center), and ignores other values.
	 */
	public static void startForNavi(Activity activity, int notiType) {
		Intent intent = new Intent(activity, FixNavActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("NAVI_TYPE", notiType);
		activity.startActivity(intent);
	}
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, FixNavActivity.class));
	}

	@Override
	protected void restartHome() {
		String componentName = CityIconSwitcher.getActiveComponent(this);
		startActivity(new Intent().setComponent(new ComponentName(this, componentName)));
		finish();
	}
	GuideDialog guideDialog;
	public GuideDialog getGuideDialog() {
		return guideDialog;
	}
	final void showFatalError() {
		showShortToastRes(R.string.fatal_fail);
		// The toast shows at once; ActivityStartTask runs 2000 ms later on a Handler bound to the
		// calling thread's looper.
		new Handler().postDelayed(new ActivityStartTask(this), 2000);
	}

	FeedInfo feedInfo;
	ClipMeta navMeta;
	ClipNavController.ClipItem navItem;
	ClipNavController clipNavController;
	ClipNavController.SwitchDoneListener switchDoneListener;
	ClipNavController.ColumnProvider columnProvider;


	/**
	 * Builds navigation once startup has passed. It stops with a toast when the clip list is
	 * missing or has no fixed clips, leaving navController null, which isHomeReady reports. A
	 * push-launched start picks the tab from the notice type; otherwise the first fixed clip opens
	 * and a saved tab, if any, replaces it.
	 */
	final void initNavigation(Bundle savedInstanceState) {
		MLinkAPIFactory.createAPI(this).deferredRouter();
		ZhiyueApplication app = (ZhiyueApplication)getApplication();
		// Acceptance is requested only while the application's counter reads exactly 1.
		if (ZhiyueApplication.getInstance().counter.get() == 1) {
			app.getModelDelegate().newAccept(this, new ThankListCallback(this));
		}
		//check notification status
		checkNotificationPermission();
        feedInfo = FeedInfoBuilder.build(getActivity(), savedInstanceState, app);
		app.postDelayedActivity(getActivity());
        app.flushCache();
		initPreferences();
		ClipMetaList clipMetaList = app.getModelDelegate().getAppClips();
		if (clipMetaList == null) {
			showLongToast("无法获取栏目数据");
			return;
		}
		List<ClipMeta> list = clipMetaList.getFixClip();
		if (list == null || list.size() <= 0) {
			showLongToast("无法获取固定导航栏目数据");
			return;
		}
		// The retry count chooses the column set: exactly 2 selects ColumnsV2, any other value
		// ColumnsV1. openDefaultFixClip repeats the same choice.
		if (app.getRetryCount() == 2) {
			columnProvider = new ColumnsV2();
		} else {
			columnProvider = new ColumnsV1();
		}
        clipNavController = new ClipNavController(getActivity(), columnProvider, new ClipSelectListener(this, app), new ClipOpenListener(this, app));
		navController = new FixNavController(getActivity(), feedInfo, list, clipNavController, MAX_NAV_ITEMS);
		PushVO pushV0 = feedInfo.getPushVo();
		ClipMeta clipMeta;
		ClipNavController.ClipItem clipItem;
		if (pushV0 != null) {
			DebugLog.print("8、FixNavi onCreate,type " + pushV0.getType() + " aid " + pushV0.getAid());
			String noticeType = feedInfo.getNoticeType();
			if (StringUtils.isNotBlank(noticeType)) {
				// The notice type string is parsed as an integer and resolved to a message type; a
				// non-numeric value makes Integer.valueOf throw.
				int type = MessageTypeResolver.resolve(Integer.valueOf(noticeType));
				int clipType = 0;
				switch (type) {
					// For types 3, 6 and 10: open tab 2 directly with VIP args when it exists;
					// else if clip 1013 is listed under more, open tab 4 and let the more
					// controller open the VIP center; else open the feed tab 0 and open the VIP
					// center from there.
					case 3:
					case 6:
					case 10:
						Logger.d("FixNavActivity", "NoticeType.VIPCENTER.toString()");
						boolean has = clipNavController.hasTab(2);
						VipCenterActivity.VipCenterArgs args = new VipCenterActivity.VipCenterArgs(type);
						if (has) {
							clipType = 2;
							clipNavController.select(clipType);
							navController.switchTab(clipType, args);
						} else if (clipMetaList.inMore("1013")) {
							clipType = 4;
							clipNavController.select(clipType);
							navController.switchTab(clipType, null);
							navController.getMoreController().openVipCenter(args);
						} else {
							clipNavController.select(0);
							navController.switchTab(0, feedInfo);
							navController.getMoreController().openVipCenter(args);
						}
						FeedLoader.handlePush(getActivity(), feedInfo);
						break;
					// Chat pushes carry the chat target in the task id; the article content value
					// "group" marks a group chat. Without tab 3 the chat opens through the more
					// controller on top of tab 4 or tab 0.
					case 1:
						Logger.d("FixNavActivity", "NoticeType.CHATTING.toString()");
						if (clipNavController.hasTab(3)) {
							clipType = 3;
							clipNavController.select(clipType);
							boolean isGroup = StringUtils.equals(pushV0.getArticleContent(),"group");
							ChattingListRongCloudActivity.ChattingArgs arg =  new ChattingListRongCloudActivity.ChattingArgs(pushV0.getTaskid(), "消息",isGroup);
							navController.switchTab(clipType, arg);
						} else {
							if (clipMetaList.inMore("1005")) {
								clipType = 4;
								clipNavController.select(clipType);
								navController.switchTab(clipType, null);
								navController.getMoreController().openChatting(pushV0.getTaskid());
							} else {
								clipType = 0;
								clipNavController.select(clipType);
								navController.switchTab(clipType, feedInfo);
								navController.getMoreController().openChatting(pushV0.getTaskid());
							}
						}
						FeedLoader.handlePush(getActivity(), feedInfo);
						break;
					// Without a community tab, clip 1003 is opened through the more controller
					// after selecting tab 4 (when it is listed under more) or the feed tab 0.
					case 4:
						Logger.d("FixNavActivity", "NoticeType.COMMUNITY.toString()");
						clipType = 1;
						if (clipNavController.hasTab(clipType)) {
							clipNavController.select(clipType);
							CommunityActivity.CommunityArgs arg = new CommunityActivity.CommunityArgs("讨论区", true, true, false, app.getModelDelegate().getUserId(), CommunityQuery.Range.ALL, true);
							navController.switchTab(clipType, arg);
						} else {
							if (clipMetaList.inMore("1003")) {
								clipType = 4;
								clipNavController.select(clipType);
								navController.switchTab(clipType, null);
							} else {
								clipType = 0;
								clipNavController.select(clipType);
								navController.switchTab(clipType, feedInfo);
							}
							ClipMeta c0 = clipMetaList.getClip("1003");
							navController.getMoreController().openClip(c0, true);
						}
						FeedLoader.handlePush(getActivity(), feedInfo);
						break;
					// Article-type pushes land on the feed: tab 13 when the retry count is 2,
					// otherwise tab 0, both given the push-carrying feedInfo. Unlike the cases
					// above, FeedLoader.handlePush is not called here.
					case 0:
					case 2:
					case 7:
					case 8:
					case 9:
					case 11:
						Logger.d("FixNavActivity", "NoticeType.ARTICLE.toString()");
						if (app.getRetryCount() == 2) {
							clipType = 13;
							clipNavController.select(clipType);
							navController.switchTab(clipType, feedInfo);
						} else {
							clipType = 0;
							clipNavController.select(clipType);
							navController.switchTab(clipType, feedInfo);
						}
	                    break;
					// Types 15, 13 and 14 first reset the bar to the first fixed clip, then open
					// the message list or the like screens from the push.
					case 15:
						openDefaultFixClip();
						PushVO.toMsgLst(this, pushV0);
						break;
					case 13:
						openDefaultFixClip();
						PushVO.toJiaoYouLike(this, pushV0);
						break;
					case 14:
						openDefaultFixClip();
						PushVO.toJiaoYouSuperLike(this, pushV0);
						break;
				}
			}
		} else {
			DebugLog.print("9、FixNavi onCreate,pushV0 is null ");
			clipMeta = clipMetaList.getFirstFixClip();
			Logger.d("FixNavActivity", clipMeta.getName());
			clipItem = columnProvider.getItem(clipMeta.getColumnType());
			clipNavController.select(clipItem.type);
			// 25 is passed as the old type; switchNavWithState only snapshots the feed info when
			// the old type equals the current tab type.
			switchNavWithState(25, clipItem, clipMeta, savedInstanceState);
			if (restoreNavData(savedInstanceState) && navItem.getType() != clipItem.getType() ) {
				clipNavController.deselect(clipItem.type);
				clipNavController.select(navItem.type);
				switchNavWithState(clipItem.type, navItem, navMeta, savedInstanceState);
			}
		}
	}

	/**
	 * Reports the current notification state to the server on every call, then, when notifications
	 * are off, reads the stored record "openMs_count". A blank record or one that splits into
	 * other than one or two parts is reset to "now_0" and checked with the current time, which
	 * counts as today, so no prompt appears on that run.
	 */
	private void checkNotificationPermission(){
		AppSettings settings = ZhiyueApplication.getInstance().getSettings();
		if(settings!=null) {
			boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
			setTokenEnabled(isNotificationEnabled);
			String notificationInfo = settings.getNotifyRecord();
			if (!isNotificationEnabled) {
				if (StringUtils.isNotBlank(notificationInfo)) {
					String[] info = notificationInfo.split("_");
					if (info != null) {
						if (info.length == 2) {
							checkNotifyRecord(settings, info[0], info[1]);
						} else if (info.length == 1) {
							checkNotifyRecord(settings, info[0], "0");
						} else {
							long openMs = System.currentTimeMillis();
							settings.setNotifyRecord(openMs + "_0");
							checkNotifyRecord(settings, String.valueOf(openMs), "0");
						}
					}
				}else {
					long openMs = System.currentTimeMillis();
					settings.setNotifyRecord(openMs + "_0");
					checkNotifyRecord(settings, String.valueOf(openMs), "0");
				}
			}
		}
	}

	/**
	 * Prompts only when both parts are digits, the count is at most 3 and the stored time is not
	 * today. Example: a record "T_2" from an earlier day shows the dialog and stores "now_3"; a
	 * later day prompts again and stores "now_4", after which the count check stops prompting.
	 * Each prompt restamps the time, so prompts are at most one per day.
	 */
	private void checkNotifyRecord(AppSettings settings,String openMs,String alise){
		if(TextUtils.isDigitsOnly(openMs)&&TextUtils.isDigitsOnly(alise)) {
			int alise_int = Integer.parseInt(alise);
			if(alise_int<=3&&!DateUtils.isToday(Long.parseLong(openMs))){
				CuttDialogs.showMessageDialog(this, "立即开启", "务必打开推送以便及时收到相关通知！", new NotificationPermissionListener(this));
				long currentTime = System.currentTimeMillis();
				settings.setNotifyRecord(currentTime + "_"+(alise_int+1));
			}
		}
	}

	private void setTokenEnabled(boolean isNotificationEnabled){
		ZhiyueModel modelDelegate = ZhiyueApplication.getInstance().getModelDelegate();
		if (isNotificationEnabled) {
			modelDelegate.tokenEnable(this,new com.okhttplib.a.e<>());
		} else {
			modelDelegate.tokenDisable(this,new com.okhttplib.a.e<>());
		}
	}

	/**
	 * Starts an AsyncLoader with PhoneContactsCallback on the application context, so the loader
	 * is not tied to this activity's context.
	 */
	private void initPreferences() {
		AsyncLoader asyncLoader = new AsyncLoader(getApplicationContext());
		asyncLoader
				.execute(new PhoneContactsCallback(this));
	}

	/**
	 * One callback per registered MLink route, keyed by the name it was registered under; the
	 * default route uses a null key.
	 */
	static class	MLinkRouteCallback implements MLinkCallback {
		private String key;
		public MLinkRouteCallback(String key) {
			this.key = key;
		}
		@Override
		public void execute(Map<String, String> paramsMap, Uri uri, Context context) {
			Activity homeActivity = HomeActivityHolder.getInstance().getTopActivity();
			if (StringUtils.equals(key, "localeservice")) {
				if (homeActivity != null) {
                    String id = paramsMap.get("id");
                    ServiceDetailInfoActivity.start(homeActivity, null, id);
                }
			} else if (StringUtils.equals(key, "profier")) {
				if (homeActivity != null) {
                    startForNavi(homeActivity,  2);
                }
			} else if (StringUtils.equals(key, "ql")) {
				if (homeActivity != null) {
					Logger.e("FixNavActivity","mochuang article 1");
                    String id = paramsMap.get("id");
                    CardMetaAtom.LinkParam param = new CardMetaAtom.LinkParam();
                    param.isLinkMoChuang = true;
                    new ArticleLinkOpener(homeActivity, param).openArticle(id, false, 1);
					StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MLINK, id, 1, ArticleParams.EventSource.UNKNOW));
                }
            }else if (StringUtils.equals(key, "article")) {
				if (homeActivity != null) {
					Logger.e("FixNavActivity","mochuang article 2");
                    String id = paramsMap.get("id");
                    CardMetaAtom.LinkParam param = new CardMetaAtom.LinkParam();
                    param.isLinkMoChuang = true;
                    new ArticleLinkOpener(homeActivity, param).openArticle(id, false, 1);
					StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MLINK, id, 1, ArticleParams.EventSource.UNKNOW));
                }
            }else if (StringUtils.equals(key, "vote")) {
                String id = paramsMap.get("id");
                if(StringUtils.isNotBlank(id)){
                    id = URLDecoder.decode(id);
                    if (homeActivity != null) {
                        UrlLauncher.openUrl(homeActivity, id, "");
                    }
                }
            }else if (StringUtils.isBlank(key)) {
				Logger.e("FixNavActivity","mochuang default 2");
				MLinkIntentBuilder.buildIntent(context, FixNavActivity.class);
			}
		}
	}
	/**
	 * Resets the bar to the app's first fixed clip. It needs clipNavController to exist with a
	 * selected item, since the old selection is read and deselected before the new one is selected
	 * and shown.
	 */
	public void openDefaultFixClip() {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		ClipNavController.ColumnProvider columnProvider;
		ClipNavController.ClipItem clipItem;
		ClipMetaList clipMetaList = app.getModelDelegate().getAppClips();
		if (clipMetaList == null) {
			return;
		}
		ClipMeta clipMeta = clipMetaList.getFirstFixClip();
		if (app.getRetryCount() == 2) {
			columnProvider = new ColumnsV2();
		} else {
			columnProvider = new ColumnsV1();
		}
		clipItem = columnProvider.getItem(clipMeta.getColumnType());
		int oldType = clipNavController.getSelectedItem().getType();
		clipNavController.deselect(oldType);
		clipNavController.select(clipItem.type);
		switchNav(25, clipItem, clipMeta);
	}


	/**
	 * Tab type 13 is the one checked here; a missing controller or selection counts as not
	 * selected.
	 */
	public boolean isJiaoYouTabSelected() {

		if (clipNavController != null) {
			ClipNavController.ClipItem orig = clipNavController.getSelectedItem();
			if (orig != null && 13 == orig.getType()) {
				return true;
			}
		}
		return false;
	}

	FeedInfo cachedFeedInfo = null;

	/**
	 * Lazily snapshots the feed controller's feed info; switchNavWithState refreshes the snapshot
	 * when leaving the current tab.
	 */
	private FeedInfo getCurrentFeedInfo(){
		if(cachedFeedInfo==null){
			cachedFeedInfo = navController.getFeedController().getFeedInfo();
		}
		return cachedFeedInfo;
	}
	

	/**
	 * Same as switchNavWithState with no saved state.
	 */
	public void switchNav(int oldType, ClipNavController.ClipItem item, ClipMeta meta) {
		switchNavWithState(oldType, item, meta, null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent != null ) {
			String url = intent.getStringExtra("url_msg");

			if (!TextUtils.isEmpty(url)) {
				openDefaultFixClip();
				if ("pop".equals(intent.getStringExtra("view_msg"))) {
					FullscreenWebviewActivity.start(this, url);
				} else {
					SimpleBorwser.start(this, "", url);
				}
			} else if (1 == intent.getIntExtra("to_district", 0)) {
				openDefaultFixClip();

			} else if (intent.getSerializableExtra("TAG_CLIP_META") != null) {
				// a column opened from another screen
				new ClipNavigator(this, new ActivityHost(this)).openClip((ClipMeta) intent.getSerializableExtra("TAG_CLIP_META"), true);
			} else {
				// -10 is the fallback when NAVI_TYPE is absent, which matches neither 18 nor 2.
				int notiType = intent.getIntExtra("NAVI_TYPE",-10);

				if(notiType ==18){
					switchNotice();
				}else if(notiType ==2){
					switchVipCenter(true);
				}else {

					switch (intent.getIntExtra("key_home_action", 0)) {
						case 1:
							restartHome();
							break;
						default:
							// With data the URI goes to the MLink router; without it checkYYB runs
							// with a DeepLinkCallback.
							if(intent.getData()!=null){
								Logger.e("FixNavActivity","mochuang data");
								MLinkAPIFactory.createAPI(this).router(intent.getData());
							}else {
								MLinkAPIFactory.createAPI(this).checkYYB(this, new DeepLinkCallback(this));
							}
							break;
					}
				}
			}

		}
	}

	/**
	 * Records item and meta as the current navigation state (what saveNavData writes), builds the
	 * argument object the target tab expects, then shows the tab. Unlisted types get null meta and
	 * null object. Types 8 to 12, 15, 21 and 22 receive the column meta itself as the argument.
	 */
	public void switchNavWithState(int oldType, ClipNavController.ClipItem item, ClipMeta meta,
			Bundle savedInstanceState) {
		Object object = meta;
		this.navItem = item;
		this.navMeta = meta;
		int nextType = item.type;
		// When the tab being left (oldType) is the one showing and the target differs, the feed
		// controller's current feed info is snapshotted so that tabs 0 and 13 later resume from
		// it.
		if ((oldType == navController.getCurrentType()) && (nextType != navController.getCurrentType())){
			cachedFeedInfo = navController.getFeedController().getFeedInfo();
		}
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		ZhiyueModel model = app.getModelDelegate();

		switch (nextType) {
			case 0:
			case 13:
				// Tabs 0 and 13 get a copy of the snapshot, so their changes do not write back
				// into it.
				object = getCurrentFeedInfo().copy();
				break;
			case 1:
				AppCounts appCounts = model.getAppCountsManager().getAppCounts(model.getUserId());
				MyFeedback contrib = null;
				if (appCounts != null) {
					contrib = appCounts.getContrib();
				}
				String strTilte = "讨论区";
				if(StringUtils.isNotBlank(item.getTitle())){
					strTilte = item.getTitle();
				}
				// The last flag is true only when contribution counts exist and report messages.
				object = new CommunityActivity.CommunityArgs(strTilte, true, true, false, model.getUserId(), CommunityQuery.Range.ALL,
						(contrib != null && !contrib.noMessage()));
				break;
			case 3:
				String msglstTilte = "消息";
				if(StringUtils.isNotBlank(item.getTitle())){
					msglstTilte = item.getTitle();
				}
				object = new ChattingListRongCloudActivity.ChattingArgs(null, msglstTilte,false);
				break;

			// Types 6 and 7 are shown in the feed tab: nextType becomes 0 and the argument is a
			// copy of feedInfo narrowed to the column. 6 builds a MYLIKE_FEED and 7 a CLIP_FEED,
			// differing also in the boolean passed to withClip; a null meta gives an unmodified
			// copy.
			case 6:
				if (meta == null) {
					object = feedInfo.copy();
				} else {
					int type = CardLink.getType(meta.getShowType(), app.getUnreadCount());
					object = feedInfo.copy()
							.withClip(meta.getId(), meta.getFirstTag(), meta.getName(),
									MainView.FeedType.MYLIKE_FEED, type, false,
									meta.getTags(), meta.getSub(), meta.isLbs(), meta.getParams()).setNavMode(true);
				}
				nextType = 0;
				break;
			case 7:
				if (meta == null) {
					object = feedInfo.copy();
				} else {
					int type = CardLink.getType(meta.getShowType(), app.getUnreadCount());
					object = feedInfo.copy()
							.withClip(meta.getId(), meta.getFirstTag(), meta.getName(), MainView.FeedType.CLIP_FEED,
									type, true, meta.getTags(), meta.getSub(), meta.isLbs(), meta.getParams()).setNavMode(true);
				}
				nextType = 0;
				break;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 15:
				break;
			case 14:
				object = new SpCatsActivity.SpCatsArgs(item.getTitle());
				break;
			case 16:
				DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
				dataStatistic.setCurruntSt("st_choose", null);
				meta = null;
				object = null;
				break;
            // The argument is a three-item list: column id, htext (or the name when htext is
            // empty) and sort. meta must be non-null here because its getters are called
            // unguarded.
            case 19:
                object = new ArrayList<>(3);
				((List)object).add(meta.getId());
                String htext = meta.getHtext();
                ((List)object).add(TextUtils.isEmpty(htext) ? meta.getName() : htext);
                ((List)object).add(meta.getSort());
                break;
			case 20:
				object = buildFeedInfo(meta);
				break;
			case 21:
				break;
			case 22:
				break;
			default:
				meta = null;
				object = null;
				break;
		}
		navController.showTab(nextType, object, savedInstanceState);
	}

	/**
	 * Converts the column to a FeedInfo and disables its back action; a null result from
	 * fromClipMeta is returned as null.
	 */
	private Object buildFeedInfo(ClipMeta meta) {
		Object object;
		FeedInfo info = MainActivityController.fromClipMeta(meta);
		if (info != null) {
			info.setBackEnabled(false);
		}
		object = info;
		return object;
	}

	public void refreshNav() {
		navController.refresh();
	}

	/**
	 * Request codes used by this activity; REQUEST_RENAME is used by checkUserProfile and the
	 * public ones by screens that report back here.
	 */
	private int REQUEST_TOUGAO_DRAFT = 1;
	private int REQUEST_RENAME = 8;
	public static int REQUEST_LOGIN = 2;
	public static int REQUEST_REGISTER = 3;
	public static int REQUEST_CHATTING = 4;
	public static int REQUEST_COMMUNITY = 5;
	public static int REQUEST_VIP = 6;
	public static int REQUEST_SUBJECT = 7;
	/**
	 * Column id to post into once a draft result returns; with an empty value the result goes to
	 * TougaoActivity.handleResult instead.
	 */
	String pendingUrl = "";
	public BaseController getController(int controllerType) {
		return navController.getController(controllerType);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These three request codes are also passed to Tencent.onActivityResultData; handling then
		// continues with the checks below.
		if (requestCode == 11101 ||
				requestCode == 10104||
				requestCode == 10103) {
			Tencent.onActivityResultData(requestCode, resultCode, data,null);
		}
		if (REQUEST_TOUGAO_DRAFT == requestCode && resultCode == 1) {
			if (navController != null) {
				navController.reload();
			}

			if (StringUtils.isNotBlank(pendingUrl)) {
				openTougao(pendingUrl);
			} else {
				TougaoActivity.handleResult(getActivity(), resultCode, navController.getMoreController());
			}
		} else if (requestCode == REQUEST_LOGIN) {
			if (resultCode == 1) {
				switchVipCenter(true);
			} else {
				switchVipCenter(false);
			}
		} else if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
			if (navController != null)
				navController.reload();
		} else if (requestCode == REQUEST_CHATTING) {
			if (resultCode == 1) {
				switchChatting(true);
				if(switchDoneListener != null){
					switchDoneListener.onSwitchComplete();
				}
			} else {
				switchChatting(false);
			}
		} else {
			if (requestCode == REQUEST_COMMUNITY) {
				if (resultCode == 1) {
					switchVipCenter(true);
					if(switchDoneListener != null){
						switchDoneListener.onSwitchComplete();
					}
				} else {
					switchVipCenter(false);
				}
			} else if ((requestCode == 208 || requestCode == 207) &&
					resultCode == RESULT_OK || (requestCode == 209)) {
				if(guideDialog != null && guideDialog.isVisible()){
					guideDialog.onActivityResult(requestCode,resultCode,data);
				}
			}else if(requestCode == WalletInterface.REQUEST_WALLET){
				WalletResultHandler.handleActivityResult(getActivity(),requestCode,resultCode);
				return;
			}else if(requestCode == 501||requestCode == 502){
				inputBar.onActivityResult(requestCode,resultCode,data);
				return;
			}

			if (navController != null)
				navController.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Column type 37 opens the subject post screen with REQUEST_SUBJECT; any other type launches
	 * the posting screen with a new draft stamped with the current time. Exceptions from that
	 * launch are caught and ignored. The clip list and the clip for id must exist.
	 */
	final void openTougao(String id) {
		ClipMetaList clipMetaList =
				ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
		if (clipMetaList.getClip(id).getType() == 37) {
			SubjectPostActivity.start(getActivity(), id, "20000", REQUEST_SUBJECT);
		} else {
            try {
				TougaoLauncher.launch(getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null), id, "");
			} catch (Exception e) {
			}
        }
	}


	/**
	 * After login the VIP center is shown: tab 2 if present, otherwise through the more controller
	 * on top of tab 4 or tab 0. Without login the previously selected tab is reselected and shown
	 * again, with feedInfo only for tab 0. Nothing happens when the clip list is missing or empty.
	 */
	private void switchVipCenter(boolean isLogin) {
		ClipMetaList clipMetaList =
				ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
		if (clipMetaList == null || clipMetaList.size() <= 0)
			return;
		int orig = clipNavController.getSelectedItem().getType();
		if (isLogin) {
			clipNavController.deselect(orig);
			if (clipNavController.hasTab(2)) {
				clipNavController.select(2);
				navController.switchTab(2, null);
			} else {
				if (clipMetaList.inMore("1013")) {
					clipNavController.deselect(4);
					navController.switchTab(4, null);
				} else {
					clipNavController.select(0);
					navController.switchTab(0, feedInfo);
				}
				navController.getMoreController().openVipCenter(null);
			}
		} else {

			clipNavController.select(orig);
			if (clipNavController.hasTab(2)) {
				clipNavController.deselect(2);
				if(orig == 0){
					navController.switchTab(orig, feedInfo);
				}else {
					navController.switchTab(orig, null);
				}

			} else if (clipMetaList.inMore("1013")) {
				clipNavController.deselect(4);
				navController.switchTab(0, null);
			} else {
				clipNavController.select(0);
				navController.switchTab(0, feedInfo);
			}
		}
	}

	/**
	 * Mirrors switchVipCenter for chat, using tab 3 and clip 1005. The chat tab title comes from
	 * column type 6 of the current column provider and falls back to a fixed string when blank.
	 */
	private void switchChatting(boolean isLogin) {
		ClipMetaList clipMetaList =
				ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
		if (clipMetaList == null || clipMetaList.size() <= 0)
			return;
		int orig = clipNavController.getSelectedItem().getType();
		if (isLogin) {
			clipNavController.deselect(orig);
			if (clipNavController.hasTab(3)) {
				ClipNavController.ClipItem clipItem = columnProvider.getItem(6);
				String strTilte = "消息";
				if(StringUtils.isNotBlank(clipItem.getTitle())){
					strTilte = clipItem.getTitle();
				}
				ChattingListRongCloudActivity.ChattingArgs arg = new ChattingListRongCloudActivity.ChattingArgs(null, strTilte, false);
				clipNavController.select(3);
				navController.switchTab(3, arg);
			} else {
				if (clipMetaList.inMore("1005")) {
					clipNavController.select(4);
					navController.switchTab(4, null);
				} else {
					clipNavController.select(0);
					navController.switchTab(0, feedInfo);
				}
				navController.getMoreController().openChatting(null);
			}
		} else {

			clipNavController.select(orig);
			if (clipNavController.hasTab(3)) {
				clipNavController.deselect(3);
				if(orig == 0){
					navController.switchTab(orig, feedInfo);
				}else {
					navController.switchTab(orig, null);
				}

			} else if (clipMetaList.inMore("1005")) {
				clipNavController.deselect(4);
				navController.switchTab(0, null);
			} else {
				clipNavController.select(0);
				navController.switchTab(0, feedInfo);
			}
		}
	}
	/**
	 * The previous tab is always deselected, but tab 18 is selected only when it exists.
	 */
	private void switchNotice(){
		ClipMetaList clipMetaList =
				ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
		if (clipMetaList == null || clipMetaList.size() <= 0)
			return;
		int orig = clipNavController.getSelectedItem().getType();
		clipNavController.deselect(orig);
		if (clipNavController.hasTab(18)) {
			clipNavController.select(18);
			navController.switchTab(18, null);
		}
	}



	public void btnActionHeaderRight0(View view) {
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navController != null)
            navController.onSaveInstanceState(outState);
		saveNavData(outState);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The navigation controller gets first claim on key events; only unconsumed keys reach the
		// default handling.
		if (navController != null && navController.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    protected void onResume() {
        super.onResume();
		com.microquation.linkedme.android.a_2.auz().du(true);
			
		// When checkUserProfile has just opened a naming screen, the navigation controller does
		// not resume on this pass.
		if (!checkUserProfile()) {
			if (navController != null)
				navController.onResume();
		}
    }

	Dialog dialog;

	/**
	 * Only a logged-in user is checked: a blank name opens the registration-info screen, and nick
	 * status 1 opens the rename screen. Both use REQUEST_RENAME, and returning true tells onResume
	 * that a screen was launched.
	 */
	private boolean checkUserProfile() {
		final ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
		if (!model.isUserAnonymous()) {
			if (StringUtils.isBlank(model.getUser().getName())) {
				VipCodeLoginRegestUserInfoActivity.start(this, model.getUser(), REQUEST_RENAME);
				return true;
			} else if (model.getUser().getNickStatus() == 1) {
				VipInfoRenameActivity.start(getActivity(), model.getUser().getName(), 1, REQUEST_RENAME);
				return true;
			}
		}

		return false;
	}

    @Override
    protected void onDestroy() {
        if (navController != null)
            navController.onDestroy();
		if(guideDialog != null){
			guideDialog.dismissAllowingStateLoss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
    }

	@Override
	public void finish() {
		if (navController != null) {
			navController.finish();
		}
		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (navController != null) {
			navController.onPause();
		}
		// Only when the activity is closing for good, the view controller is emptied and refilled
		// with every DataKey from DataKeys.getAll.
		if (isFinishing()) {
			final ViewController viewController = ZhiyueApplication.getInstance()
					.getViewController();
			if (viewController != null) {
				final List<DataKey> dataKeys = DataKeys.getAll();
				viewController.clear();
				if (dataKeys != null && dataKeys.size() > 0) {
					for (DataKey dataKey : dataKeys) {
						viewController.add(dataKey);
					}
				}
			}
		}
	}
	/** The home screen is ready once its navigation was built from the app's columns. */
	public boolean isHomeReady() {
		return navController != null;
	}

	/**
	 * Upper limit on navigation items handed to FixNavController.
	 */
	private int MAX_NAV_ITEMS = 100;
	FixNavController navController;
	String TAG1 = "ZhiyueApplication1";// 日志TAG
	long start = SystemClock.uptimeMillis();

	/**
	 * Serialization errors are caught and ignored, so the state is saved without nav data and
	 * restoreNavData then returns false.
	 */
	private void saveNavData(Bundle outState) {
		try {
			if (null != navItem) {
				outState.putString("TAG_NAV_DATA", JsonSerializer.toJson(navItem));
			}
			if (null != navMeta) {
				outState.putString("TAG_CLIP_META", JsonSerializer.toJson(navMeta));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when a saved tab should replace the first clip. An item without a saved column
	 * is used only for type 4, with null meta. For types 8 to 11 it returns true without replacing
	 * navItem or navMeta, so the caller sees equal types and keeps the first clip. Any parse error
	 * returns false.
	 */
	private boolean restoreNavData(Bundle savedInstanceState) {
		if (savedInstanceState == null)
			return false;
		try {
			String dataJson = savedInstanceState.getString("TAG_NAV_DATA");
			if (StringUtils.isBlank(dataJson)) {
				return false;
			}
			ClipNavController.ClipItem tmpNavItem =
					JsonUtils.fromJson(dataJson, ClipNavController.ClipItem.class);
			if(tmpNavItem == null){
				return false;
			}
			String clipJson = savedInstanceState.getString("TAG_CLIP_META");
			if (StringUtils.isBlank(clipJson)) {
				if (tmpNavItem.getType() == 4) {
					this.navItem = tmpNavItem;
					this.navMeta = null;
					return true;
				}
				return false;
			}
			ClipMeta tmpNavMeta = JsonUtils.fromJson(clipJson, ClipMeta.class);
			switch (tmpNavItem.type) {
				case 8:
				case 9:
				case 10:
				case 11:
					return true;
			}
			this.navMeta = tmpNavMeta;
			this.navItem = tmpNavItem;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public ClipNavController getClipNavController() {
		return clipNavController;
	}

	/** Set once the profile guide has been considered for the "me" tab. */
	boolean guideChecked;
	PopupWindow thankWindow;
	FixCollectionDialog popupMenu;

	/** The window of the columns collected in the "more" popup. */
	public FixCollectionDialog getPopupMenu() {
		// Built on first use and reused afterwards; its content opens columns through
		// ClipOpenListener.
		if (popupMenu == null) {
			popupMenu = new FixCollectionDialog(this);
			popupMenu.setupContent(new ClipOpenListener(this, (ZhiyueApplication) getApplication()));
		}
		return popupMenu;
	}

	/** Opens a column of the app by id. */
	public void openClip(String clipId) {
		// With no clip list, a null column is passed to ClipNavigator.openClip.
		ClipMetaList clips = ((ZhiyueApplication) getApplication()).getModelDelegate().getAppClips();
		new ClipNavigator(this, new ActivityHost(this)).openClip(clips == null ? null : clips.getClip(clipId), true);
	}

	/** The start dialog was declined: the main screen closes. */
	final void onAgreementDeclined() {
		finish();
	}

	/**
	 * 表情点击事件回调
	 */

	@Override
	public void onEmoticonSelected(Emoticon emoticon) {
		// Delegates to the shared input bar, which owns the text being edited.
		inputBar.insertEmoticon(emoticon);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		inputBar.deleteBackward();
	}

	public InputBarController getFooterBar() {
		return inputBar;
	}

	private long weekMillis = 1000 * 60 * 60 * 7 * 24;

	/**
	 * Example: on the first call with footerHeight 150 the input height is taken as 96, so
	 * footerOffset is 246; from the third call on the input view's measured height is used.
	 */
	public void updateFooterHeight(int footerHeight) {
		int color = getFooterBar().getInputView().getHeight();
		// the first two measurements use a fixed height
		if(footerAdjustCount<2){
			color = 96;
			footerAdjustCount++;
		}
		footerOffset = footerHeight+color;
	}


	@Override
	public void onInputToggled(boolean keyBoardIsVisible, int keyBoardHeight,int footerBarHeight) {
			if (keyBoardIsVisible) {
				if (navController.getCurrentController() instanceof TopicListController) {
					if (footerOffset > footerBarHeight) {
						int color = getFooterBar().getInputView().getHeight();
						((ListView) ((TopicListController) navController.getCurrentController()).getPullList().getRefreshableView())
								.smoothScrollBy(footerOffset - footerBarHeight + color+100, 100);//视图滚动一定像素。第二个参数滚动时常(不包含手动	触摸滚动)
					}
				}
			findViewById(R.id.lay_nav_fix_footer).setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
			inputBar.getRootView().setLayoutParams(layoutParams);
		} else {
			findViewById(R.id.lay_nav_fix_footer).setVisibility(View.VISIBLE);
			inputBar.restoreLayout();
		}
	}

	@Override
	public void onBack() {
		findViewById(R.id.lay_nav_fix_footer).setVisibility(View.VISIBLE);
		inputBar.closeInput();
	}

	@Override
	public void initStatusBar() {
		// Only devices that support a dark status-bar font get the white status bar with keyboard
		// handling; others keep the default bar.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.fitsSystemWindows(true)
					.statusBarColor(R.color.bg_white)
					.statusBarDarkFont(true).keyboardEnable(true,3).init();
		}
	}

}
