/*
 * Receives each finished image download for an article page and swaps the local file into the
 * page.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.ImageUrlUtils;

import java.io.File;

class ImageLoadCallback implements ImageTaskManager.ImageDownloadListener {
    final ImageLoadRunnable task;

    ImageLoadCallback(ImageLoadRunnable imageLoadRunnable) {
        this.task = imageLoadRunnable;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.ImageTaskManager.ImageDownloadListener
    public void onImageDownloaded(boolean ok, String url, File file) {
        // Failed downloads and a missing WebView are ignored, which leaves the URL in
        // restImageUrls.
        if (ok && this.task.holder.webView != null) {
            this.task.holder.webView.getSettings().setLoadsImagesAutomatically(true);
            this.task.holder.articleView.restImageUrls.remove(url);
            String absoluteUrl = "file://" + file.getAbsolutePath();
            // The script is built from the file URL's image key and the file URL itself, and it
            // runs in the page to replace that image's source.
            this.task.holder.webView.loadUrl(HtmlBuilder.buildchangeImageSrcScript(ImageUrlUtils.toImageKey(absoluteUrl), absoluteUrl));
        }
    }
}
