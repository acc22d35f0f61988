/*
 * Returns a sub app's screen to the app square when its home button is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;

/**
 * Home button of a sub app: back to the app square.
 */
class AppHomeClickListener implements View.OnClickListener {
    final MainActivityController controller;
    final ZhiyueApplication application;

    AppHomeClickListener(MainActivityController controller, ZhiyueApplication application) {
        this.controller = controller;
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(controller.getActivity(), AppSquareActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing app square and hands
        // that square the intent in onNewIntent, instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        controller.getActivity().startActivity(intent);
    }
}
