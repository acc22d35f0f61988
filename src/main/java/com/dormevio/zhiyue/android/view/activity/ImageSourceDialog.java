/*
 * Shows a two-item dialog and hands the choice to the ImagePicker: the first item captures new
 * media, and the second opens an album pick limited to max images.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

/**
 * Where a new image comes from: the camera or the album (at most max images, given the ones
 * already chosen).
 */
public class ImageSourceDialog {
    final Activity activity;
    final ImagePicker picker;

    public ImageSourceDialog(Activity activity, ImagePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    /** fake picks through the app's own album instead of the system's. */
    public void showPicker(final boolean fake, final int max, final List<ImageDraftImpl> chosen) {
        new AlertDialog.Builder(activity).setItems(new CharSequence[]{"拍照", "从相册选择"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 records video when the picker is in crop mode and otherwise takes
                        // a photo; item 1 is the album, which gets fake, max and chosen.
                        // ImageGridAdapter passes picker.cropMode as fake, so a video grid uses
                        // both.
                        if (which == 0 && picker.cropMode)
                            picker.recordVideo(chosen);
                        else if (which == 0)
                            picker.takePhoto();
                        else
                            picker.pickImage(fake, max, chosen);
                    }
                }).show();
    }
}
