package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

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

    /**
     * Nothing is kept between loads yet, so there is nothing to drop.
     */
    public void clear() {
    }
}
