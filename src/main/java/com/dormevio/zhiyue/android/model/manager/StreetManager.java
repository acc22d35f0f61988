/*
 * Caches street data per streetId in a TreeMap guarded by a read-write lock. loadNew fetches page
 * "0" when the cache cannot serve the request. loadMore appends the next page to the cached entry
 * and refilters it. Headline entries of a loaded street are turned into HeadLine objects, each
 * with an Article built by ArticleBuilder.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class StreetManager {

	public static final String APP_STREET_TYPE_SELECTED = "1";
	public static final String APP_STREET_TYPE_GROUP = "6";
	
	final HtmlParserImpl htmlParserImpl;
	/**
	 * Key is the street id. Reads go through getItems under the read lock, and loadNew and
	 * loadMore write under the write lock.
	 */
	final Map<String, StreetMeta> data = new TreeMap<String, StreetMeta>();

	final UserRequestHelper api;
	final ArticleAbstractTransform articleAbstractTransform;
	final int maxArticleImageWidthPixels;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public StreetManager(UserRequestHelper api,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
		super();
		this.api = api;
		this.articleAbstractTransform = articleAbstractTransform;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	public void clear() {
		this.data.clear();
	}

	/**
	 * A blank id leaves the map unchanged.
	 */
	public void clear(String streetId) {
		rwLocker.writeLock().lock();
		if (!StringUtils.isBlank(streetId)) {
			this.data.remove(streetId);
		}
		rwLocker.writeLock().unlock();
	}

	/**
	 * A cached entry is reused only if it has products and the same sell flag. Otherwise page "0"
	 * is loaded, remote-first when readRemoted is set and local-first when it is not. Only results
	 * that have products are cached, but the loaded result is returned either way.
	 */
	public StreetMeta loadNew(String streetId, String city, String parent,
			boolean readRemoted, ItemsQuery itemsQuery, boolean sell)
			throws ApiNetworkException, IOException, GetClipFailedException,
			ApiRequestException, HttpException {

		StreetMeta m = getItems(streetId);
		if (m == null || m.getProducts() == null || m.getProducts().size() <= 0
				|| m.isSell() != sell) {

			if (readRemoted) {
				m = api.loadStreet(streetId, "0", city, parent,
						LoadPolicy.REMOTE_FIRST, itemsQuery, sell);
			} else {
				m = api.loadStreet(streetId, "0", city, parent,
						LoadPolicy.LOCAL_FIRST, itemsQuery, sell);
			}
			
			m.filter();
			genHeadLineList(m);
			
			try {
				// putItems takes no lock of its own, so the write lock is taken here. Any
				// throwable is swallowed and the loaded value is returned.
				rwLocker.writeLock().lock();
				if (m != null && m.getProducts() != null
						&& m.getProducts().size() > 0) {
					m.setIsSell(sell);
					putItems(streetId, m);
				}
			} catch (Throwable e) {
				return m;
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
		return m;
	}

	/**
	 * A blank id returns null without touching the map.
	 */
	public StreetMeta getItems(String streetId) {
		try {
			rwLocker.readLock().lock();
			return StringUtils.isBlank(streetId) ? null : data.get(streetId);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock. loadNew calls it with the write lock held, and a blank id is ignored.
	 */
	public void putItems(String streetId, StreetMeta sm) {
		if (!StringUtils.isBlank(streetId)) {
			data.put(streetId, sm);
		}
	}

	/**
	 * 
	 * @param streetId
	 * @param city
	 * @param parent
	 * @param itemsQuery
	 * @return new items count
	 * @throws ApiNetworkException
	 * @throws IOException
	 * @throws GetClipFailedException
	 * @throws ApiRequestException
	 * @throws HttpException
	 */
	public int loadMore(String streetId, String city, String parent,
			ItemsQuery itemsQuery, boolean sell) throws ApiNetworkException,
			IOException, GetClipFailedException, ApiRequestException,
			HttpException {

		// Returns the total product count of the entry after the load, not the page size. For
		// example, 20 cached plus 10 new returns 30. It returns 0 when getLongNext is 0 or less.
		int count = 0;
		StreetMeta m = getItems(streetId);
		if (m == null) {
			// With nothing cached, it falls back to a remote-first first-page load.
			m = loadNew(streetId, city, parent, true, itemsQuery, sell);
			count = (m != null && m.getProducts() != null) ? m.getProducts()
					.size() : 0;
		} else if (m.getLongNext() > 0) {
			StreetMeta mm = api.loadStreet(streetId, m.getNext(), city, parent,
					LoadPolicy.REMOTE_ONLY, itemsQuery, sell);

			try {
				rwLocker.writeLock().lock();
				// A page is merged if it has products or a non-blank next cursor, so the cursor
				// still advances past an empty page.
				if (mm != null
						&& ((mm.getProducts() != null
								&& mm.getProducts().size() > 0) || StringUtils
								.isNotBlank(mm.getNext()))) {
					if (mm.getProducts() != null) {
						m.getProducts().addAll(mm.getProducts());
					}
					m.setNext(mm.getNext());
				}
				// Filtering runs again over the merged products.
				m.filter();
				count = (m != null && m.getProducts() != null) ? m.getProducts()
						.size() : 0;
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
		return count;
	}

	/**
	 * Replaces the built headline list, which is empty when the street has no hl entries.
	 */
	private void genHeadLineList(StreetMeta street) {
		List<HeadLineBvo> headLines = street.getHl();
		List<HeadLine> ll = new ArrayList<HeadLine>();
		if (headLines != null) {
			for (HeadLineBvo obj : headLines) {
				ll.add(build(obj));
			}
		}
		street.setHeadlineBuilded(ll);
	}

	/**
	 * Copies the plain fields first. If building the article throws, the headline is returned
	 * without an atom.
	 */
	private HeadLine build(HeadLineBvo headLineBvo) {
		HeadLine line = new HeadLine();
		line.setItemId(headLineBvo.getItemId());
		line.setImageId(headLineBvo.getImageId());
		line.setTitle(headLineBvo.getTitle());
		line.setImageInfo(headLineBvo.getImageInfo());
		VoArticleDetail articleDetail = headLineBvo.getArticle();
		try {
			Article article = ArticleBuilder.make(articleDetail,
					articleAbstractTransform, htmlParserImpl,
					maxArticleImageWidthPixels);
			line.setAtom(new CardMetaAtom(article.getItemId(), article, null,
					1));
		} catch (Exception e) {
		}

		return line;
	}

	/**
	 * Columns of the cached street. Returns null when nothing is cached for that id.
	 */
	public List<ClipMeta> getStreetClips(String orderId) {
		StreetMeta sm = getItems(orderId);
		return sm != null ? sm.getColumns() : null;
	}

}
