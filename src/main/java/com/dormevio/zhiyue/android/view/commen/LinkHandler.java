/*
 * Turns a typed link (type, id, clip id and an optional data map) into navigation.
 * openLinkWithCallback tests the type against a chain of string checks and starts the matching
 * screen, browser, JS bridge call or WeChat mini program. It then runs the optional ActionCallback
 * and returns whether something was opened. Account links from anonymous users, and /jsapi/ URLs
 * that need login, are parked in the static pendingLinkInfo while login runs for result.
 * handleActivityResult replays that link and chains the register, vendor-load and profile-edit
 * results into onLoginSuccess. dispatchLinkMap handles pushed link maps and skips uniqueIds
 * already in a list the caller keeps.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.event.LoginSuccessEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.JsBridge;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.NearbyOpener;
import com.dormevio.zhiyue.android.view.activity.chatting.ProfileBrowseRecordsListActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.launcher.ScoreMallOpener;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangePasswordActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipScoreMallActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.task.VendorLoadTask;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 按链接类型打开对应页面
 */
public class LinkHandler {

	/**
	 * Routing data for a link. The type selects the branch in openLinkWithCallback. The link id
	 * carries the article, clip, subject, URL, user or packed mini-program id. The link data map
	 * holds extra routing keys such as id, jump and view.
	 */
	public interface LinkInfo {

		String getLinkType();

		String getLinkId();

		String getClipId();

		Map<String, String> getLinkData();

	}

	/**
	 * Completion hook. Most branches call it right after starting their screen; article and grab
	 * links call it from the opener's finish listener instead.
	 */
	public interface ActionCallback {
		void onComplete();
	}

	// 需要登录后再打开的链接
	static LinkInfo pendingLinkInfo;

	/**
	 * Resumes the flows this class starts for result. A login started for an account or JS-bridge
	 * link (CODE_DEFAULT, result 1) replays pendingLinkInfo, and a null pending link just returns
	 * false. Registration (request 1, RESULT_OK) loads vendor info. Profile editing started by
	 * VendorLoadCallback (request 2, RESULT_OK) completes login. The pairs are tested in order, so
	 * the first match wins.
	 */
	public static void handleActivityResult(Activity activity,
			int requestCode, int resultCode) {
		if (requestCode == ClipNavigator.CODE_DEFAULT && resultCode == 1) {
			openLinkDefault(activity, pendingLinkInfo);
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			loadVendorInfo(activity);
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			ZhiyueApplication app = ZhiyueApplication.getInstance();
			onLoginSuccess(app, activity);
		}
	}

	/**
	 * Runs after registration: fetches vendor info remotely, and VendorLoadCallback then either
	 * asks for profile details with request 2 or finishes login directly.
	 */
	private static void loadVendorInfo(Activity activity) {
		ZhiyueApplication app = ZhiyueApplication.getInstance();

		VendorLoadTask task = new VendorLoadTask(app.getModelDelegate(),
				ApiConstants.LoadPolicy.REMOTE, app.isCached(),
				app.isLocked()).setListener(new VendorLoadCallback(activity, app));
		task.execute();
	}

	/**
	 * Shared last step of login: reloads content, stores the avatar and phone in settings, posts
	 * LoginSuccessEvent for subscribers and shows a toast. The model's user must be present, since
	 * getPhone is called on it.
	 */
	static void onLoginSuccess(ZhiyueApplication app, Activity activity) {
		app.reloadContent();

		String imageUrl = app.getModelDelegate().getUserAvatar();
		app.getSettings().saveUserAvatar(imageUrl);
		app.getSettings().saveUserPhone(app.getModelDelegate().getUser().getPhone());
		EventBus.getDefault().post(new LoginSuccessEvent());
		ToastUtils.show(activity, "登录成功");
	}

	/**
	 * 打开链接
	 * 
	 * @param activity
	 *            上下文环境
	 * @param bvo
	 *            链接实体类
	 * @param entry
	 *            进入方式
	 */
	public static boolean openLink(Activity activity, LinkInfo bvo,
			final String entry, final int parentCode) {
		return openLinkWithCallback(activity, bvo, entry, parentCode, null);
	}

	public static boolean openLinkDefault(Activity activity,
			LinkInfo linkInfo) {
		// Default entry "other" and parent code 0; used when a parked link is replayed after login
		// and by LinkOpenTask.
		return openLink(activity, linkInfo, "other", 0);
	}

	public static boolean openLinkWithCallback(Activity activity,
			LinkInfo bvo, ActionCallback callback) {
		// Entry "105" marks home-page opens: article and URL links record a detail statistic, and
		// subject links are passed on with entry "other".
		return openLinkWithCallback(activity, bvo, "105", 0, callback);
	}

	/**
	 * 打开链接，有回调接口
	 * 
	 * @param activity
	 *            上下文环境
	 * @param bvo
	 *            链接实体类
	 * @param entry
	 *            进入方式
	 * @param callback
	 *            ActionCallback回调
	 */
	public static boolean openLinkWithCallback(Activity activity,
			LinkInfo bvo, final String entry, final int parentCode,
			ActionCallback callback) {
		// Null link or blank type: nothing is opened, but the callback still runs before false is
		// returned.
		if (bvo == null || StringUtils.isBlank(bvo.getLinkType())) {
			if (callback != null) {
				callback.onComplete();
			}
			return false;
		}

		String type = bvo.getLinkType();

		// 帐户登录打开
		if (isAccountLinkType(type)
				&& ZhiyueApplication.getInstance().getModelDelegate().isUserAnonymous()) {
			// Park the link and ask for login. handleActivityResult replays it through
			// openLinkDefault, so the original entry and parentCode are replaced by "other" and 0.
			pendingLinkInfo = bvo;
			VipLoginActivity.startForResult(activity,
					ClipNavigator.CODE_DEFAULT);
			if (callback != null) {
				callback.onComplete();
			}
			return false;
		}
		// Clearing here stops an older parked link from replaying when a later result arrives with
		// the same request and result codes.
		pendingLinkInfo = null;

		// 打开文章
		if (StringUtils.equals("article", type)) {
			// A blank id skips this branch and ends at the final fallback, which returns false.
			String aid = bvo.getLinkId();
			if (StringUtils.isNotBlank(aid)) {
				// The callback goes to the opener's finish listener rather than being called here,
				// so it runs only when the article open finishes.
				ArticleLinkOpener aOpener = new ArticleLinkOpener(activity,
						new ArticleFinishCallback(callback));
				// Example: entry "105" records one detail statistic for the article and sets
				// comment entry "105" with main-page share and entry values. FOLLOW_BLOCK sets
				// only the share entry. Any other entry opens without link params.
				if ("105".equals(entry)) {
					//主页打开文章
					//在详情页统计一次
					ArticleParams articleParams = ArticleParams.of(aid, null);
					StatisticalUtil.runDetailTask(articleParams);
					CardMetaAtom.LinkParam param = new CardMetaAtom.LinkParam();
					param.commentEntry = entry;
					param.shareEntry = ActionTracker.ActionType.MAIN_PAGE;
					param.entry = ActionTracker.ActionType.MAIN_PAGE;
					aOpener.setLinkParam(param);
				} else if (ActionTracker.ActionType.FOLLOW_BLOCK.equals(entry)) {
					//首页（关注）区块
					CardMetaAtom.LinkParam param = new CardMetaAtom.LinkParam();
					param.shareEntry = ActionTracker.ActionType.FOLLOW_BLOCK;
					aOpener.setLinkParam(param);
				}
				aOpener.openArticle(aid);

				return true;
			}
		}

		// 打开稿件
		if (StringUtils.equals("clip", type)) {
			String cid = bvo.getLinkId();
			if (StringUtils.isNotBlank(cid)) {
				// openClip returns false for an unknown or excluded clip; the callback runs either
				// way.
				boolean result = openClip(activity, cid, bvo);
				if (callback != null) {
					callback.onComplete();
				}
				return result;
			}
		}

		// 打开专题
		if (StringUtils
				.equals("subject", type)) {
			String sid = bvo.getLinkId();
			String clipId = bvo.getClipId();
			if (StringUtils.isNotBlank(sid)) {
				// Home-page entry "105" is passed on as "other"; any other entry goes through
				// unchanged.
				if ("105".equals(entry)) {
					TopicListActivity.start(activity, sid, clipId,
							"other", parentCode);
				} else {
					TopicListActivity.start(activity, sid, clipId, entry, parentCode);
				}
				if (callback != null) {
					callback.onComplete();
				}
				return true;
			}
		}

		// 打开链接
		if (StringUtils.equals("url", type)) {
			String url = bvo.getLinkId();
			if (StringUtils.isNotBlank(url)) {
				// Home-page URL opens record a detail statistic keyed by article id "0" plus the
				// URL.
				if ("105".equals(entry)) {
					//在详情页统计一次
					ArticleParams articleParams  = ArticleParams.of("0", url);
					StatisticalUtil.runDetailTask(articleParams);
				} 
				Map<String, String> linkData = bvo.getLinkData();
				// The map is used only when it has an "id" and at least one of "jump" or "view".
				// For example, {id:u, view:pop} goes to dispatchLinkMap, while {id:u} alone or a
				// null map opens url directly. On the map path the URL opened is the map's "id"
				// value, not the link id, and with no finished list there is no dedupe.
				if (linkData == null || linkData.get("id") == null
						|| (linkData.get("jump") == null && linkData.get("view") == null)) {
					openUrl(activity, url, null);
					if (callback != null) {
						callback.onComplete();
					}
				}else{
					dispatchLinkMap(linkData, null);
				}
				return true;
			}
		}

		// 修改昵称
		if (StringUtils
				.equals("nick", type)) {
			// Nickname, avatar and birthday links all open VipInfoActivityV2 and pass the link
			// type as its argument.
			VipInfoActivityV2.start(activity, type);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}

		// 修改密码
		if (StringUtils
				.equals("passwd", type)) {
			// Changing the password needs a bound phone. Otherwise the bind-phone screen opens and
			// the method returns false at once.
			if (ZhiyueApplication.getInstance().getModelDelegate().getUser()
					.isBinded()) {
				activity.startActivity(new Intent(activity,
						VipChangePasswordActivity.class));
				if (callback != null) {
					callback.onComplete();
				}
				return true;
			} else {
				VipBindPhoneActivity.start(activity, null, "bind");
				return false;
			}
		}

		// 修改绑定手机
		if (StringUtils
				.equals("phone", type)) {
			// Bound users go to change their number, starting from the current phone; unbound
			// users bind first. Both cases count as handled.
			if (ZhiyueApplication.getInstance().getModelDelegate().getUser()
					.isBinded()) {
				VipChangeBindPhoneActivity.start(
						activity,
						ZhiyueApplication.getInstance().getModelDelegate()
								.getUser().getPhone());
			} else {
				VipBindPhoneActivity.start(activity, null, "bind");
			}
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}

		// 修改头像
		if (StringUtils.equals(
				"avatar", type)) {
			VipInfoActivityV2.start(activity, type);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}

		// 修改地区
		if (StringUtils.equals(
				"region", type)) {
			// Only non-city apps open the region list; a city app returns false here without
			// opening anything. The current region id is passed, or "" when the user or region is
			// missing.
			if (!ZhiyueApplication.getInstance().getModelDelegate().isCity()) {
				User user1 = ZhiyueApplication.getInstance().getModelDelegate()
						.getUser();
				PortalRegionListActivity.start(activity, null,
						(user1 != null && user1.getRegion() != null) ? user1.getRegion().getId() : "");
				if (callback != null) {
					callback.onComplete();
				}
				return true;
			}
			return false;
		}

		// 修改生日
		if (StringUtils.equals(
				"birth", type)) {
			VipInfoActivityV2.start(activity, type);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}

		// 积分
		if (StringUtils.equals(
				"score", type)) {
			VipScoreMallActivity.start(activity);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}
		// 积分商城前端接口 scoreMall
		if (StringUtils.equals(
				"scoreMall", type)) {
			String linkId = bvo.getLinkId();
			if (StringUtils.isNotBlank(linkId)) {
				// Opens the score mall with an empty first argument and the link id; a blank id
				// falls through to the fallback.
				ScoreMallOpener.open(activity, "", linkId);
				if (callback != null) {
					callback.onComplete();
				}
				return true;
			}
		}

		if (StringUtils.equals(
				"wallet", type)) {
			MyWalletActivity.start(activity);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}

		// 邀请朋友
		if (StringUtils.equals(
				"invite", type)) {
			String title = activity.getString(R.string.invite_title);
			// Opens the invite URL from the user's admin URLs with the invite title. This is
			// reached only by non-anonymous users, because invite is an account type.
			UrlLauncher.openUrl(activity,
					ZhiyueApplication.getInstance().getModelDelegate()
							.getUser().getAdminUrls().getInvateUrl(), title);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}

		// 附近的人
		if (StringUtils.equals(
				"nearby", type)) {
			NearbyOpener
					.open(activity,
							new DiscoverType(-9999, activity
									.getString(R.string.find_user_near), 0, 0));
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}

		// 投诉
		if (StringUtils.equals(
				"inform", type)) {
			// Opens the complaint page only when the user has a non-blank inform URL; otherwise
			// the type falls through to the fallback and returns false.
			User user = ZhiyueApplication.getInstance().getModelDelegate()
					.getUser();
			if (user != null && user.getAdminUrls() != null
					&& StringUtils.isNotBlank(user.getAdminUrls().getInformUrl())) {
				UrlLauncher.openUrl(activity, user.getAdminUrls().getInformUrl(), activity.getString(R.string.complaint));
				if (callback != null)
					callback.onComplete();
				return true;
			}
		}
		// 抢发
		if (StringUtils.equals(
				"grab", type)) {
			String aid = bvo.getLinkId();
			if (StringUtils.isNotBlank(aid)) {
				// Uses the same opener as article links but with no entry params;
				// GrabFinishCallback reports completion when the open finishes.
				new ArticleLinkOpener(activity, new GrabFinishCallback(callback)).openArticle(aid);
				return true;
			}
		}
		// 帐户注册
		if (StringUtils.equals(
				"register", type)) {
			// Only anonymous users get the register screen, started for request 1;
			// handleActivityResult turns its OK result into a vendor load. Logged-in users get
			// true with nothing opened.
			if (ZhiyueApplication.getInstance().getModelDelegate() != null
					&& ZhiyueApplication.getInstance().getModelDelegate().isUserAnonymous()) {
				VipRegisterActivity.startForResult(activity, 1);
			}
			if (callback != null)
				callback.onComplete();
			return true;
		}

		// 24小时热门文章列表
		if (StringUtils.equals(
				"hot1day", type)) {
			// The three hot-list types differ only in the number passed with the link id: 0, 3 and
			// 7.
			HotArticlesActivity.start(activity, bvo.getLinkId(), 0);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}
		// 3天热门文章列表
		if (StringUtils.equals(
				"hot3day", type)) {
			HotArticlesActivity.start(activity, bvo.getLinkId(), 3);
			if (callback != null)
				callback.onComplete();
			return true;
		}

		// 1周热门文章列表
		if (StringUtils.equals(
				"hotweek", type)) {
			HotArticlesActivity.start(activity, bvo.getLinkId(), 7);
			if (callback != null)
				callback.onComplete();
			return true;
		}

		// 用户信息页
		if (StringUtils.equals(
				"profile", type)) {
			String uid = bvo.getLinkId();
			if (StringUtils.isNotBlank(uid)) {
				ProfileNavigator.openProfile(activity, uid, false);
				if (callback != null) {
					callback.onComplete();
				}
				return true;
			}
		}

		// 谁看过我的
		if (StringUtils.equals(
				"whoviewme", type)) {
			ProfileBrowseRecordsListActivity.start(activity);
			if (callback != null) {
				callback.onComplete();
			}
			return true;
		}
		
		//开启位置权限
		if (StringUtils.equals(
				"openGps", type)) {
			Intent intent =  new Intent().setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			activity.startActivity(intent);
			if (callback != null) {
				callback.onComplete();
			}
		}

		// 才情介绍
		if (StringUtils.equals(
				"skillDesc", type)) {
			openSkillDescription(activity);
		}
		
		//跳转小程序
		if (StringUtils.equals(
				"smallApp", type)) {
			String linkId = bvo.getLinkId();
			if(StringUtils.isNotBlank(linkId)) {
				// linkId格式为userName#path#type
				String[] splitedLinkId = linkId.split("#");
				// linkId must split on '#' into exactly three parts with an all-digit third part.
				// For example, "shop#pages/item#0" launches user name "shop", path "pages/item"
				// and type 0. Any other shape launches nothing. String.split drops trailing empty
				// parts, so "shop#pages/item#" yields two parts and is ignored. A digit string
				// beyond int range makes parseInt throw.
				if(null != splitedLinkId && splitedLinkId.length == 3
						&& TextUtils.isDigitsOnly(splitedLinkId[2])){
					launchMiniProgram(activity, splitedLinkId[0], splitedLinkId[1], Integer.valueOf(Integer.parseInt(splitedLinkId[2])));
				}
			}
		}

		// 如果无法处理以上请求，走最后一个回调
		if (callback != null) {
			callback.onComplete();
		}
		// Reached by unmatched types, by branches whose required id or URL is blank, and after the
		// openGps, skillDesc and smallApp branches, which open without returning.
		return false;
	}
	
	/**
	 * Uses the app's current channel as the WeChat app id and sends a WXLaunchMiniProgram request.
	 * A path of "index" leaves req.path unset, so only the user name and type are sent.
	 */
	private static void launchMiniProgram(Context context,
			String username,
			String minipath,
			Integer miniType) {
		String appId = ZhiyueApplication.getInstance().getCurrentChannel();
		IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, appId);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		
		req.userName = username;
		// 路径为index时不设置path
		if (!"index".equals(minipath)) {
			req.path = minipath;
		}
		req.miniprogramType = miniType;
		mWXApi.sendReq(req);
		
	}

	/**
	 * Routes a URL three ways. http URLs whose path starts with /jsapi/ become JsBridge calls. A
	 * view that passes the fullscreen test opens FullscreenWebviewActivity. Anything else opens
	 * SimpleBorwser. An explicit view argument wins over the URL's own "view" query parameter, and
	 * an empty URL does nothing.
	 */
	private static void openUrl(final Activity activity, final String url,
			String view) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		
		if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
			String jsapiString = "/jsapi/";
			String urlPath = Uri.parse(url).getPath();
			if (!TextUtils.isEmpty(urlPath) && urlPath.startsWith(jsapiString)) {
				JsBridge bridge = new JsBridge(activity, new JsWebView(activity),
						ZhiyueApplication.getInstance().getBitmapLoader(),
						ZhiyueApplication.getInstance().getModelDelegate(),
						ZhiyueApplication.getInstance().getContentTransform(),
						activity.getLayoutInflater(),
						20000);
				String methodString = url.substring(url.indexOf(jsapiString)
						+ jsapiString.length());
				if (bridge.needLogin(methodString)
						&& ZhiyueApplication.getInstance().getModelDelegate()
								.isUserAnonymous()) {
					// Parked as a "url" link, so the login result replays it through
					// openLinkWithCallback's url branch and back into this method.
					pendingLinkInfo = new LinkBvo("url", url);
					VipLoginActivity.startForResult(activity,
							ClipNavigator.CODE_DEFAULT);
					return;
				} else {
					bridge.dispatch(methodString);
					return;
				}
			}
		}
		
		if (TextUtils.isEmpty(view)) {
			// A parse failure is swallowed and leaves view empty, which sends the URL to the
			// browser.
			try {
				Uri uri = Uri.parse(url);
				view = uri.getQueryParameter("view");
			} catch (Exception e) {
			}
		}
		
		// Any view that passes the suffix test against "fullscreen" opens full-screen on the UI
		// thread. A null, empty or other value uses SimpleBorwser with an empty title.
		if (!TextUtils.isEmpty(view) && "fullscreen".endsWith(view)) {
			activity.runOnUiThread(new FullscreenOpenTask(activity, url));
		}else{
			SimpleBorwser.start(activity, "", url);
		}
	}

	// 判断是否是账号相关命令
	private static boolean isAccountLinkType(String type) {
		// Eleven types need a logged-in user; register, profile and inform are not among them.
		return StringUtils.equals(type, "nick")
				|| StringUtils.equals(type,
						"passwd")
				|| StringUtils.equals(type,
						"phone")
				|| StringUtils.equals(type,
						"avatar")
				|| StringUtils.equals(type,
						"region")
				|| StringUtils.equals(type,
						"birth")
				|| StringUtils.equals(type, "score")
				|| StringUtils.equals(type, "scoreMall")
				|| StringUtils.equals(type,
						"wallet")
				|| StringUtils.equals(type,
						"whoviewme")
				|| StringUtils.equals(type, "invite");
	}

	/**
	 * 已登录时打开才情介绍，未登录时去登录
	 */
	public static void openSkillDescription(Activity activity) {
		// Does nothing when there is no model; otherwise getUser() must be non-null. Logged-in
		// users see their skill description. Anonymous users get a plain login rather than the
		// for-result one, so no link is replayed afterwards.
		ZhiyueModel modelDelegate = ZhiyueApplication.getInstance()
				.getModelDelegate();
		if (modelDelegate != null) {
			if (!modelDelegate.getUser().isAnonymous())
				WhatICanDoActivity.start(activity, 0, modelDelegate.getUser()
						.getSkillDesc());
			else
				VipLoginActivity.start(activity);
		}
	}

	private static boolean openClip(Activity activity, String cid,
			LinkInfo bvo) {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		// Only clips in the app's clip list open; an unknown id returns false, and so does column
		// type 43.
		ClipMeta cm = app.getModelDelegate().getAppClips().getClip(cid);

		boolean b = false;
		ClipNavigator navigator = new ClipNavigator(activity,
				new NavigationContext(activity), ClipNavigator.CODE_DEFAULT,
				ClipNavigator.CODE_DEFAULT, ClipNavigator.CODE_DEFAULT,
				ClipNavigator.CODE_SPECIAL, ClipNavigator.CODE_DEFAULT,
				ClipNavigator.CODE_DEFAULT, ClipNavigator.CODE_DEFAULT,
				ClipNavigator.CODE_DEFAULT);
		if (cm != null && cm.getColumnType() != 43) {
			// Non-empty link data is passed along with the clip. Otherwise the enter and open
			// codes are reset to default before a plain open.
			if (bvo != null && bvo.getLinkData() != null
					&& !bvo.getLinkData().isEmpty()) {
				navigator.openClipWithLink(cm, true, bvo);
			} else {
				navigator
						.setEnterCode(ClipNavigator.CODE_DEFAULT);
				navigator
						.setOpenCode(ClipNavigator.CODE_DEFAULT);
				navigator.openClip(cm, true);
			}
			b = true;
		}
		return b;
	}

	/**
	 * Reads type, view, id and uniqueId from a pushed link map, which must be non-null. For type
	 * "url" with a finishedList, a uniqueId already in the list is skipped, so the same push does
	 * not open twice. Without a list, every non-empty URL opens. Other types are opened as an
	 * ordinary link on the current home activity's UI thread through LinkOpenTask.
	 */
	public static void dispatchLinkMap(Map<String, String> linkData,
			List<String> finishedList) {
		String type = linkData.get("type");
		String jump = linkData.get("view");
		String url = linkData.get("id");
		String uniqueId = linkData.get("uniqueId");
		if ("url".equals(type)) {
			if (finishedList != null) {
				if ("url".equals(type) && !TextUtils.isEmpty(url)) {
					if (!finishedList.contains(uniqueId)) {
						navigateFromMap(linkData, url, jump, finishedList, uniqueId);
					}
				}
			}else if (!TextUtils.isEmpty(url)) {
				navigateFromMap(linkData, url, jump, null, uniqueId);
			}
		}else {
			// Non-url links need a holder and a current activity; without them the link is
			// dropped.
			HomeActivityHolder holder = HomeActivityHolder.getInstance();
			if (holder == null) {
				return;
			}
			Activity activity = holder.getCurrentActivity();
			if (activity != null) {
				activity.runOnUiThread(new LinkOpenTask(activity, type, url, uniqueId));
			}
		}
	}

	/**
	 * Here jump carries the map's "view" value, such as "pop", while the map's own "jump" key
	 * picks the route.
	 */
	private static void navigateFromMap(final Map<String, String> linkData,
			String url, String jump, List<String> finishedList, String uniqueId) {
		HomeActivityHolder holder = HomeActivityHolder.getInstance();
		if (holder == null) {
			return;
		}
		// "jump" selects how to open: "home" hands it to the one FixNavActivity, "waitHome" waits for its
		// home to be ready, anything else opens in place.
		String target = linkData.get("jump");
		Activity activity = holder.getCurrentActivity();
		if ("home".equals(target)) {
			if (activity == null) {
				return;
			}
			// uniqueId is recorded before the open, so a later dispatch with the same list skips
			// it.
			if(finishedList != null){
				finishedList.add(uniqueId);
			}
			// Like the other paths, nothing is done without a current activity.
			Intent intent_ = new Intent(activity, FixNavActivity.class);
			// The URL and view go as the url_msg and view_msg extras, and the uniqueId is reported
			// finished right after the start.
			intent_.putExtra("url_msg", url);
			intent_.putExtra("view_msg", jump);
			activity.startActivity(intent_);
			ZhiyueApplication.getInstance().getModelDelegate().eventFinish(activity, uniqueId, new com.okhttplib.a.e<>());
		} else if ("waitHome".equals(target)) {
			// If the current activity is not a live FixNavActivity, nothing is recorded, so a
			// later dispatch with the same list can try again.
			if (activity != null && !activity.isFinishing() && activity instanceof FixNavActivity) {
				checkHome(linkData, url, jump, finishedList, uniqueId, activity);
			}
		} else {
			if (activity != null && !activity.isFinishing()) {
				if (finishedList != null) {
					finishedList.add(uniqueId);
				}
				ZhiyueApplication.getInstance().getModelDelegate().eventFinish(activity, uniqueId, new com.okhttplib.a.e<>());
				
				// "pop" opens the full-screen web view directly on the UI thread. Other views go
				// through openUrl, which can still send /jsapi/ URLs to the bridge.
				if ("pop".equals(jump)) {
					activity.runOnUiThread(new FullscreenPopTask(activity, url));
				}else{
					openUrl(activity, url, jump);
				}
			}
		}
	}

	private static void checkHome(Map<String, String> linkData, String url,
			String jump, List<String> finishedList, String uniqueId,
			Activity activity) {
		// When home is not ready, nothing happens and the uniqueId stays out of the list, which
		// leaves the link for a later dispatch.
		if(((FixNavActivity) activity).isHomeReady() ){
			if (finishedList != null) {
				finishedList.add(uniqueId);
			}
			
			ZhiyueApplication.getInstance().getModelDelegate().eventFinish(activity, uniqueId, new com.okhttplib.a.e<>());
			
			if ("pop".equals(jump)) {
				activity.runOnUiThread(new FullscreenPopTask(activity, url));
			}else{
				openUrl(activity, url, jump);
			}
		}
	}

}
