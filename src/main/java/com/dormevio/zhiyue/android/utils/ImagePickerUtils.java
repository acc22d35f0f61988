/*
 * Starts the system crop activity on an image so it returns a bitmap of a fixed pixel size.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a picked image to the system crop screen.
 */
public class ImagePickerUtils {

    /** Crops uri to width x height pixels; the bitmap comes back in the result's "data". */
    public static void startCrop(Activity activity, Uri uri, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect and the output are both set to width and height, so the crop box keeps that
        // ratio and the result is scaled to exactly that size.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // With return-data the bitmap comes back inside the result intent rather than being
        // written to a file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
