/*
 * Declares only the callback through which a resource load reports its outcome: an exception, or
 * the loaded AppResource.
 */
package com.dormevio.zhiyue.android.view.controller;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;

/**
 * Loading of the app's resources (texts, images, splash) for the screens that show them.
 */
public interface AppResourceLoader {

    interface Callback {
        /** @param e the load failure, or null */
        void onLoaded(Exception e, AppResource ar);
    }
}
