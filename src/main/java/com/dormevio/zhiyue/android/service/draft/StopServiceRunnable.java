/*
 * Stops VideoDraftUploadService from the owning uploader's context when posted to a handler.
 */
package com.dormevio.zhiyue.android.service.draft;

class StopServiceRunnable implements Runnable {
    final ImageUploadCallback owner;

    StopServiceRunnable(ImageUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VideoDraftUploadService.stopService(owner.owner.context);
    }
}
