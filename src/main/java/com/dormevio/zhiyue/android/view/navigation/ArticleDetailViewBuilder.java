package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

/**
 * Wires an article row: the row opens the article, its clip label opens the article's clip.
 */
class ArticleDetailViewBuilder {

    void bind(View itemView, View clipView, VoArticleDetail article) {
        itemView.setOnClickListener(new ArticleOpenClickListener(this, itemView, article));
        if (clipView != null)
            clipView.setOnClickListener(new ClipClickListener(this, article));
    }
}
