/*
 * Receives the result of an article text load for TougaoActivity and copies it into the activity's
 * draft and form. On failure it shows a toast and leaves the form untouched. On success it stores
 * text and title in tougaoDraft, fills the title and content fields only with non-blank values,
 * replaces the image grid list when ids exist, and sets or resets the contact section.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleEditTextLoader;

class ArticleLoadCallback implements ArticleEditTextLoader.Callback {
    final TougaoActivity activity;

    ArticleLoadCallback(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onArticleLoaded(Exception e, ArticleEditText article) {
        // Loading is switched off before any check, so the indicator goes away on failure as well.
        activity.setLoading(false);

        if (e != null || article == null) {
            activity.showShortToastRes(R.string.error_query_data_failed);
            return;
        }

        // The draft takes text and title as given, even blank or null, while the edit fields below
        // are only overwritten with non-blank values.
        activity.tougaoDraft.setPostText(article.getText());
        activity.tougaoDraft.setTitle(article.getTitle());

        if (StringUtils.isNotBlank(article.getText())) {
            activity.contentEdit.setText(article.getText());
        }
        if (StringUtils.isNotBlank(article.getTitle())) {
            activity.titleEdit.setText(article.getTitle());
        }
        if (article.getImageIds() != null) {
            activity.imageGridController.setList(article.getImageIds());
            // refresh follows setList so the grid redraws with the loaded ids.
            activity.imageGridController.refresh();
        }

        if (article.getContact() != null) {
            activity.updateContact(true, article.getContact().getName(), article
                    .getContact().getAddress(), article.getContact()
                    .getPhone());
        } else {
            // With no contact on the article, the contact section gets false and three empty
            // strings.
            activity.updateContact(false, "", "", "");

        }
    }
}
