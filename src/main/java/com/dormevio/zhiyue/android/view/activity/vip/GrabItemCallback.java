/*
 * Binds a grab row from the tag holder. It sets the title, then wires the action button to the
 * share dialog and both the grab button and the whole row to the result page, each bound to the
 * row's current article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Fills a grab row with its title; the buttons share the grab or open its result.
 */
class GrabItemCallback implements GenericListController.ItemBinder<Article> {

    final MyGrabFragment fragment;

    GrabItemCallback(MyGrabFragment owner) {
        fragment = owner;
    }

    @Override
    public void bindItem(View view, final Article article, GenericListController.ItemPosition position) {
        // The row view must already carry a GrabViewHolder as its tag, or this cast fails.
        MyGrabFragment.GrabViewHolder holder = (MyGrabFragment.GrabViewHolder) view.getTag();
        // A null article returns early and leaves the row's title, holder article and listeners as
        // they were.
        if (article == null) {
            return;
        }
        // The holder's article is updated on every bind, so a reused row points at its current
        // article.
        holder.article = article;
        holder.titleText.setText(article.getTitle());
        // Listeners are set again on every bind and capture the final article, so a reused row
        // acts on what it shows now.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showShareDialog(article);
            }
        });
        View.OnClickListener openResult = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openResult(article);
            }
        };
        // The grab button and the whole row share one listener, so both open the same result page.
        holder.grabButton.setOnClickListener(openResult);
        holder.itemLayout.setOnClickListener(openResult);
    }
}
