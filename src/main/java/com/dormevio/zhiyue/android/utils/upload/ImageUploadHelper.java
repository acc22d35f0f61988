/*
 * Sends one image file to the server through the model at a fixed JPEG quality and hands back the
 * server's answer.
 */
package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Uploads one image file of a draft through the model.
 */
public class ImageUploadHelper {

    /** JPEG quality the image is sent at. */
    static final int QUALITY = 80;

    final ZhiyueModel zhiyueModel;

    public ImageUploadHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** The server's answer carries the uploaded image's id; tempDir is not needed here. */
    public ActionMessage upload(String path, String tempDir) throws Exception {
        // Exceptions from the model are not caught and reach the caller.
        return zhiyueModel.uploadImage(path, QUALITY);
    }
}
