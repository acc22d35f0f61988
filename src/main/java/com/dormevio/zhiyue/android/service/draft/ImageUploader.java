/*
 * Sends one image through the helper, passing its path and the temp folder. It returns an Uploaded
 * wrapping an ImagePostResult built from the helper's message, even when the helper throws an
 * exception.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper;

/**
 * Uploads the images of a draft one at a time; tempDir holds the files prepared for upload.
 */
public class ImageUploader {
    final String tempDir;
    final ImageUploadHelper helper;

    public ImageUploader(String tempDir, ImageUploadHelper helper) {
        this.tempDir = tempDir;
        this.helper = helper;
    }

    /**
     * The outcome of one upload; a failure is a result with code -1 and the reason.
     */
    public static class Uploaded {
        public final ImagePostResult result;

        Uploaded(ImagePostResult result) {
            this.result = result;
        }
    }

    public Uploaded upload(ImageDraftImpl image) {
        ActionMessage message;
        try {
            message = helper.upload(image.getPath(), tempDir);
        } catch (Exception e) {
            // Any exception from the helper becomes code -1 with the exception's message. Callers
            // therefore see no exception and must check the code instead.
            message = new ActionMessage(-1, e.getMessage());
        }
        return new Uploaded(new ImagePostResult(message));
    }
}
