/*
 * Hosts a VipCenterController over the vip_center layout and forwards lifecycle events to it,
 * finishing at once if the controller fails to initialize. On a resume with ready content it hands
 * over the pending jump args, then clears them so a jump is requested at most once.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.Serializable;

/**
 * Standalone user centre: hosts a VipCenterController that owns the whole screen.
 */
public class VipCenterActivity extends FrameActivity {

    /**
     * Asks the user centre to jump on to the screen of a notice type when it resumes.
     */
    public static class VipCenterArgs implements Serializable {
        /**
         * Set true by the constructor.
         */
        boolean needJump;
        int type;

        public VipCenterArgs(int type) {
            this.type = type;
            this.needJump = true;
        }
    }

    VipCenterController controller;
    /** Jump asked for by the starter; handed to the controller on the first resume. */
    VipCenterArgs args;

    public static void start(Activity activity, VipCenterArgs args) {
        Intent intent = new Intent(activity, VipCenterActivity.class);
        intent.putExtra("args", args);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_center);
        args = (VipCenterArgs) getIntent().getSerializableExtra("args");
        controller = new VipCenterController(this);
        if (!controller.initialize(savedInstanceState, null)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While content is not ready, args are kept and offered again on a later resume.
        if (controller.isContentReady()) {
            controller.onShow(args, false);
            // Cleared so later resumes pass null and do not repeat the jump.
            args = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // The controller is told before the activity itself finishes.
        controller.finish();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a ready controller is destroyed, the same check onResume uses.
        if (controller.isContentReady()) {
            controller.onDestroy();
        }
    }
}
