/*
 * Starts the comment screen for a result and reads back the article id, item id and comment count
 * it was started with. The caller gets the result in onActivityResult under the given request
 * code.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;

/**
 * Opens an article's comment list for a result and reads back the extras it was opened with; the
 * list starts from the article's comment count.
 */
public class CommentLauncher {
    static final String ARTICLE_ID = "articleId";
    static final String ITEM_ID = "itemId";
    static final String COMMENT_COUNT = "commentCount";

    public static void start(Activity activity, String comment, UserStat userStat, String articleId, String itemId,
            ArticleStat stat, boolean showInput, int requestCode) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        intent.putExtra(ITEM_ID, itemId);
        // A null stat opens the list with a count of 0.
        intent.putExtra(COMMENT_COUNT, stat == null ? 0 : stat.getCommentCount());
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(ARTICLE_ID);
    }

    public static String getArticleItemId(Intent intent) {
        return intent.getStringExtra(ITEM_ID);
    }

    public static int getCommentCount(Intent intent) {
        // Also 0 when the extra is absent.
        return intent.getIntExtra(COMMENT_COUNT, 0);
    }
}
