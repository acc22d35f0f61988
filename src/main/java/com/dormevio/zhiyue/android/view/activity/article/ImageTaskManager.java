/*
 * Each download call queues one task per URL on a two-thread pool. A task uses the cached file if
 * it exists, otherwise fetches it through a .part file, then posts the result to the main thread.
 * Results arrive in completion order, not list order. The executor is shared state that cancelAll
 * replaces.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the images of an article page into the cache folder, two at a time, and reports each
 * file on the main thread; cancelAll drops what has not finished.
 */
public class ImageTaskManager {

    public interface ImageDownloadListener {
        void onImageDownloaded(boolean ok, String url, File file);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final, because cancelAll swaps in a new pool.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * The page's bitmap manager is accepted for the callers' sake; files are fetched directly.
     */
    public ImageTaskManager(BitmapLoader bitmapManager) {
    }

    public void download(List<String> urls, final ImageDownloadListener listener) {
        // All pages share one folder. The mkdirs result is not checked, so a folder that cannot be
        // made shows up as failed fetches.
        final File dir = new File(ZhiyueApplication.getInstance().getCacheDir(), "article_images");
        dir.mkdirs();
        for (final String url : urls) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The file name is the URL's hash, so a URL that was already saved is found
                    // again without a download.
                    final File file = new File(dir, String.valueOf(url.hashCode()));
                    // An existing file counts as success. Only the final name is checked, and
                    // fetch puts a file there only after a full copy.
                    final boolean ok = file.exists() || fetch(url, file);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onImageDownloaded(ok, url, file);
                        }
                    });
                }
            });
        }
    }

    private static boolean fetch(String url, File file) {
        // Data goes to a .part file and is renamed only when the copy ends, so a broken download
        // never sits under the final name.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int n;
            // Reads until read returns -1; a zero result would also end the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return part.renameTo(file);
        } catch (Exception e) {
            // Any failure removes the partial file and reports false.
            part.delete();
            return false;
        }
    }

    public void cancelAll() {
        // Queued tasks are dropped and running ones are interrupted. A running task does not check
        // for interruption, so it may still call the listener. The new pool lets later downloads
        // proceed.
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(2);
    }
}
