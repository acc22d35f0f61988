// Stand-in for the cookie cache of PersistentCookieJar (com.okhttplib.cookie.cache.SetCookieCache, obfuscated b.a.c_2).
package com.okhttplib.b.a;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class c_2 implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /** Adds cookies, each replacing one of the same name, domain and path. */
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // The key leaves out the secure and host-only flags, which SetCookieCache also
            // compares.
            cookies.put(cookie.name() + "|" + cookie.domain() + cookie.path(), cookie);
        }
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
