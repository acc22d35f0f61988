// Stand-in for PersistentCookieJar (com.okhttplib.cookie.PersistentCookieJar, obfuscated b.b_2): keeps cookies across runs.
package com.okhttplib.b;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class b_2 implements CookieJar {
    private final com.okhttplib.b.a.c_2 cache;
    private final com.okhttplib.b.b.c_2 persistor;

    public b_2(com.okhttplib.b.a.c_2 cache, com.okhttplib.b.b.c_2 persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> lasting = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                lasting.add(cookie);
            }
        }
        persistor.saveAll(lasting);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cache) {
            // Expired cookies are skipped but kept in the cache and the store, while
            // PersistentCookieJar removes them from both at this point.
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
