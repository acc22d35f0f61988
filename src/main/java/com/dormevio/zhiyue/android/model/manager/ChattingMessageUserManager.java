/*
 * Only stores the upload manager, both directory paths and the API; none of the code here reads,
 * writes or uploads anything.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Chat messages of the user: files are kept in fileDir, uploads are prepared in tempDir and sent
 * through the upload manager.
 */
public class ChattingMessageUserManager {
    final QiniuUploadManager uploadManager;
    final String fileDir;
    final String tempDir;
    final UserRequestHelper api;

    public ChattingMessageUserManager(QiniuUploadManager uploadManager, String fileDir, String tempDir,
            UserRequestHelper api) {
        this.uploadManager = uploadManager;
        this.fileDir = fileDir;
        this.tempDir = tempDir;
        this.api = api;
    }
}
