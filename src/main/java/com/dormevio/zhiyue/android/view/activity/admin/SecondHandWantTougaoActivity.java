/*
 * Reuses the sale screen, with its own loadTypes: the price label is hidden, and a progress bar
 * that starts hidden is added to the form. AllTypesQuery then loads the categories, and
 * WantTougaoQueryCallback receives the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Posting goods wanted: like goods for sale without a price; the type picker opens once the
 * categories are loaded.
 */
public class SecondHandWantTougaoActivity extends SecondHandSaleTougaoActivity {
    View typeLoadingView;
    /** How many times the categories were asked for. */
    int queryCount;

    @Override
    void loadTypes() {
        priceText.setVisibility(View.GONE);
        typeLoadingView = new ProgressBar(this);
        typeLoadingView.setVisibility(View.GONE);
        form.addView(typeLoadingView);
        // The query starts during loadTypes itself; if it fails, onTypeLoadFailed lets the user
        // try again.
        new AllTypesQuery(this).setCallback(new WantTougaoQueryCallback(this)).execute();
    }

    /** The categories could not be loaded: the user may try again. */
    final void onTypeLoadFailed() {
        showMessage("分类加载失败，请重试");
    }
}
