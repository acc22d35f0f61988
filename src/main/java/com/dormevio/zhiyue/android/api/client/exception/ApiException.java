/*
 * A checked exception at the root of the client's failures; catching it also catches the network,
 * request and JSON subclasses.
 */
package com.dormevio.zhiyue.android.api.client.exception;

/**
 * Base of the API client's own failures.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
