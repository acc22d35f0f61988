/*
 * Note the order of the parameters: max comes before current.
 */
package com.dormevio.zhiyue.android.utils.net.download;

/**
 * Told how far a download has come: current of max bytes.
 */
public interface ProgressCallback {
    void onProgress(int max, int current);
}
