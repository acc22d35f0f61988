// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache, obfuscated com.c.a.f):
// caches nothing, so a video plays from its own URL.
package com.c.a;

import android.content.Context;

public class f {
    /** getProxyUrl: the URL to play. */
    public String px(String url) {
        return url;
    }

    /** HttpProxyCacheServer.Builder. */
    public static class a_2 {
        public a_2(Context context) {
        }

        /** maxCacheSize, bytes. */
        public a_2 at(long bytes) {
            // Drops the limit, as hh drops its count.
            return this;
        }

        /** maxCacheFilesCount. */
        public a_2 hh(int count) {
            return this;
        }

        /** build. */
        public f apB() {
            return new f();
        }
    }
}
