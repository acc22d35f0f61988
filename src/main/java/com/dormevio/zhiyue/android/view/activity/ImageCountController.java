/*
 * Namespace for the listener through which image grids report how many images they hold.
 */
package com.dormevio.zhiyue.android.view.activity;

/**
 * How many images a post holds.
 */
public class ImageCountController {

    /** Told the number of images (total) of the grid tagged tag whenever it changes. */
    public interface ImageCountListener {
        void onImageCountChanged(int tag, int total);
    }
}
