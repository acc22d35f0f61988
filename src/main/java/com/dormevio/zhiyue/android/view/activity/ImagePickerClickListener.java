/*
 * Handles taps on ImagePicker2's default sheet, mapping position 0 to a capture action and
 * position 1 to choosing from the album, then dismissing the picker's current sheet.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import java.util.List;

class ImagePickerClickListener implements DialogInterface.OnClickListener {

    final ImagePicker2 picker;

    final List images;

    final int widthLimit;

    final int heightLimit;

    final boolean cropEnabled;

    final int maxCount;

    ImagePickerClickListener(ImagePicker2 picker, List images, int widthLimit, int heightLimit,
                             boolean cropEnabled, int maxCount) {
        this.picker = picker;
        this.images = images;
        this.widthLimit = widthLimit;
        this.heightLimit = heightLimit;
        this.cropEnabled = cropEnabled;
        this.maxCount = maxCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // Reads cropMode from the shared ImagePicker at tap time, not the cropEnabled captured
            // here; when it is set, recordVideo gets the image list, otherwise takePhoto is called
            // with no arguments.
            if (picker.imageManager.cropMode) {
                picker.imageManager.recordVideo(images);
            } else {
                picker.imageManager.takePhoto();
            }
            picker.dialog.dismiss();
            break;
        case 1:
            // Same album rule as the multi-image sheet: both limits 0 means pickImage.
            if (widthLimit == 0 && heightLimit == 0) {
                picker.imageManager.pickImage(cropEnabled, maxCount, images);
            } else {
                picker.imageManager.openAlbum(maxCount, widthLimit, heightLimit, images);
            }
            picker.dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
