/*
 * Copies an image from an http url or a local path into the public pictures directory as name.jpg
 * on a background AsyncTask, then shows a toast on the main thread naming the folder or reporting
 * failure.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a shown image (a local file or an http url) into the pictures folder under a given name.
 */
public class ImageSaver {

    public void save(final Context context, final String path, final String name) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File target = new File(dir, name + ".jpg");
                try {
                    // The mkdirs result is ignored; if the folder still cannot be written, opening
                    // the output throws and the save is reported as failed.
                    dir.mkdirs();
                    // Any path starting with "http", so https as well, is read from the network;
                    // every other path is opened as a local file.
                    InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path);
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks and stops once read returns zero or less.
                        while ((n = in.read(buffer)) > 0)
                            out.write(buffer, 0, n);
                    } finally {
                        out.close();
                        in.close();
                    }
                    return target;
                } catch (Exception e) {
                    // Any failure returns null so the toast reports failure; an existing file with
                    // the same name is overwritten by FileOutputStream.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                Toast.makeText(context, file != null ? "图片已保存到" + file.getParent() : "保存失败", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
