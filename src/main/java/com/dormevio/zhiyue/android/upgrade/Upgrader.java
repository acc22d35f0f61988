/*
 * Two steps live in separate classes: DownloadTask fetches the package over HTTP into a file on a
 * background thread, and UpgradeHandler opens the system installer on that file.
 */
package com.dormevio.zhiyue.android.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Getting a new version of the app: downloading its package and handing it to the installer.
 */
public class Upgrader {

    public static class UpgradeHandler {

        /** Opens the system installer on the downloaded package. */
        public void install(File apk, Activity activity) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package MIME type is what routes this view intent to the system installer.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /** Downloads the package at url into target; progress goes out in steps of 10 percent. */
    public static class DownloadTask extends AsyncTask<Void, Integer, File> {
        final String url;
        final File target;
        int totalSize;
        int lastPercent;

        public DownloadTask(String url, File target) {
            this.url = url;
            this.target = target;
        }

        /**
         * Gives helpers outside the subclass, such as the progress listener, a way to publish one
         * percent value, since AsyncTask's own method is protected.
         */
        void publishProgress(int percent) {
            super.publishProgress(percent);
        }

        @Override
        protected File doInBackground(Void... params) {
            DownloadProgressListener listener = new DownloadProgressListener(this);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // The length is -1 when the server sends none. In that case the loop skips
                // progress reporting but still copies everything.
                int max = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int current = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        // current counts the bytes written so far; with max 1000000, after two
                        // full reads it is 16384.
                        current += n;
                        if (max > 0)
                            listener.onProgress(max, current);
                    }
                } finally {
                    // Both streams are closed even when a read or write fails. Any exception then
                    // makes the task return null instead of the file.
                    out.close();
                    in.close();
                }
                return target;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
