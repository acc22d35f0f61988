/*
 * Single-method callback through which a download reports its progress.
 */
package com.dormevio.zhiyue.android.view.widget.progress;

/**
 * Receives the progress of a download, in percent.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
