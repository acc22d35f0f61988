/*
 * Shows the title passed in the launching intent as the whole screen.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Nearby users of the kind NearbyOpener opened it for, under that kind's title.
 */
public class NearbyActivity extends FrameActivity {
    /**
     * Intent extra keys shared with NearbyOpener, which fills them.
     */
    static final String TITLE = "title";
    static final String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        // The key must match NearbyOpener's extra; a missing title leaves the view empty.
        view.setText(getIntent().getStringExtra(TITLE));
        setContentView(view);
    }
}
