/*
 * Handles taps on the multi-image sheet from ImagePicker2: position 0 opens image selection, and
 * position 1 just closes the sheet.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import java.util.List;

class ImagePickerAltClickListener implements DialogInterface.OnClickListener {

    final ImagePicker2 picker;

    final int widthLimit;

    final int heightLimit;

    final boolean cropEnabled;

    final int maxCount;

    final List images;

    ImagePickerAltClickListener(ImagePicker2 picker, int widthLimit, int heightLimit,
                                boolean cropEnabled, int maxCount, List images) {
        this.picker = picker;
        this.widthLimit = widthLimit;
        this.heightLimit = heightLimit;
        this.cropEnabled = cropEnabled;
        this.maxCount = maxCount;
        this.images = images;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // A 0/0 limit, as passed by the showPicker variants without size arguments, goes to
            // pickImage with the crop flag; any non-zero limit uses openAlbum, which gets no crop
            // flag.
            if (widthLimit == 0 && heightLimit == 0) {
                picker.imageManager.pickImage(cropEnabled, maxCount, images);
            } else {
                picker.imageManager.openAlbum(maxCount, widthLimit, heightLimit, images);
            }
            picker.dialog.dismiss();
            break;
        case 1:
            // Closes the dialog passed in rather than picker.dialog; any other position is
            // ignored.
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
