package com.dormevio.zhiyue.android.view.activity.article.listener;

/**
 * Receiver of article events from a message list; the lists only pass it along.
 */
public interface ArticleListener {
}
