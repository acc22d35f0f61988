/*
 * Routes clip and comment requests to the right handler. The constructor builds a CardMetaBuilder
 * and then a ClipItemManagers keyed by clip, with a capacity of CACHE_SIZE. Each clip call looks
 * up that clip's handle and forwards the work to it. getClip and getData use get, whose result may
 * be null, so they return null when there is no handle. getNew, getNewRemote, getMore,
 * removeStoredClip and handleCardLink use grab and call the handle directly. Comment requests skip
 * the clip handles and go to a fresh CommentManager. The invalidData overloads drop cached clip
 * data through remove.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.io.IOException;

import org.apache.http.HttpException;

public class ClipManager {
	final ArticleManager articleManager;
	final UserManager userManager;
	final AppCountsManager appCountsManager;
	CardMetaBuilder cardMetaBuilder;
	ClipItemManagers clipItemManagers;
	UserRequestHelper zhiyueApi;

	public ClipManager(ArticleManager articleManager,
			UserManager userManager, AppCountsManager appCountsManager,
			AppClipManager appClipManager,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels,
			UserRequestHelper api) {
		super();
		this.articleManager = articleManager;
		this.userManager = userManager;
		this.appCountsManager = appCountsManager;
		this.zhiyueApi = api;
		// The builder receives this ClipManager before the constructor finishes, with its own
		// fields already set. It must be built before clipItemManagers, which receives it as an
		// argument.
		this.cardMetaBuilder = new CardMetaBuilder(this.articleManager,
				appClipManager, this, articleAbstractTransform,
				htmlParserImpl, maxArticleImageWidthPixels);
		// CACHE_SIZE is a compile-time static constant, so it already holds 10 here even though it
		// is declared further down.
		this.clipItemManagers = new ClipItemManagers(CACHE_SIZE,
				articleManager, userManager, appCountsManager, appClipManager,
				cardMetaBuilder, api);
	}

	private static final int CACHE_SIZE = 10;

	/**
	 * No appId and no tag filters are passed, so the lookup uses only the clip id and tag.
	 */
	public Clip getClip(String clipId, String tag) {
		ClipItemManagerHandle h = clipItemManagers.get(clipId, tag, null, null);
		return h == null ? null : h.getClip();
	}

	/**
	 * This overload calls the full version with needOrders set to false and offset set to 0.
	 */
	public ArticleComments getArticleComment(String articleId, String appId,
			int size, String itemId, int cursor, int type)
			throws ApiRequestException, HttpException {
		return getArticleComment(articleId, appId, size, itemId, cursor, type,
				false, 0);
	}

	public ArticleComments getArticleComment(String articleId, String appId,
			int size, String itemId, int cursor, int type, boolean needOrders,
			long offset) throws ApiRequestException, HttpException {
		// A new CommentManager is created for every call. Its synchronized method therefore locks
		// only this throwaway instance, so concurrent calls made through here never wait on each
		// other.
		CommentManager m = new CommentManager(zhiyueApi, articleManager);
		return m.getArticleComment(articleId, appId, size, itemId, cursor,
				type, needOrders, offset);
	}

	/**
	 * This overload invalidates by clip, tag, app and user. The other overload invalidates by clip
	 * id plus two flags. Both pass their arguments straight to clipItemManagers.remove.
	 */
	public void invalidData(String clipId, String tag, String appId, String userId) {
		clipItemManagers.remove(clipId, tag, appId, userId);
	}

	public void invalidData(String clipId, boolean frisbeeSourceOnly,
			boolean forceClearTimestamp) {
		clipItemManagers.remove(clipId, frisbeeSourceOnly, forceClearTimestamp);
	}

	public CardLink getData(String clipId, String tag, String appId,
			AbstractClipItemManager.IClipItemFiler filer) {
		// A null filer becomes a null filter list, so a caller can omit filtering.
		ClipItemManagerHandle h = clipItemManagers.get(clipId, tag, appId,
				filer == null ? null : filer.getTagInfoFilters());
		return h == null ? null : h.getCardLink();
	}

	public CardLink getNew(String userId, String clipId, int size,
			ItemsQuery sourceType, String timestamp, String appId,
			AbstractClipItemManager.IClipItemFiler filer) throws GetClipFailedException, HttpException,
			ApiRequestException, ApiNetworkException, IOException {
		// The grab key is built from clipId, timestamp, appId and the filer's tag filters. The
		// returned handle is dereferenced without a null check.
		return clipItemManagers.grab(
				clipId,
				timestamp,
				appId,
				filer == null ? null
: filer.getTagInfoFilters()).getNew(userId,
				size, sourceType, timestamp, appId, filer);
	}

	public CardLink getNewRemote(String userId, String clipId, int size,
			ItemsQuery sourceType, String timestamp, String appId,
			AbstractClipItemManager.IClipItemFiler filer) throws GetClipFailedException, HttpException,
			ApiRequestException, ApiNetworkException, IOException {
		// This differs from getNew only in the handle method it calls, getNewRemote.
		return clipItemManagers.grab(
				clipId,
				timestamp,
				appId,
				filer == null ? null
: filer.getTagInfoFilters()).getNewRemote(userId,
				size, sourceType, timestamp, appId, filer);
	}

	/**
	 * Grabs the clip's manager, as getNew does, so the next page follows the loaded ones.
	 */
	public CardLink getMore(String userId, int size, ItemsQuery sourceType,
			String clipId, String appId, AbstractClipItemManager.IClipItemFiler filer)
			throws GetClipFailedException, HttpException,
			ApiRequestException, ApiNetworkException, IOException {
		return clipItemManagers.grab(
				clipId,
				userId,
				appId,
				filer == null ? null
: filer.getTagInfoFilters()).getMore(size, sourceType,
				clipId, appId, filer);
	}

	public void removeStoredClip(String userId, String clipId, String appId,
			String updateTimestamp, String aaName) throws IOException {
		clipItemManagers.grab(clipId, appId, updateTimestamp, aaName).removeStoredClip(
				userId, clipId, appId, updateTimestamp);
	}

	public CardLink handleCardLink(String userId, String clipId,
			String aaName, AbstractClipItemManager.IClipItemFiler filer, CardLink cl, boolean filter) {
		// The caller supplies the CardLink and the filter flag. This method only picks the handle
		// keyed by clip, user, aaName and filters, then returns whatever it produces.
		return clipItemManagers
				.grab(clipId, userId, aaName,
						filer == null ? null : filer.getTagInfoFilters())
				.handleCardLink(cl, filter);
	}

}
