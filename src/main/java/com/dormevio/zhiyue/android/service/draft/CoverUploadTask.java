/*
 * Background task that uploads a video's cover image and, on success, records the returned image
 * id on the shared VideoDraftUploader, so the video step and the final success text can use it.
 * Its ActionMessage becomes the task result that CoverUploadListener receives.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CoverUploadTask extends AsyncQueryTask<ActionMessage> {

    final VideoDraftUploader uploader;

    final String path;

    CoverUploadTask(VideoDraftUploader uploader, String path) {
        this.uploader = uploader;
        this.path = path;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        // A new ImageUploader is built for each run and writes into the model's upload cache
        // directory.
        ImageUploader uploader1 = new ImageUploader(uploader.zhiyueModel.getSystemManagers().getUploadCacheDir().getAbsolutePath(),
                new com.dormevio.zhiyue.android.utils.upload.ImageUploadHelper(uploader.zhiyueModel));

        ImagePostResult result = uploader1.upload(new ImageDraftImpl(path, true)).result;

        ActionMessage actionMessage = result.getActionMessage();
        // The message is stored before the code check, so the listener also sees failures.
        holder.result = actionMessage;

        // On failure imageId keeps whatever value it had before.
        if (actionMessage == null || actionMessage.getCode() != 0) return;

        // 保存图片id
        uploader.imageId = result.getActionMessage().getMessage();
        // 更新七牛数据
        uploader.zhiyueModel.getQiniuUploadManager().updateQiniuInfo("withVideo");
    }
}
