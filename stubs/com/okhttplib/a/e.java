// Stand-in for OkHttpUtil's response callback (com.okhttplib.callback, app-customised, obfuscated a.e).
package com.okhttplib.a;

import com.okhttplib.a_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class e<T> {
    /** The bean the body is parsed into: by default the type argument a subclass gives. */
    public Class parserResultBean() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class) arg;
            }
        }
        return null;
    }

    /** List.class or Map.class when the body is a list or map of parserResultBean(). */
    public Class parserResultListOrMap() {
        return null;
    }

    /** Called on the request's worker thread with a successful answer, before onResponse: the place to cache it. */
    public void memery(a_2 info) {
    }

    /** Called on the main thread with every answer; hands it on to onSuccess or onFailure. */
    @SuppressWarnings("unchecked")
    public void onResponse(a_2 info) throws IOException {
        if (info.awm()) {
            onSuccess((T) info.getData());
        } else {
            onFailure(info.getError(), info.awq());
        }
    }

    public void onSuccess(T data) {
    }

    public void onFailure(Throwable error, String message) {
    }
}
