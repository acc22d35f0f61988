/*
 * Every constructor takes a cause, so the serializer's own exception always stays in the stack
 * trace.
 */
package com.dormevio.zhiyue.android.api.common.exception;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;

/**
 * An object could not be written as JSON.
 */
public class JsonSerializeException extends ApiException {

    public JsonSerializeException(String message, Throwable cause) {
        super(message, cause);
    }
}
