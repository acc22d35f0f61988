// Stand-in for the interceptors OkHttpUtil is set up with (com.okhttplib interceptors, obfuscated e.b_2).
package com.okhttplib.e;

import com.okhttplib.a_2;

public class b_2 {
    /** Result interceptor: hands the answer on as it is. */
    public static final ResultInterceptor dAf = new ResultInterceptor() {
        @Override
        public a_2 intercept(a_2 info) {
            return info;
        }
    };

    /** Exception interceptor: hands the failure on as it is. */
    public static final ExceptionInterceptor dAg = new ExceptionInterceptor() {
        @Override
        public a_2 intercept(a_2 info) {
            return info;
        }
    };
}
