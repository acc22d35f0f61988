// Stand-in for Qiniu PLDroidPlayer's video view (com.pili.pldroid.player.widget.PLVideoView), over Android's VideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoView extends VideoView {
    private boolean looping;
    private PLMediaPlayer.OnPreparedListener preparedListener;
    private PLMediaPlayer.OnInfoListener infoListener;

    public PLVideoView(Context context) {
        super(context);
        init();
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.setLooping(looping);
                if (preparedListener != null) {
                    // preparedTime is always 0 here, while PLDroidPlayer passes the milliseconds
                    // that preparing took.
                    preparedListener.onPrepared(new PLMediaPlayer(player), 0);
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                return infoListener != null && infoListener.onInfo(new PLMediaPlayer(player), what, extra);
            }
        });
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** ratio: how the picture fits the view; VideoView always fits it whole. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }
}
