/*
 * Declares the listener that receives either a request's parsed result or its exception.
 */
package com.dormevio.zhiyue.android.api;

/**
 * Callbacks of requests that report their outcome to the screen that started them.
 */
public interface RequestInterface {

    interface RequestListener<T> {
        void onExecuteSuccess(T result);

        void onExecuteFail(Exception error);
    }
}
