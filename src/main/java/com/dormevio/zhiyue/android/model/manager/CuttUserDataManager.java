/*
 * Stores the card builder, the summary flag and the API; clear is empty because no loaded data is
 * held.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Data of the signed-in user's own pages.
 */
public class CuttUserDataManager {
    final CardMetaBuilder cardMetaBuilder;
    final boolean needSummary;
    final UserRequestHelper api;

    public CuttUserDataManager(CardMetaBuilder cardMetaBuilder, boolean needSummary, UserRequestHelper api) {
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
