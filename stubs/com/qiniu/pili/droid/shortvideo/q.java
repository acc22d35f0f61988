// Stand-in for PLDroidShortVideo's transcoder (com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder,
// obfuscated q): has no encoder, so it copies the source to the destination on a worker thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class q {
    private final String src;
    private final String dst;

    public q(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    /** transcode to width x height at bitrate and fps; false when the source is missing. */
    public boolean a(int width, int height, int bitrate, int fps, boolean reverse, final ad listener) {
        if (!new File(src).isFile()) {
            return false;
        }
        // Size, bitrate, fps and reverse are ignored, while PLShortVideoTranscoder re-encodes to
        // them.
        new Thread(() -> save(Collections.singletonList(new File(src)), new File(dst), listener)).start();
        return true;
    }

    /** Writes the inputs one after the other to out, then reports to listener. */
    static void save(List<File> inputs, File out, ad listener) {
        File dir = out.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (OutputStream output = new FileOutputStream(out)) {
            for (File input : inputs) {
                try (InputStream in = new FileInputStream(input)) {
                    for (int count; (count = in.read(buffer)) > 0; ) {
                        output.write(buffer, 0, count);
                    }
                }
            }
        } catch (IOException e) {
            listener.ds(ad.ERROR_IO);
            return;
        }
        // Progress is reported only once, at 1, while the real transcoder reports it as it goes.
        listener.r(1f);
        listener.ih(out.getPath());
    }
}
