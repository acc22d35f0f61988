/*
 * Holds the list of draft images for a post, together with the ImagePicker that fills it and a
 * pending flag for a pick in progress; subclasses draw the list in refresh. Picks come back
 * through onActivityResult, which clears pending and appends what fits under maxCount.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a post being written (at most maxCount), picked from the camera or the album
 * through an ImagePicker; subclasses show them.
 */
public abstract class ImageAdapter {
    final Activity activity;
    final ImagePicker picker;
    final int maxCount;
    final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
    /** A pick is under way. */
    boolean pending;

    ImageAdapter(Activity activity, int maxCount, int cameraRequestCode, int albumRequestCode) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.picker = new ImagePicker(activity, ZhiyueApplication.getInstance().getDraftStore(),
                cameraRequestCode, albumRequestCode);
    }

    /** Shows the images as they are now. */
    public abstract void refresh();

    public List<ImageDraftImpl> getImageInfos() {
        // The live list, not a copy, so changes made by the caller change the adapter.
        return images;
    }

    public void setImageInfos(List<ImageDraftImpl> infos) {
        // Copies the given images in; null simply empties the list.
        images.clear();
        if (infos != null)
            images.addAll(infos);
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void removeAt(int index) {
        // An index outside the list removes nothing, but refresh still runs.
        if (index >= 0 && index < images.size())
            images.remove(index);
        refresh();
    }

    /** Adds the picked images, up to maxCount. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, so a cancelled or unrelated result also ends the pick.
        pending = false;
        List<ImageDraftImpl> picked = picker.handleResult(requestCode, resultCode, data);
        if (picked != null) {
            // Extra picks are dropped in order: with maxCount 9 and 7 held, a pick of 4 keeps the
            // first 2. Only the list changes here; refresh is not called.
            for (ImageDraftImpl image : picked)
                if (images.size() < maxCount)
                    images.add(image);
        }
    }
}
