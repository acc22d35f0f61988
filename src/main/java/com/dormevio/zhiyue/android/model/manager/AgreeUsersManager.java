/*
 * A thin wrapper that fetches the users who agreed with an article straight from
 * UserRequestHelper, with nothing cached; request exceptions pass through to the caller.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;

import java.util.List;

import org.apache.http.HttpException;

/**
 * The users who agreed with an article.
 */
public class AgreeUsersManager {
    final UserRequestHelper api;

    public AgreeUsersManager(UserRequestHelper api) {
        this.api = api;
    }

    public List<AgreeUser> getAgreeUsers(String articleId) throws HttpException, ApiRequestException {
        return api.getAgreeUsers(articleId);
    }
}
