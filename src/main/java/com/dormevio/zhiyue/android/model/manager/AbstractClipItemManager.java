/*
 * Requests a clip's item pages from UserRequestHelper under a load policy and builds cards from
 * each page with CardMetaBuilder. The cards are merged into one CardLink kept by the manager.
 * getNew and getNewRemote start over from the first page, getMore continues from the kept cursor,
 * and handleCardLink chooses between replacing and appending. The kept clip and cards are read and
 * written under the manager's lock, while the network and build steps run outside it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Loads one clip's items page by page (on the server's next cursor) and keeps them as cards.
 */
public class AbstractClipItemManager implements ClipItemManagerHandle {

    /**
     * Narrows a clip's items to tags; getTagInfoFilters gives them as the request sends them.
     */
    public interface IClipItemFiler {
        String getTagInfoFilters();
    }

    final String clipId;
    final CardMetaBuilder cardMetaBuilder;
    final UserRequestHelper api;
    Clip clip;
    /**
     * Null until the first load and again after removeStoredClip; getMore then starts from the
     * first page.
     */
    CardLink cardLink;

    AbstractClipItemManager(String clipId, CardMetaBuilder cardMetaBuilder, UserRequestHelper api) {
        this.clipId = clipId;
        this.cardMetaBuilder = cardMetaBuilder;
        this.api = api;
    }

    @Override
    public synchronized Clip getClip() {
        return clip;
    }

    @Override
    public synchronized CardLink getCardLink() {
        return cardLink;
    }

    /**
     * The first page, from the cache when there is one.
     */
    public CardLink getNew(String userId, int size, ItemsQuery query, String timestamp, String appId,
            IClipItemFiler filer) throws GetClipFailedException, HttpException, ApiRequestException,
            ApiNetworkException, IOException {
        return load(LoadPolicy.LOCAL_FIRST, null, size, query, timestamp, appId, filer, true);
    }

    public CardLink getNewRemote(String userId, int size, ItemsQuery query, String timestamp,
            String appId, IClipItemFiler filer) throws GetClipFailedException, HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        return load(LoadPolicy.REMOTE_FIRST, null, size, query, timestamp, appId, filer, true);
    }

    /**
     * The page after the loaded ones, appended to them.
     */
    public CardLink getMore(int size, ItemsQuery query, String clipId, String appId, IClipItemFiler filer)
            throws GetClipFailedException, HttpException, ApiRequestException, ApiNetworkException,
            IOException {
        CardLink loaded = getCardLink();
        // With nothing loaded, next is null and refresh is true, so the call acts as a fresh first
        // page; otherwise the kept cursor is sent and the page is appended.
        return load(LoadPolicy.REMOTE_ONLY, loaded == null ? null : loaded.getNext(), size, query, null,
                appId, filer, loaded == null);
    }

    private CardLink load(LoadPolicy policy, String next, int size, ItemsQuery query, String timestamp,
            String appId, IClipItemFiler filer, boolean refresh) throws GetClipFailedException,
            HttpException, ApiRequestException, ApiNetworkException, IOException {
        // The filter argument is null when no filer is given.
        ClipItemPage page = api.getClipItems(policy, clipId, next, size, query, timestamp, appId,
                filer == null ? null : filer.getTagInfoFilters());
        if (page == null) {
            throw new GetClipFailedException("no items for clip " + clipId);
        }
        // The page's articles become card metas placed before the head of a new CardLink; the
        // page's cursor and headlines travel with it to handleCardLink.
        CardMetaBuilder.Result result = cardMetaBuilder.buildClipAndArticles(page, clipId, true, null);
        CardLink data = new CardLink(clipId);
        data.setNext(page.getNext());
        data.addBeforeHead(cardMetaBuilder.buildCardMetaList(clipId, result.getArticles()));
        data.setHeadLines(result.getHeadLines());
        synchronized (this) {
            clip = page.getClip();
        }
        // Only the clip write above and this merge take the lock; the request and card building
        // run unlocked.
        return handleCardLink(data, refresh);
    }

    /**
     * Takes a loaded page into the kept cards: refresh replaces them, otherwise the page is
     * appended. Returns the kept cards.
     */
    public synchronized CardLink handleCardLink(CardLink data, boolean refresh) {
        if (data == null) {
            return cardLink;
        }
        // Headlines come only from the page that starts a list; appended pages move the cursor but
        // keep the first page's headlines.
        if (refresh || cardLink == null) {
            cardLink = new CardLink(clipId);
            cardLink.setHeadLines(data.getHeadLines());
        }
        cardLink.setNext(data.getNext());
        // Walks the page's nodes from first until hasNext is false, appending each node's data in
        // order; kept cards A,B plus page C,D give A,B,C,D, with the page's cursor as next.
        for (LinkNode node = data.first(); node != null; node = node.hasNext() ? node.getNext() : null) {
            cardLink.append(node.getData());
        }
        return cardLink;
    }

    /**
     * Forgets the cached first page of the clip, so the next load asks the server.
     */
    public void removeStoredClip(String userId, String clipId, String appId, String timestamp)
            throws IOException {
        // The stored items are removed for the clip this manager was built for, then the kept
        // cards are dropped under the lock.
        api.removeStoredClipItems(this.clipId);
        synchronized (this) {
            cardLink = null;
        }
    }
}
