/*
 * Starts the holder's image task manager downloading the given list, with an ImageLoadCallback
 * bound to this runnable so that results reach the same holder's WebView.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

class ImageLoadRunnable implements Runnable {
    final List images;
    final ArticleActivityView.ArticleViewHolder holder;

    ImageLoadRunnable(ArticleActivityView.ArticleViewHolder holder, List list) {
        this.holder = holder;
        this.images = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.holder.articleView.imageTaskManager.download(this.images, new ImageLoadCallback(this));
    }
}
