/*
 * Keeps the current user's liked-article list as a CardLink and fetches its pages through the user
 * API, using CardMetaBuilder to turn each response into cards. getNew clears the page cursor and
 * loads the first page, which also carries headlines. getMore continues from the cursor stored in
 * the kept list. Both return a freshly built CardLink; handleCardLink is what merges such a page
 * into the kept cardLink field. The cardLink and myLikedNext fields are shared state, and most
 * methods guard them with rwLocker.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 我的喜欢，Manager
 */
public class MyLikedManager {

	UserRequestHelper zhiyueApi; // 系统API

	final ArticleManager articleManager;
	final UserManager userManager;

	final CardMetaBuilder cardMetaBuilder;

	/**
	 * Guards cardLink and myLikedNext. getData takes the read lock; the loading and editing
	 * methods take the write lock.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	/**
	 * Stays null until clear, grabCardLink or resetCardLink creates it, so getData and
	 * handleCardLink can return null.
	 */
	CardLink cardLink = null; // 数据对象，一个复杂的有多级对象组成

	/** 我赞过的下一页页码 */
	String myLikedNext = null;

	/**
	 * Passed unchanged to buildClipAndArticles for every page.
	 */
	boolean needSummary;

	public MyLikedManager(UserManager userManager, ArticleManager articleManager, CardMetaBuilder cardMetaBuilder, boolean needSummary,
			UserRequestHelper zhiyueApi) {
		super();

		this.articleManager = articleManager;
		this.userManager = userManager;
		this.needSummary = needSummary;
		this.cardMetaBuilder = cardMetaBuilder;
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * Replaces the list with an empty one rather than resetting it, and clears the cursor so the
	 * next load starts from the first page.
	 */
	public void clear() {
		cardLink = new CardLink("my_liked_clip_id");
		myLikedNext = null;
	}

	// 获取一个可操作的CardLink
	private CardLink grabCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink("my_liked_clip_id");
		}
		return cardLink;
	}

	/** 返回数据 */
	public CardLink getData() {
		try {
			rwLocker.readLock().lock();

			return cardLink;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/** 加载新数据 */
	public CardLink getNew() throws ApiRequestException, HttpException, ApiNetworkException, IOException {
		return getNew(ApiConstants.LoadPolicy.LOCAL_FIRST);
	}

	/** 加载新数据 */
	public CardLink getNewRemote() throws ApiRequestException, HttpException, ApiNetworkException, IOException {
		return getNew(ApiConstants.LoadPolicy.REMOTE);
	}

	/**
	 * The cursor is reset inside the write lock, so getMoreMyLiked always requests the first page.
	 * The field cardLink is not touched, and the caller gets a new page object.
	 */
	public CardLink getNew(ApiConstants.LoadPolicy policy) throws ApiRequestException, HttpException, ApiNetworkException, IOException {
		CardLink cardLink;

		try {
			rwLocker.writeLock().lock();

			myLikedNext = null;
			cardLink = getMoreMyLiked(false, policy);
		} finally {
			rwLocker.writeLock().unlock();
		}

		return cardLink;
	}

	/** 加载更多数据，在列表的最后面加更多数据 */
	public CardLink getMore() throws ApiRequestException, HttpException, ApiNetworkException, IOException {
		CardLink cardLink;

		try {
			rwLocker.writeLock().lock();

			CardLink grabCardLink = grabCardLink();

			// The cursor comes from the kept list, which handleCardLink keeps up to date, not from
			// the last fetch.
			myLikedNext = grabCardLink.getNext();

			// 判断是否有下一页，没有下一页设置一下这个返回值
			if (myLikedNext != null && myLikedNext.equals("-1")) {
				cardLink = new CardLink("my_liked_clip_id");
				cardLink.setNext("-1");
				return cardLink;
			}

			// Paging always goes to the server and never to a local copy.
			cardLink = getMoreMyLiked(true, ApiConstants.LoadPolicy.REMOTE_ONLY);
		} finally {
			rwLocker.writeLock().unlock();
		}

		return cardLink;
	}

	/** 喜欢一个新的文章 */
	public void likeArticle(Article article) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
		// If no cursor has been recorded, a first-page load runs instead of a local insert.
		if (myLikedNext == null) {
			getNew();
		} else {
			// 把新的赞过的文章，加入到已有链表中去
			try {
				rwLocker.writeLock().lock();

				if (article != null) {
					boolean haveSame = false;
					// Duplicate check by item id, so liking the same article twice adds it only
					// once.
					if (grabCardLink().getAtom(article.getItemId()) != null) {
						haveSame = true;
					}

					if (!haveSame) {
						// 没有相同的，则放进去
						CardMeta cardMeta = new CardMeta(1);
						cardMeta.add(new CardMetaAtom(article.getItemId(), article, null, 2));
						// Adds the new like at the front of the kept list, ahead of older pages.
						grabCardLink().addBeforHead(cardMeta);
					}
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
	}

	public void cancelLikeArticle(String itemID) {

		try {
			rwLocker.writeLock().lock();

			// The list is checked both before and after removal. The atomSize guard skips removal
			// when the list is empty.
			checkCardLink();

			if (grabCardLink().atomSize() > 0) {
				grabCardLink().removeAtom(itemID);
			}

			checkCardLink();

		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	// isMore为false时（首次加载）才设置头条
	private CardLink getMoreMyLiked(final boolean isMore, ApiConstants.LoadPolicy policy) throws HttpException, ApiRequestException, ApiNetworkException,
			IOException {
		// Each call builds a new page object. This method takes no lock itself and depends on
		// getNew or getMore holding the write lock.
		CardLink cardLink = new CardLink("my_liked_clip_id");

		// 调用API获得更多的赞过的内容
		ClipItemPage clipItemPage = zhiyueApi.getLikedClipItems(userManager.getUserId(), myLikedNext, policy);

		if (clipItemPage != null) {
			// 把API的数据结构转化成Model对象
			CardMetaBuilder.Result result = cardMetaBuilder.buildClipAndArticles(clipItemPage, "my_liked_clip_id", needSummary, null);

			ArrayList<Article> articles = result.getArticles();
			// The cursor advances only when articles came back. Otherwise myLikedNext keeps its
			// old value and the returned page has no next set.
			if (articles != null) {
				myLikedNext = clipItemPage.getNext();
				cardLink.setNext(myLikedNext);
				cardLink.addBeforeHead(cardMetaBuilder.buildCardMetaList(null, articles));
			}

			// Headlines are taken only from the first page (isMore false), so paging never
			// overwrites them.
			if (!isMore) {
				cardLink.setHeadLines(result.getHeadLines());
			}
		}

		return cardLink;
	}

	private void checkCardLink() {
		if (cardLink != null) {
			cardLink.check();
		}
	}

	/**
	 * Merges a fetched page into the kept list. With refresh, the list is emptied and the page's
	 * headlines are taken. Next and subject are overwritten on every call. Then every node's data
	 * is appended in order; for example, a page with three nodes adds three entries to the end. A
	 * null page just returns the current list.
	 */
	public CardLink handleCardLink(boolean refresh, CardLink data) {
		if (data == null) {
			return cardLink;
		} else {
			if (refresh) {
				resetCardLink();
				cardLink.setHeadLines(data.getHeadLines());
			}

			cardLink.setNext(data.getNext());
			cardLink.setSubject(data.getSubject());

			LinkNode datas = data.first();
			if (datas != null) {
				cardLink.append(datas.getData());
				while (datas.hasNext()) {
					datas = datas.getNext();
					cardLink.append(datas.getData());
				}
			}

			return cardLink;
		}
	}

	/**
	 * Reuses the existing object when one exists, so references held elsewhere see the reset.
	 */
	private void resetCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink("my_liked_clip_id");
		} else {
			cardLink.reset();
		}
	}
}
