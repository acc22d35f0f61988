/*
 * Keeps one AppPortalItems list of card atoms built from the server's mixed feed, with its paging
 * cursor and the latest floating image and link. setAppPortalItems and getNew replace the list;
 * getMore fetches the following page and appends it through add, which also moves the cursor.
 * Network calls run outside the lock, and getMore checks afterwards that the list and cursor are
 * still the ones it started from before it appends.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * The portal's feed items (one card atom per item), paged on the server's next cursor, and the
 * floating image and link that come with the feed.
 */
public class AppPortalItemsNewManager {
    final AppClipManager appClipManager;
    final CardMetaBuilder cardMetaBuilder;
    final UserRequestHelper api;
    /**
     * Null until the first feed arrives; getMore falls back to getNew while it is null.
     */
    AppPortalItems appPortalItemsNew;
    String fixImage;
    FixLink fixLink;

    public AppPortalItemsNewManager(AppClipManager appClipManager, CardMetaBuilder cardMetaBuilder,
            UserRequestHelper api) {
        this.appClipManager = appClipManager;
        this.cardMetaBuilder = cardMetaBuilder;
        this.api = api;
    }

    public synchronized AppPortalItems getAppPortalItemsNew() {
        return appPortalItemsNew;
    }

    public String getFixImage() {
        return fixImage;
    }

    public FixLink getFixLink() {
        return fixLink;
    }

    /**
     * Replaces the items with the given feed (from startup or a location change).
     */
    public synchronized void setAppPortalItems(MixFeedBvo feed) {
        // A null feed keeps the current list.
        if (feed == null) {
            return;
        }
        appPortalItemsNew = new AppPortalItems();
        add(feed);
    }

    /**
     * Loads the first page again; returns the number of items, -1 when nothing came.
     */
    public int getNew(boolean isShowItems, boolean isAllClips) throws HttpException, ApiRequestException {
        // A null cursor asks for the first page.
        MixFeedBvo feed = api.getAppPortalItems(null, isShowItems, isAllClips);
        if (feed == null) {
            return -1;
        }
        setAppPortalItems(feed);
        return size(feed);
    }

    /**
     * Loads the page after the current one and appends it; returns the number of items added, -1
     * when nothing came.
     */
    public int getMore(boolean isShowItems, boolean isAllClips) throws HttpException, ApiRequestException {
        AppPortalItems current;
        Object cursor;
        synchronized (this) {
            current = appPortalItemsNew;
            // Snapshot of the list and its cursor, taken under the lock, to compare against after
            // the unlocked request.
            cursor = current == null ? null : current.getNext();
        }
        if (current == null) {
            return getNew(isShowItems, isAllClips);
        }
        MixFeedBvo feed = api.getAppPortalItems(current.getNext(), isShowItems, isAllClips);
        if (feed == null) {
            return -1;
        }
        synchronized (this) {
            // If a refresh replaced the list or another getMore moved the cursor in the meantime,
            // the fetched page is dropped and 0 is reported, so a page is never appended twice or
            // onto a different list.
            if (appPortalItemsNew != current || !sameCursor(cursor, current.getNext())) {
                return 0;
            }
            add(feed);
        }
        return size(feed);
    }

    private static boolean sameCursor(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private void add(MixFeedBvo feed) {
        // Every caller holds the lock and has set appPortalItemsNew; the atom list is created on
        // the first feed that reaches it.
        List<CardMetaAtom> atoms = appPortalItemsNew.getAppPortalItems();
        if (atoms == null) {
            atoms = new ArrayList<CardMetaAtom>();
            appPortalItemsNew.setAppPortalItems(atoms);
        }
        if (feed.getArticles() != null) {
            for (MixFeedItemBvo item : feed.getArticles()) {
                atoms.add(new CardMetaAtom(item));
            }
        }
        appPortalItemsNew.setNext(feed.getNext());
        // A feed without a fix image keeps the previous image and link.
        if (feed.getFixImage() != null) {
            fixImage = feed.getFixImage();
            fixLink = feed.getFixLink();
        }
    }

    private static int size(MixFeedBvo feed) {
        // A page of 15 articles gives 15, and a null article list gives 0.
        return feed.getArticles() == null ? 0 : feed.getArticles().size();
    }
}
