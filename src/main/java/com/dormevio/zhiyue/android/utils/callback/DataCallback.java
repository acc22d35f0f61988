/*
 * Clears the decoded images Glide keeps in memory for the whole app, through the application
 * instance; the disk cache is left alone, and Glide expects clearMemory to run on the main thread.
 */
package com.dormevio.zhiyue.android.utils.callback;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The media (images, voice) a screen has loaded; recycle() frees what is held in memory when the
 * screen goes away.
 */
public class DataCallback {

    public void recycle() {
        Glide.get(ZhiyueApplication.getInstance()).clearMemory();
    }
}
