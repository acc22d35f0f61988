// Stand-in for OkHttpUtil's result interceptor (com.okhttplib.interceptor.ResultInterceptor).
package com.okhttplib.e;

import com.okhttplib.a_2;

public interface ResultInterceptor {
    /** Sees every successful answer before its callback does. */
    a_2 intercept(a_2 info);
}
