/*
 * Connects a web page to native JsAction objects and returns activity results to them. The
 * constructor builds each action once and stores it in a map keyed by api name. dispatch splits a
 * url on "/", looks up the first part, and runs that action only if its arguments parse. Actions
 * that start other screens get request codes from baseRequestCode to baseRequestCode + 9, and
 * onActivityResult sends each code back to the action that owns it. onDestroy is passed on to
 * every registered action.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

import java.util.HashMap;

public class JsBridge {

	/**
	 * Holds the SelectImageAction, which owns codes base + 4 and base + 5.
	 */
	private final SelectImageAction mapHandler;

	/**
	 * Holds the ArticleRelatedHandler, which gets results with codes 10100 to 10107, whatever the
	 * base.
	 */
	private final ArticleRelatedHandler relatedHandler;

	/**
	 * Owns codes base, base + 1 and base + 2, and gets their results only once it reports
	 * isInited.
	 */
	ArticleLoaderHandler loaderHandler;

	/**
	 * Holds the RegisterRouter, which owns code base + 6.
	 */
	RegisterRouter audioHandler;

	/**
	 * Holds the LoginJsAction, which owns code base + 7.
	 */
	LoginJsAction videoHandler;

	/**
	 * Holds the PayAction, which owns code base + 3.
	 */
	PayAction imageHandler;

	private NewPageAction likeHandler;

	/**
	 * Holds the ImagePickAction, which owns codes base + 8 and base + 9.
	 */
	private final ImagePickAction galleryHandler;

	/**
	 * Holds the ArticleScrollHandler, which handleClick tells which view was last clicked.
	 */
	private ArticleScrollHandler scrollHandler;

	private ArticleFontHandler fontHandler;

	ToIndexAction nightModeHandler;

	/**
	 * register skips null actions and empty api names; a later action with the same name replaces
	 * the earlier one.
	 */
	class ActionRegistry extends HashMap<String, JsAction> {

		public void register(JsAction action) {
			if (null != action) {
				String apiName = action.getApiName();
				if (!TextUtils.isEmpty(apiName)) {
					super.put(apiName, action);
				}
			}
		}

	}

	/**
	 * Results are matched by value, so these ten codes must not collide with the activity's other
	 * codes; for example, base 100 uses 100 to 109.
	 */
	private int baseRequestCode;
	private int requestCode1;
	private int requestCode2;
	private int requestCode3;
	private int requestCode4;
	private int requestCode5;
	private int requestCode6;
	private int requestCode7;
	private int requestCode8;
	private int requestCode9;

	private ActionRegistry actionRegistry;

	public JsBridge(Activity activity, WebView webView, BitmapLoader bmpMgr,
                    ZhiyueModel model, ArticleContentTransform contentTrans,
                    LayoutInflater inflater, int baseRequestCode) {
		this.baseRequestCode = baseRequestCode;
		requestCode1 = baseRequestCode + 1;
		requestCode2 = baseRequestCode + 2;
		requestCode3 = baseRequestCode + 3;
		requestCode4 = baseRequestCode + 4;
		requestCode5 = baseRequestCode + 5;
		requestCode6 = baseRequestCode + 6;
		requestCode7 = baseRequestCode + 7;
		requestCode8 = baseRequestCode + 8;
		requestCode9 = baseRequestCode + 9;

		actionRegistry = new ActionRegistry();

		loaderHandler = new ArticleLoaderHandler(activity, bmpMgr, model,
				contentTrans, inflater, this.baseRequestCode,
				requestCode1, requestCode2);
		actionRegistry.register(loaderHandler);
		actionRegistry.register(new ArticleRichTextHandler(activity));
		actionRegistry.register(new ArticleDetailAction(activity));
		actionRegistry.register(new ArticleDetailAction2(activity));
		actionRegistry.register(new OrderDetailAction(activity));
		actionRegistry.register(new ProductDetailRouter(activity));
		actionRegistry.register(new ArticleLinkHandler(activity));
		actionRegistry
				.register(new ArticleWebViewHandler(activity, webView));
		actionRegistry.register(new ArticleQuoteHandler(activity));
		actionRegistry.register(new MyWalletAction(activity));
		actionRegistry.register(new ProfileRouter(activity));

		audioHandler = new RegisterRouter(activity, requestCode6, webView);
		actionRegistry.register(audioHandler);
		videoHandler = new LoginJsAction(activity, requestCode7, webView);
		actionRegistry.register(videoHandler);
		imageHandler = new PayAction(activity, webView,
				requestCode3);
		actionRegistry.register(imageHandler);
		actionRegistry.register(new ArticleAdHandler(activity));
		mapHandler = new SelectImageAction(activity, webView, requestCode4,
                requestCode5);
		actionRegistry.register(mapHandler);
		// Note that ImagePickAction receives requestCode9 before requestCode8.
		galleryHandler = new ImagePickAction(activity,
				webView, requestCode9, requestCode8);
		actionRegistry.register(galleryHandler);
		actionRegistry.register(new ArticleTableHandler(activity));
		actionRegistry.register(new ArticleListHandler(activity));
		actionRegistry.register(new ArticleHeaderHandler(activity));
		actionRegistry.register(new ArticleFooterHandler(activity));
		actionRegistry.register(new ArticleSpanHandler(activity));
		actionRegistry.register(new ArticleCodeHandler(activity));
		actionRegistry.register(new UserMessageAction(activity));
		actionRegistry.register(new ArticleDividerHandler(activity));
		actionRegistry.register(new ArticleTitleHandler(activity));
		actionRegistry.register(new ArticleSubtitleHandler(activity));
		actionRegistry.register(new OpenGpsAction(activity));
		likeHandler = new NewPageAction(activity);
		actionRegistry.register(likeHandler);
		scrollHandler = new ArticleScrollHandler(activity);
		actionRegistry.register(scrollHandler);
		fontHandler = new ArticleFontHandler(activity);
		actionRegistry.register(fontHandler);
		nightModeHandler = new ToIndexAction(activity);
		actionRegistry.register(nightModeHandler);
		actionRegistry.register(new ArticleSpeechHandler(activity));
		actionRegistry.register(new ArticleTextSizeHandler(activity));
		relatedHandler = new ArticleRelatedHandler(activity);
		actionRegistry.register(relatedHandler);
		actionRegistry.register(new JumpAction(activity));
		actionRegistry.register(new ArticleSignHandler(activity));
		actionRegistry.register(new ArticleMoreHandler(activity));
		actionRegistry.register(new ProfileEditRouter(activity));
		actionRegistry.register(new ChooseAreaAction(activity));
		actionRegistry.register(new ChooseCityAction(activity));
		actionRegistry.register(new BeHelperAction(activity));
		actionRegistry.register(new MyHelperWaitingAction(activity));
		actionRegistry.register(new MyHelperRepliedAction(activity));
		actionRegistry.register(new ArticleUserHandler(activity));
		actionRegistry.register(new ArticleFollowHandler(activity));
		actionRegistry.register(new ArticleAdminHandler(activity));
		// Registered under "jobHelper" with no arguments.
		actionRegistry.register(new JobResumeAction(activity));
		actionRegistry.register(new PincheAction(activity));
		actionRegistry.register(new BodyFloatWinAction(activity));
		actionRegistry.register(new PostRouter(activity));
		actionRegistry.register(new MyColumnAction(activity));
		actionRegistry.register(new ToastAction(activity));
		actionRegistry.register(new MsgBoxJsAction(activity));
		actionRegistry.register(new UrlBoxAction(activity));
		actionRegistry.register(new ArticleFeedbackHandler(activity));
	}

	/**
	 * Returns the action that ran, or null when the url does not split, names no registered
	 * action, or its arguments fail to parse. For example, "jobHelper" runs JobResumeAction, but
	 * "jobHelper/x" has one argument too many and is rejected.
	 */
	public JsAction dispatch(String url) {
		String[] array = StringUtils.split(url, "/");

		if (null == array || null == actionRegistry) {
			return null;
		}

		JsAction action = actionRegistry.get(array[0]);
		// execute runs only after parseArgs has accepted the url, so the action's args are filled
		// in when it runs.
		if (null == action || !action.parseArgs(array)) {
			return null;
		}

		action.execute();
		return action;
	}

	/** Hides the zoom buttons of the page's web view (needs SDK 11). */
	public void setup(WebView webView) {
		webView.getSettings().setDisplayZoomControls(false);
	}

	/**
	 * scrollHandler is set in the constructor, so the clicked view normally reaches it.
	 */
	public void handleClick(View view) {

		if (scrollHandler != null) {
			scrollHandler.setLastClicked(view);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Codes for the loader reach it only after it has parsed arguments once, because isInited
		// stays false until then.
		if ((requestCode == baseRequestCode || requestCode == requestCode1 || requestCode == requestCode2)
				&& loaderHandler.isInited()) {
			loaderHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == requestCode3) {
			imageHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == requestCode4 || requestCode == requestCode5) {
			mapHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == requestCode6) {
			audioHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == requestCode7) {
			videoHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode >= 10100 && requestCode <= 10107) { // 10100
																	// ~10107
			relatedHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == requestCode8 || requestCode == requestCode9) {
			galleryHandler.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Each action's onDestroy runs once per call, in HashMap iteration order, which is not
	 * specified.
	 */
	public void onDestroy() {

		if (null != actionRegistry) {
			for (String apiName : actionRegistry.keySet()) {
				JsAction action = actionRegistry.get(apiName);
				if (null != action) {
					action.onDestroy();
				}
			}
		}
	}

	/**
	 * Finds the action the same way dispatch does, but only asks needLoginIn, without parsing or
	 * running it. An unknown name needs no login.
	 */
	public boolean needLogin(String url) {
		String[] array = StringUtils.split(url, "/");

		if (null == array || null == actionRegistry) {
			return false;
		}

		JsAction action = actionRegistry.get(array[0]);

		if (null != action) {
			return action.needLoginIn();
		} else {
			return false;
		}
	}


}
