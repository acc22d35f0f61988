// Stand-in for PersistentCookieJar's store (com.okhttplib.cookie.persistence.SharedPrefsCookiePersistor, obfuscated b.b.c_2).
package com.okhttplib.b.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class c_2 {
    private final SharedPreferences preferences;

    public c_2(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            String[] parts = String.valueOf(value).split("\n", 2);
            HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
            // Each cookie is stored as its URL and header text, while SharedPrefsCookiePersistor
            // stores a serialized cookie object.
            editor.putString(url + "|" + cookie.name(), url + "\n" + cookie);
        }
        editor.apply();
    }
}
