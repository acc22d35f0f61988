// Stand-in for the app's own player class inside the JiaoZiVideoPlayer fork (cn.jzvd.JZVideoPlayerCustom),
// on top of the real JiaoZiVideoPlayer 6.2.12: adds play() and an error listener.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerCustom extends JZVideoPlayerStandard {
    public interface OnErrorListener {
        void onError(int what);
    }

    private OnErrorListener errorListener;

    public JZVideoPlayerCustom(Context context) {
        super(context);
    }

    public JZVideoPlayerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /** What the start button does: pauses a playing video, resumes a paused one, else starts it. */
    public void play() {
        if (currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.start();
            onStatePlaying();
        } else {
            startVideo();
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (errorListener != null) {
            errorListener.onError(what);
        }
    }
}
