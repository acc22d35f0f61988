/*
 * Wraps the server's ActionMessage for one uploaded image and hands it back unchanged; it holds no
 * other state.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Outcome of one image upload; the server's message carries the image id.
 */
public class ImagePostResult {
    private ActionMessage actionMessage;

    public ImagePostResult(ActionMessage actionMessage) {
        this.actionMessage = actionMessage;
    }

    public ActionMessage getActionMessage() {
        return actionMessage;
    }
}
