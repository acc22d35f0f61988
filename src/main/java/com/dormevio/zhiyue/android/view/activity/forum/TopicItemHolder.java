/*
 * Binds a topic card to a list row: the title view gets the card's article title, and tapping the
 * row opens that article through ArticleLinkOpener with the row's position.
 */
package com.dormevio.zhiyue.android.view.activity.forum;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;

/**
 * One topic row: shows the card's article title and opens the article when tapped.
 */
public class TopicItemHolder implements TopicItems.Binder {
    final View view;
    final Context context;
    final int position;
    final TextView titleView;

    public TopicItemHolder(View view, Context context, int position) {
        this.view = view;
        this.context = context;
        this.position = position;
        // The title view is looked up once here, so binding a reused row again does not search the
        // view tree.
        titleView = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(final CardMetaAtom atom) {
        titleView.setText(atom.getArticleTitle());
        // Each bind replaces the row's earlier click listener, so a recycled row opens the article
        // of the card bound to it most recently.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity or the cast throws ClassCastException, and the
                // position comes from construction, not from the card.
                new ArticleLinkOpener((Activity) context).openArticle(atom.getArticleId(), false, position);
            }
        });
    }
}
