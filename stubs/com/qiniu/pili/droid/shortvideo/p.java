// Stand-in for PLDroidShortVideo's recorder (com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder,
// obfuscated p, partly kept names). There is no camera: each section is an empty file in the cache
// folder, and concatenating copies the sections into the video file of the record settings.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class p {
    private final List<File> sections = new ArrayList<>();
    private o stateListener;
    private n setting;
    private File section;
    private long sectionStart;
    private long totalDuration;

    /** setRecordStateListener. */
    public void a(o listener) {
        stateListener = listener;
    }

    /** setFocusListener: there is no camera to focus. */
    public void a(j listener) {
    }

    /** prepare: reports ready on the main thread. */
    public void a(GLSurfaceView preview, e_2 camera, m microphone, aa video, a_2 audio, i beauty, n record) {
        setting = record;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (stateListener != null) {
                stateListener.onReady();
            }
        });
    }

    /** setRecordSpeed. */
    public void l(double speed) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public boolean beginSection() {
        section = new File(setting.cacheDir, "section_" + sections.size() + ".mp4");
        try {
            section.getParentFile().mkdirs();
            section.createNewFile();
        } catch (IOException e) {
            return false;
        }
        sectionStart = System.currentTimeMillis();
        stateListener.ahw();
        return true;
    }

    public boolean endSection() {
        if (section == null) {
            return false;
        }
        sections.add(section);
        section = null;
        long duration = System.currentTimeMillis() - sectionStart;
        totalDuration += duration;
        // onRecordCompleted (ahy) is never called here, because the maximum duration is ignored,
        // while the real recorder reports it when that limit is reached.
        stateListener.ahx();
        stateListener.a(duration, totalDuration, sections.size());
        return true;
    }

    /** Copies the sections into the video file on a worker thread. */
    public void concatSections(final ad listener) {
        final List<File> inputs = new ArrayList<>(sections);
        new Thread(() -> q.save(inputs, new File(setting.filePath), listener)).start();
    }

    /** deleteAllSections. */
    public void aya() {
        for (File file : sections) {
            file.delete();
        }
        sections.clear();
        totalDuration = 0;
    }

    /** cancelConcat. */
    public void ayb() {
    }

    /** switchCamera. */
    public void ayc() {
    }

    /** setFlashEnabled: false, there is no flash. */
    public boolean dP(boolean enabled) {
        return false;
    }

    /** There is no camera picture: the listener gets null. */
    public void captureFrame(PLCaptureFrameListener listener) {
        new Thread(() -> listener.onFrameCaptured(null)).start();
    }

    /** There is no camera to focus. */
    public boolean manualFocus(int width, int height, int x, int y) {
        return false;
    }
}
