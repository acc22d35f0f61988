/*
 * Offers both parent constructors, so a parse failure can keep the underlying exception as its
 * cause, while a status error passes only a message.
 */
package com.dormevio.zhiyue.android.api.client.exception;

/**
 * The server answered a request with an error status, or with a body that does not parse into the
 * expected class.
 */
public class ApiRequestException extends ApiException {

    public ApiRequestException(String message) {
        super(message);
    }

    public ApiRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
