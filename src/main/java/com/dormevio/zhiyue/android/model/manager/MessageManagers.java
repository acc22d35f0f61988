/*
 * Thin pass-through to the API for message pages. It adds no caching or state of its own, and the
 * API's exceptions reach the caller unchanged.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.view.task.MessageLoader;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The user's message lists; holds the API they load through.
 */
public class MessageManagers {
    final UserRequestHelper api;

    public MessageManagers(UserRequestHelper api) {
        this.api = api;
    }

    /** A page of the user's messages of a type from cursor. */
    public MessageLoader.Page loadMessages(String userId, String type, String cursor, LoadPolicy policy)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // The load policy decides whether the API may answer from a kept copy, and the cursor
        // selects the page.
        return api.getMessages(policy, userId, type, cursor);
    }
}
