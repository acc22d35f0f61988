/*
 * Single-method contract: upload a draft with its images and return the answer untyped.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

/**
 * Uploads one kind of draft with its images; returns what the server answered.
 */
public interface DraftUploader {
    Object upload(Draft draft);
}
