/*
 * Contract for registering and removing callbacks that receive a video's primary action and share
 * requests.
 */
package com.dormevio.zhiyue.android.view.activity.video;

interface VideoActionCallbackRegistry {

    public interface VideoActionCallback {
        void onPrimaryAction();

        void share();
    }

    void addCallback(VideoActionCallback callback);

    void removeCallback(VideoActionCallback callback);

    void clearCallbacks(VideoActionCallback callback);
}
