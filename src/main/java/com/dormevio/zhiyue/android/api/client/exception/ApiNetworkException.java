/*
 * Carries only a message; unlike its parent, it has no constructor that takes a cause.
 */
package com.dormevio.zhiyue.android.api.client.exception;

/**
 * No network is available for a load that has to reach the server.
 */
public class ApiNetworkException extends ApiException {

    public ApiNetworkException(String message) {
        super(message);
    }
}
