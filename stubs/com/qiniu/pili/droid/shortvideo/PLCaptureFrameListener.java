// Stand-in for PLDroidShortVideo's frame capture listener (com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener).
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {
    /** frame is null when nothing could be captured. */
    void onFrameCaptured(PLVideoFrame frame);
}
