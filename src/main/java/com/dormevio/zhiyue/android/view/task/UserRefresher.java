/*
 * Wraps requests about the signed-in user in one-off background AsyncQueryTasks: a server reload
 * of the user, the daily sign-in, and share reports. Each query fills QueryResult.result with the
 * model's answer for the callback. No state is kept apart from the model.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;

/**
 * Background requests that change or reload the signed-in user: reload the profile, sign in for
 * the day, report a share.
 */
public class UserRefresher {

    final ZhiyueModel zhiyueModel;

    public UserRefresher(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Reloads the user from the server; the callback gets the User. */
    public void refreshUser(final boolean isShowItems, final boolean isAllClips,
                            AsyncQueryTask.AsyncQueryCallback callback) {
        // The two flags go straight to queryUser. Other loaders pass the app's isCached and
        // isLocked in those places.
        new AsyncQueryTask<User>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // REMOTE_ONLY forces a server round trip even when a local user exists.
                result.result = zhiyueModel.queryUser(LoadPolicy.REMOTE_ONLY, isShowItems, isAllClips);
            }
        }.setCallback(callback).execute();
    }

    /** Signs the user in for today; the callback gets the VoUserSign. */
    public void execute(AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<VoUserSign>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The sign-in goes through the model's user manager rather than the model itself.
                result.result = zhiyueModel.getUserManager().userSign();
            }
        }.setCallback(callback).execute();
    }

    /**
     * Tells the server an article was shared to target; entry and areaId say where from. The
     * callback gets the server's ActionMessage.
     */
    public void reportShare(final String articleId, final String visibility, final String target,
                            final String shareText, final String phone, final int shareFrom, String entry,
                            AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The model takes the values in a different order from this method's parameters:
                // visibility, target, phone, shareText, articleId, shareFrom, then the user id.
                // The user id is read from the model inside the background query, when it runs.
                result.result = zhiyueModel.shareArticle(visibility, target, phone, shareText, articleId,
                        shareFrom, zhiyueModel.getUserId());
            }
        }.setCallback(callback).execute();
    }

    public void reportShare(String articleId, String visibility, String target, String shareText,
                            String phone, int shareFrom, String entry, AsyncQueryTask.AsyncQueryCallback callback,
                            String areaId) {
        // This overload delegates to the eight-argument version, so both send the same request.
        reportShare(articleId, visibility, target, shareText, phone, shareFrom, entry, callback);
    }
}
