/*
 * Holds one shared, paged feed of followed-user items (a CardLink), fetched through
 * UserRequestHelper and turned into CardMeta entries by a CardMetaBuilder. Each public fetch
 * method takes the write lock. getNew clears the paging cursor userFeedNext and loads the first
 * page, while getMore reads the cursor from the shared link and loads the page after it. Both go
 * through getUserFeed, which may record the feed's last update time, and then appendUserFeeds,
 * which builds a new CardLink from the response. The fetch methods return that new link rather
 * than appending to the shared one; handleCardLink copies a link's nodes into the shared link, and
 * getData reads the shared link under the read lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 关注
 */
public class UserFeedManager {
    final ClipManager clipManager; 
    final ArticleManager articleManager;
    UserRequestHelper zhiyueApi;
    
    CardMetaBuilder cardMetaBuilder;
    /**
     * Passed on to buildCardMetaList for every page built.
     */
    boolean needSummary;
    
    /**
     * Guards cardLink and userFeedNext in the public entry points that take it.
     */
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    
    /**
     * Shared feed link, created on first use by grabCardLink or resetCardLink; until then getData
     * returns null.
     */
    CardLink cardLink = null;
    /**
     * Cursor sent to getUserFeeds; null asks for the first page.
     */
    String userFeedNext = null;
    
    /**
     * appClipManager, transform, htmlParserImpl and effectiveLineNum are only handed to the
     * CardMetaBuilder and are not kept as fields.
     */
    public UserFeedManager(AppClipManager appClipManager, ClipManager clipManager,
            ArticleManager articleManager, ArticleAbstractTransform transform,
            HtmlParserImpl htmlParserImpl, int effectiveLineNum, boolean needSummary,
            UserRequestHelper zhiyueApi) {
        this.clipManager = clipManager;
        this.articleManager = articleManager;
        this.needSummary = needSummary;
        this.zhiyueApi = zhiyueApi;
        this.cardMetaBuilder = new CardMetaBuilder(this.articleManager, appClipManager, clipManager,
                transform, htmlParserImpl, effectiveLineNum);
    }

    /**
     * Creates the shared link on demand so callers can call first() or getNext() without a null
     * check; in this class it is only reached while the write lock is held.
     */
    private CardLink grabCardLink() {
        if (cardLink == null) {
            cardLink = new CardLink("user_feeds_clip_id");
        }
        return cardLink;
    }
    
    /**
     * Returns the shared instance itself, so later appends made by handleCardLink are visible
     * through the returned reference.
     */
    public CardLink getData() {
        try {
            rwLocker.readLock().lock();
            return cardLink;
        } finally {
            rwLocker.readLock().unlock();
        }
    }
    
    /**
     * Seeds the feed only while nothing has been paged and the shared link is empty. The built
     * link is copied into the shared link.
     */
    public void ifNullThenSetUserFeed(VoUserFeeds v) {
        try {
            rwLocker.writeLock().lock();
            // The feed is built with toMerge false so headlines are kept, and handleCardLink(true)
            // clears the shared link before copying; appendUserFeeds also moves userFeedNext when
            // the response has items.
            if (userFeedNext == null && grabCardLink().first() == null) handleCardLink(true, appendUserFeeds(v, false));
        } finally {
            rwLocker.writeLock().unlock();
        }
    }
    
    public CardLink getNew(ItemsQuery itemsQuery) throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            return getNew(LoadPolicy.REMOTE_FIRST, itemsQuery);
        } finally {
            rwLocker.writeLock().unlock();
        }
    }
    
    /**
     * Runs the same REMOTE_FIRST path as getNew.
     */
    public CardLink getNewRemote(ItemsQuery itemsQuery) throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            return getNew(LoadPolicy.REMOTE_FIRST, itemsQuery);
        } finally {
            rwLocker.writeLock().unlock();
        }
    }
    
    public CardLink getMore(ItemsQuery itemsQuery) throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            
            // "-1" marks that there is nothing more to load
            userFeedNext = grabCardLink().getNext();
            if (userFeedNext != null && userFeedNext.equals("-1")) {
                // A new empty link carrying the "-1" marker is returned instead of the shared one,
                // so the caller appends nothing and still sees the end.
                CardLink cardLink = new CardLink("user_feeds_clip_id");
                cardLink.setNext("-1");
                return cardLink;
            }
            
            return getUserFeed(true, LoadPolicy.REMOTE_FIRST, itemsQuery);
        } finally {
            rwLocker.writeLock().unlock();
        }
    }
    
    /**
     * Clearing the cursor first makes getUserFeeds request the first page.
     */
    private CardLink getNew(LoadPolicy policy, ItemsQuery itemsQuery)
            throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        userFeedNext = null;
        return getUserFeed(false, policy, itemsQuery);
    }
    
    private CardLink getUserFeed(boolean toMerge, LoadPolicy policy, ItemsQuery itemsQuery)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        final VoUserFeeds v = zhiyueApi.getUserFeeds(userFeedNext, policy, itemsQuery);
        // The update time under key "1001" is only saved when it is positive and newer than the
        // stored one, and a user is logged in; that user's id is used.
        if (v != null && v.getLastUpdate() > 0
                && clipManager.appCountsManager.getOldClipUpdateTime("1001") < v.getLastUpdate()
                && clipManager.userManager.getUser() != null) {
            clipManager.appCountsManager.updateClipTime(
                    clipManager.userManager.getUser().getId(),
                    "1001",
                    v.getLastUpdate() + "");
        }

        return appendUserFeeds(v, toMerge);
    }
    
    /**
     * On a null response this returns an empty link with no next cursor. userFeedNext moves only
     * when items are present, so a page with 0 items and next "-1" still yields a link whose next
     * is "-1" while leaving the cursor unchanged.
     */
    private CardLink appendUserFeeds(VoUserFeeds v, boolean toMerge) {
        CardLink cardLink = new CardLink("user_feeds_clip_id");
        if (v == null) return cardLink;

        List<FeedItemBvo> items = v.getItems();
        if (items != null && items.size() > 0) {
            userFeedNext = v.getNext();

            ArrayList<CardMeta> list = cardMetaBuilder.buildCardMetaList(items, v.getColumns(),
                    needSummary, null);
            cardLink.reset();
            cardLink.addBeforeHead(list);
        }
        // Headlines belong to the first page only; merged pages leave them unset.
        if (!toMerge) cardLink.setHeadLines(v.getHeadlines());
        cardLink.setNext(v.getNext());
        return cardLink;
    }
    
    private void checkCardLink() {
        if (cardLink != null) cardLink.check();
    }
    
    /**
     * With needFresh the shared link is cleared and takes the given link's headlines; otherwise
     * nodes are appended after the existing ones. The next cursor is always overwritten. A null
     * argument returns the shared link unchanged, which may be null.
     */
    public CardLink handleCardLink(boolean needFresh, CardLink cardLink) {
        if (cardLink == null) return this.cardLink;
        if (needFresh) {
            resetCardLink();
            this.cardLink.setHeadLines(cardLink.getHeadLines());
        }
        this.cardLink.setNext(cardLink.getNext());
        // Walks the given link node by node and appends each node's data in order.
        LinkNode node = cardLink.first();
        if (node != null) {
            this.cardLink.append(node.getData());
            while (node.hasNext()) {
                node = node.getNext();
                this.cardLink.append(node.getData());
            }
        }
        return this.cardLink;
    }
    
    /**
     * Resets the existing instance rather than replacing it, so references obtained from getData
     * stay current.
     */
    private void resetCardLink() {
        if (cardLink == null) cardLink = new CardLink("user_feeds_clip_id");
        else cardLink.reset();
    }
}
