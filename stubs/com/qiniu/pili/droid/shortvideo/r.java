// Stand-in for PLDroidShortVideo's trimmer (com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer,
// obfuscated r): has no decoder, so it copies the source to the destination on a worker thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.util.Collections;

public class r {
    /** TRIM_MODE. */
    public enum a_2 {
        FAST, ACCURATE
    }

    private final String src;
    private final String dst;
    private volatile boolean canceled;

    public r(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    /** trim to the range beginMs..endMs. */
    public void a(long beginMs, long endMs, a_2 mode, final ad listener) {
        canceled = false;
        new Thread(() -> {
            if (canceled) {
                listener.LC();
            } else {
                q.save(Collections.singletonList(new File(src)), new File(dst), listener);
            }
        }).start();
    }

    /** cancelTrim. */
    public void ayd() {
        canceled = true;
    }

    public void destroy() {
    }
}
