/*
 * Drives one voice clip's play button. The click first readies the popup for voice and pauses
 * video in the hosting activity. It then picks the next state from whichever of the stopped,
 * paused or playing views is visible: start a file or URL playback task, resume the shared player,
 * or pause it. The status it reaches decides at the end whether the clip is reported as stopped.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AudioPlayers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.VoiceFilePlayTask;
import com.dormevio.zhiyue.android.view.task.VoiceUrlPlayTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class VoicePlayClickListener implements View.OnClickListener {

    final VideoPopupView.VoiceControls controls;

    VoicePlayClickListener(VideoPopupView.VoiceControls controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The voice preparation and the video pause run before any check below, so they happen
        // even when the click later returns early or shows a toast.
        controls.popupView.prepareVoicePlay();
        if (controls.popupView.activity instanceof VideoDetailActivity) {
            controls.popupView.videoPausedByVoice = true;
            // For the detail activity, the earlier video state is saved before the video is forced
            // off. The list activity instead records wasVideoPlaying as true whatever its state
            // was.
            controls.popupView.wasVideoPlaying = ((VideoDetailActivity) controls.popupView.activity).videoPlaying;
            ((VideoDetailActivity) controls.popupView.activity).videoPlaying = false;
            ((VideoDetailActivity) controls.popupView.activity).refreshPlayState();
        } else if (controls.popupView.activity instanceof VideoListShowActivity) {
            ((VideoListShowActivity) controls.popupView.activity).setVideoPlaying(false);
            controls.popupView.videoPausedByVoice = true;
            controls.popupView.wasVideoPlaying = true;
        }
        int voiceStatus = 0; // 0 stopped, 1 downloading, 2 playing; 3 paused
        if (controls.stoppedView.getVisibility() == View.VISIBLE) {
            // stopped -> downloading or playing
            if (controls.popupView.audioPlayers.size() > 3) {
                // Four or more open players block a new one: at size 4 a toast says too many voice
                // playbacks are open and the click ends, with the exit trace call made first.
                ToastUtils.show(controls.popupView.activity, "你打开太多语音播放了");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // A local file that still exists is played directly and becomes playingPath, which the
            // paused and playing branches later use to find this clip's player.
            if (controls.voice.audioFile != null && new File(controls.voice.audioFile).exists()) {
                controls.voice.playingPath = controls.voice.audioFile;
                controls.setStatus(2);
                VoiceFilePlayTask fileTask = new VoiceFilePlayTask(new File(controls.voice.audioFile),
                        controls.popupView.audioPlayers).setCallback(controls.voice.filePlayCallback());
                Void[] params = new Void[0];
                if (!(fileTask instanceof AsyncTask)) {
                    fileTask.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) fileTask, params);
                }
                voiceStatus = 2;

            } else if (controls.voice.audioId != null && !controls.voice.audioId.equals(
                    "-1") && !controls.voice.audioDeleted) {
                // Without a usable local file, a clip whose audio id is neither null nor "-1" and
                // that is not marked deleted is fetched by a URL task, with status 1 showing
                // downloading.
                controls.setStatus(1);
                VoiceUrlPlayTask urlTask = new VoiceUrlPlayTask(
                        ((ZhiyueApplication) controls.popupView.activity.getApplicationContext())
                                .getModelDelegate(), controls.voice.audioId).setCallback(controls.voice.urlPlayCallback());
                Void[] params = new Void[0];
                if (!(urlTask instanceof AsyncTask)) {
                    urlTask.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) urlTask, params);
                }
                voiceStatus = 1;
            } else {
                // When neither source is usable, a toast says the local data was deleted and
                // voiceStatus stays 0.
                ToastUtils.show(controls.popupView.activity, "本地数据已被删除");
            }

        } else if (controls.pausedView.getVisibility() == View.VISIBLE) {
            // paused -> playing
            if (StringUtils.isBlank(controls.voice.playingPath)) {
                // Each early return calls the exit trace first, so enter and exit stay paired.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            AudioPlayers.AudioPlayer player = controls.popupView.audioPlayers
                    .findPlayer(controls.voice.playingPath);
            // Resuming needs a player found by playingPath that reports paused; otherwise the
            // click does nothing more.
            if (player == null || !player.isPaused()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            player.resume();
            controls.setStatus(2);
            voiceStatus = 2;

        } else if (controls.playingView.getVisibility() == View.VISIBLE) {
            // playing -> pause
            if (StringUtils.isBlank(controls.voice.playingPath)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            AudioPlayers.AudioPlayer player = controls.popupView.audioPlayers
                    .findPlayer(controls.voice.playingPath);
            if (player == null || !player.isPlaying()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            player.pause();
            controls.setStatus(3);
            voiceStatus = 3;
        }
        // Only downloading (1) and playing (2) skip onVoiceStopped. A pause (3), an unusable
        // source (0), or a click while none of the three views is visible (0) all call it.
        if (voiceStatus != 1 && voiceStatus != 2) {
            controls.onVoiceStopped();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
