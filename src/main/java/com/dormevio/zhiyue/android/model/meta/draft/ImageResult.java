/*
 * Immutable value built by a draft's imageResult(): the attachment count, the first attachment's
 * path and whether that path is on the device.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * First attachment of a draft and the number of attachments.
 */
public class ImageResult {
    private int count;
    private String image;
    private boolean local;

    public ImageResult(int count, String image, boolean local) {
        this.count = count;
        this.image = image;
        this.local = local;
    }

    public int getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public boolean isLocal() {
        return local;
    }
}
