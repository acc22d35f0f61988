/*
 * Builds the shutter bar in code: a 70 dp round shutter in the centre, with cancel and confirm
 * text buttons at the left and right that stay hidden until showTypeButtons swaps them in. Touches
 * on the shutter drive the pressing and recording flags. A down posts longPress for 500 ms later,
 * which turns the shutter red and calls recordStart. An up or cancel then either stops the
 * recording or, if no long press fired, reports a photo. The host must call start() once its
 * recorder runs so that timeUp can end the recording after duration ms, and resetLayout to bring
 * the shutter back.
 */
package com.dormevio.zhiyue.android.qncamera.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The shutter bar of the recording screen: a tap takes a photo, a long press records until
 * release or until the maximum duration; afterwards cancel and confirm buttons replace the shutter.
 * Button features: 257 photo only, 258 video only, 259 both.
 */
public class CaptureLayout extends FrameLayout {
    /**
     * Compared against buttonFeatures: only 257 blocks recording and only 258 blocks photos, so
     * any other value allows both.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    public static final int BUTTON_STATE_BOTH = 259;
    /** Recordings shorter than this are reported through recordShort. */
    private static final long MIN_RECORD_TIME = 1500;

    /**
     * recordEnd and recordShort get the elapsed ms counted from start(), not from the finger going
     * down.
     */
    public interface CaptureLisenter {
        void takePictures();

        void recordStart();

        void recordEnd(long time);

        void recordShort(long time);
    }

    /**
     * Clicks on the cancel and confirm texts; each is forwarded only when a listener is set.
     */
    public interface TypeLisenter {
        void cancel();

        void confirm();
    }

    private final View captureButton;
    private final TextView cancelButton;
    private final TextView confirmButton;
    /**
     * The shutter's colour is the only visual sign of recording: longPress sets it red and
     * resetButtonState sets it back to white.
     */
    private final GradientDrawable shutter = new GradientDrawable();
    private CaptureLisenter captureLisenter;
    private TypeLisenter typeLisenter;
    /**
     * Read only when start() posts timeUp, so changing it during a recording does not move a
     * timeUp already posted.
     */
    private long duration = 10000;
    private int buttonFeatures = BUTTON_STATE_BOTH;
    /**
     * Set on down and cleared on up, cancel or reset; longPress rechecks it so that a reset during
     * the 500 ms wait cancels the recording.
     */
    private boolean pressing;
    /**
     * True from the moment longPress fires until stopRecording or resetButtonState runs; an up
     * while it is true ends a recording instead of taking a photo.
     */
    private boolean recording;
    /**
     * Zero means start() was not called for this recording, and stopRecording then reports 0 ms.
     */
    private long recordStartTime;

    /**
     * When features are photo only or no listener is set, nothing happens here, recording stays
     * false, and the later up still takes a photo.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressing && buttonFeatures != BUTTON_STATE_ONLY_CAPTURE && captureLisenter != null) {
                recording = true;
                shutter.setColor(Color.RED);
                captureLisenter.recordStart();
            }
        }
    };

    /**
     * Posted by start(); it ends the recording as if the finger had lifted, and the recording
     * check makes a late run after a reset do nothing.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                stopRecording();
            }
        }
    };

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 70 dp in pixels; for example, density 3 gives 210 px.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        shutter.setShape(GradientDrawable.OVAL);
        shutter.setColor(Color.WHITE);
        captureButton = new View(context);
        captureButton.setBackgroundDrawable(shutter);
        captureButton.setOnTouchListener(new ShutterTouchListener());
        addView(captureButton, new LayoutParams(size, size, Gravity.CENTER));
        // Both texts start GONE inside newTypeButton, so at first only the shutter shows.
        cancelButton = newTypeButton(context, "重拍", Gravity.CENTER_VERTICAL | Gravity.LEFT);
        confirmButton = newTypeButton(context, "确定", Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeLisenter != null) {
                    typeLisenter.cancel();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeLisenter != null) {
                    typeLisenter.confirm();
                }
            }
        });
    }

    /**
     * Adds a white 18 sp text with 24 dp padding to this layout at the given gravity, hidden, and
     * returns it for wiring.
     */
    private TextView newTypeButton(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setCaptureLisenter(CaptureLisenter captureLisenter) {
        this.captureLisenter = captureLisenter;
    }

    public void setTypeLisenter(TypeLisenter typeLisenter) {
        this.typeLisenter = typeLisenter;
    }

    /** Maximum recording length in ms. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Icons beside the cancel and confirm texts; 0 shows none. */
    public void setIconSrc(int iconLeft, int iconRight) {
        // Each text gets its icon on the outer side: left of cancel and right of confirm.
        cancelButton.setCompoundDrawablesWithIntrinsicBounds(iconLeft, 0, 0, 0);
        confirmButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRight, 0);
    }

    public void setButtonFeatures(int buttonFeatures) {
        // The value is not checked; it is read when longPress fires and on release, so a change
        // takes effect on the next gesture.
        this.buttonFeatures = buttonFeatures;
    }

    /** Called once the recorder has really started: the maximum duration counts from here. */
    public void start() {
        // elapsedRealtime is not affected by changes to the wall clock. Removing the old timeUp
        // first keeps a second start() from leaving two timers.
        recordStartTime = SystemClock.elapsedRealtime();
        removeCallbacks(timeUp);
        postDelayed(timeUp, duration);
    }

    /** Drops a press or recording in progress without reporting it. */
    public void resetButtonState() {
        // This does not touch recordStartTime; stopRecording clears that itself.
        pressing = false;
        recording = false;
        removeCallbacks(longPress);
        removeCallbacks(timeUp);
        shutter.setColor(Color.WHITE);
    }

    public void showTypeButtons() {
        // Hiding the shutter also stops a new gesture from starting while the user chooses.
        captureButton.setVisibility(GONE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
    }

    public void resetLayout() {
        // Any press or recording still in progress is dropped without a callback before the
        // shutter is shown again.
        resetButtonState();
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
        captureButton.setVisibility(VISIBLE);
    }

    private void stopRecording() {
        // The time is taken before the reset. For example, start() at 1000 and an up at 2200 give
        // 1200, below 1500, so recordShort is called.
        long time = recordStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - recordStartTime;
        // The flags are cleared before the callbacks so that a listener which starts over finds
        // the bar idle.
        resetButtonState();
        recordStartTime = 0;
        if (captureLisenter == null) {
            return;
        }
        if (time < MIN_RECORD_TIME) {
            captureLisenter.recordShort(time);
        } else {
            captureLisenter.recordEnd(time);
        }
    }

    private class ShutterTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // isEnabled is this layout's own state. Returning false on the down means the rest of
            // the gesture is not delivered here.
            if (!isEnabled()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressing = true;
                    // The 500 ms threshold between a tap and a recording.
                    postDelayed(longPress, 500);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // This keeps whether the gesture was still counted as a press, so an up after
                    // resetButtonState takes no photo.
                    boolean wasPressing = pressing;
                    pressing = false;
                    removeCallbacks(longPress);
                    if (recording) {
                        stopRecording();
                    } else if (wasPressing && event.getAction() == MotionEvent.ACTION_UP && buttonFeatures != BUTTON_STATE_ONLY_RECORDER && captureLisenter != null) {
                        captureLisenter.takePictures();
                    }
                    break;
            }
            // Consuming every event keeps the up coming to this listener.
            return true;
        }
    }
}
