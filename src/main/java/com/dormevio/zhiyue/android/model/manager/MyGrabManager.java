/*
 * Loads the user's grabs a page at a time and remembers the cursor that the last page returned. A
 * plain load fetches the first page, from the kept copy unless refresh asks for the server. A
 * loadMore fetches from the server only, starting at the remembered cursor. Calls are
 * synchronized, so the cursor matches the page that was read last.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

/**
 * The user's grab (lucky draw) entries.
 */
public class MyGrabManager {
    final HtmlParserImpl htmlParserImpl;
    final int maxWidthPixels;
    final CardMetaBuilder cardMetaBuilder;
    final boolean needSummary;
    final UserRequestHelper api;

    public MyGrabManager(HtmlParserImpl htmlParserImpl, int maxWidthPixels, CardMetaBuilder cardMetaBuilder,
            boolean needSummary, UserRequestHelper api) {
        this.htmlParserImpl = htmlParserImpl;
        this.maxWidthPixels = maxWidthPixels;
        this.cardMetaBuilder = cardMetaBuilder;
        this.needSummary = needSummary;
        this.api = api;
    }

    /** The cursor of the page after the one loaded last. */
    String next;

    /**
     * A page of the user's grabs of a type: the first (the kept copy unless refresh) or, with
     * loadMore, the one after the page loaded last.
     */
    public synchronized List<Article> loadGrabs(String type, boolean loadMore, boolean refresh)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // loadMore wins over refresh: loadMore uses REMOTE_ONLY with the cursor, refresh uses
        // REMOTE and otherwise LOCAL_FIRST, both with a null cursor. A first page that returns
        // cursor "x" makes the next loadMore ask for "x".
        GrabArticleMetas page = api.getMyGrabs(loadMore ? LoadPolicy.REMOTE_ONLY
                : refresh ? LoadPolicy.REMOTE : LoadPolicy.LOCAL_FIRST, type, loadMore ? next : null);
        if (page == null) {
            // A null page leaves the cursor untouched, so a later loadMore retries from the same
            // place.
            return null;
        }
        next = page.getNext();
        return page.getItems();
    }

    public synchronized void clear() {
        // After clear, a loadMore sends a null cursor.
        next = null;
    }
}
