// Stand-in for OkHttpUtil's exception interceptor (com.okhttplib.interceptor.ExceptionInterceptor).
package com.okhttplib.e;

import com.okhttplib.a_2;

public interface ExceptionInterceptor {
    /** Sees every failed answer before its callback does. */
    a_2 intercept(a_2 info);
}
