/*
 * Uploads a list of draft images one at a time and collects the returned ids into imageText in one
 * of three formats: "[image=id]" lines, semicolon-joined, or comma-joined. Each method stops at
 * the first upload with a nonzero code and returns that message; null means every image went
 * through. Both fields keep their values between calls, so one instance accumulates across calls.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;

import java.util.List;

public class DraftImageUploader {
    /**
     * Id of the first image uploaded by this instance; later images never overwrite it.
     */
    public String imageId = null;
    /**
     * Grows with each uploaded id; a list with no uploadable images leaves it empty.
     */
    public String imageText = "";

    // return null for success, if exception, return action message
    public ActionMessage uploadImages(ZhiyueModel zhiyueModel, List<ImageDraftImpl> images) {
        if (images != null) {
            ImageUploader imageUploader = new ImageUploader(zhiyueModel.getSystemManagers().getUploadCacheDir().getAbsolutePath(),
                    new com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper(zhiyueModel));
            // Images with a null path are skipped and add nothing to imageText.
            for (ImageDraftImpl image : images) {
                if (image.getPath() != null) {
                    ImagePostResult result = imageUploader.upload(image).result;
                    // The early return leaves imageText and imageId holding whatever the earlier
                    // images added.
                    if (result.getActionMessage().getCode() != 0) {
                        return result.getActionMessage();
                    }
                    // Ids "a" and "b" give "[image=a]\n[image=b]\n", keeping the final newline.
                    imageText += "[image=" + result.getActionMessage().getMessage() + "]\n";
                    if (imageId == null) {
                        imageId = result.getActionMessage().getMessage();
                    }
                }
            }
        }
        return null;
    }

    // return null for success, if exception, return action message
    public ActionMessage uploadImagesSemicolonSeparated(ZhiyueModel zhiyueModel, List<ImageDraftImpl> images) {
        if (images != null) {
            ImageUploader imageUploader = new ImageUploader(zhiyueModel.getSystemManagers().getUploadCacheDir().getAbsolutePath(),
                    new com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper(zhiyueModel));
            for (ImageDraftImpl image : images) {
                if (image.getPath() != null) {
                    ImagePostResult result = imageUploader.upload(image).result;
                    if (result.getActionMessage().getCode() != 0) {
                        return result.getActionMessage();
                    }
                    imageText += result.getActionMessage().getMessage() + ";";
                    if (imageId == null) {
                        imageId = result.getActionMessage().getMessage();
                    }
                }
            }
        }
        // Drops the last separator: ids "a" and "b" build "a;b;" and end as "a;b".
        if (imageText.endsWith(";")) {
            imageText = imageText.substring(0, imageText.length() - 1);
        }
        return null;
    }

    // return null for success, if exception, return action message
    public ActionMessage uploadImagesCommaSeparated(ZhiyueModel zhiyueModel, List<ImageDraftImpl> images) {
        if (images != null) {
            ImageUploader imageUploader = new ImageUploader(zhiyueModel.getSystemManagers().getUploadCacheDir().getAbsolutePath(),
                    new com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper(zhiyueModel));
            for (ImageDraftImpl image : images) {
                // A null entry still adds a comma so later ids keep their positions; [a, null, b]
                // builds "a,,b," and ends as "a,,b".
                if (image == null) {
                    imageText += ",";
                } else {
                    // Here an empty path is skipped as well, and such an image adds no comma.
                    if (!TextUtils.isEmpty(image.getPath())) {
                        ImagePostResult result = imageUploader.upload(image).result;
                        if (result.getActionMessage().getCode() != 0) {
                            return result.getActionMessage();
                        }
                        imageText += result.getActionMessage().getMessage() + ",";
                        if (imageId == null) {
                            imageId = result.getActionMessage().getMessage();
                        }
                    }
                }
            }
        }
        // Only one trailing comma is removed, so [a, null] builds "a,," and ends as "a,".
        if (imageText.endsWith(",")) {
            imageText = imageText.substring(0, imageText.length() - 1);
        }
        return null;
    }
}
