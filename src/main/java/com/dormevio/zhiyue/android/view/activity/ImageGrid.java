/*
 * Carries the state of a row of post images for subclasses to display: the owning activity, bitmap
 * loader, row layout, cell sizes, limit, count listener and image list. This class itself draws
 * nothing. Its constructor gives the grid its own ImagePicker on two request codes.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A row grid of the images of a post (at most maxCount), picked through its own ImagePicker
 * (camera request code requestCode, album requestCode + 1); subclasses decide how adding shows.
 */
public class ImageGrid {
    public ZhiyueActivity context;
    public ImagePicker imageManager;
    public BitmapLoader bitmapLoader;
    public LinearLayout gridLayout;
    public int width;
    public int height;
    public Boolean isTougao;
    public int thumbSize;
    public int maxCount;
    public ImageCountController.ImageCountListener countListener;
    public final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();

    /**
     * Leaves every field at null or zero; whoever uses this constructor sets the public fields
     * itself.
     */
    public ImageGrid() {
    }

    public ImageGrid(ZhiyueActivity context, BuildInfo systemManagers, BitmapLoader bitmapLoader, LinearLayout gridLayout,
                     int width, int height, Boolean isTougao, int thumbSize, int maxCount,
                     ImageCountController.ImageCountListener countListener, int requestCode) {
        this.context = context;
        // The album code is the next number: requestCode 10 means camera 10 and album 11, so two
        // grids in one activity need codes at least 2 apart.
        this.imageManager = new ImagePicker(context, systemManagers, requestCode, requestCode + 1);
        this.bitmapLoader = bitmapLoader;
        this.gridLayout = gridLayout;
        this.width = width;
        this.height = height;
        this.isTougao = isTougao;
        this.thumbSize = thumbSize;
        this.maxCount = maxCount;
        this.countListener = countListener;
    }

    /** Shows or hides the way to add images as the count changes; the plain grid has none. */
    public void updateAddButtonVisibility() {
    }
}
