/*
 * Holds three clip lists behind one lock: the app clips the UI reads, a fallback list set at
 * startup and the group clips. queryAppClips fetches from the API under a load policy and replaces
 * the app clips. checkAndUpdateAppClips fills in the startup list while no app clips are set.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.exception.GetAppClipsFailedException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The app's clips (navigation columns): the user's own ones, the ones startup delivered and the
 * group ones.
 */
public class AppClipManager {
    final ZhiyueApi api;
    ClipMetaList appClips;
    ClipMetaList startupAppClips;
    ClipMetaList groupAppClips;

    public AppClipManager(ZhiyueApi api) {
        this.api = api;
    }

    public synchronized ClipMetaList getAppClips() {
        return appClips;
    }

    public synchronized void setAppClips(ClipMetaList appClips) {
        this.appClips = appClips;
    }

    public synchronized void setStartupAppClips(ClipMetaList startupAppClips) {
        this.startupAppClips = startupAppClips;
    }

    public synchronized ClipMetaList getGroupAppClips() {
        return groupAppClips;
    }

    public synchronized void setGroupAppClips(ClipMetaList groupAppClips) {
        this.groupAppClips = groupAppClips;
    }

    /**
     * Takes a non-null list as the app clips; returns whether it was taken.
     */
    public synchronized boolean setComplierAppClips(ClipMetaList clipMetaList) {
        // A null list leaves the current app clips in place and reports false.
        if (clipMetaList == null) {
            return false;
        }
        appClips = clipMetaList;
        return true;
    }

    /**
     * Falls back to the clips startup delivered while the user has none; returns whether app clips
     * are there afterwards.
     */
    public synchronized boolean checkAndUpdateAppClips(boolean isShowItems, boolean isAllClips) {
        // Only fills an empty slot: app clips already set are kept even when startup clips exist,
        // and with both null the result is false.
        if (appClips == null) {
            appClips = startupAppClips;
        }
        return appClips != null;
    }

    public ClipMetaList queryAppClips(LoadPolicy policy, boolean isShowItems, boolean isAllClips)
            throws GetAppClipsFailedException, HttpException, ApiRequestException,
            ApiNetworkException, IOException {
        // The API call runs outside the lock, so readers see the old list until setAppClips stores
        // the new one.
        ClipMetaList clips = api.getAppClips(policy, isShowItems, isAllClips);
        if (clips == null) {
            // A null answer throws and leaves the previous app clips unchanged.
            throw new GetAppClipsFailedException("no app clips for " + policy);
        }
        setAppClips(clips);
        return clips;
    }
}
