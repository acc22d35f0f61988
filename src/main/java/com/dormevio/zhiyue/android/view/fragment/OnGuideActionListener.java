/*
 * A host implements both methods. pos identifies the step whose button was tapped.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

/**
 * Host of the guide steps: told when a step's skip or next button is tapped, with the step id.
 */
public interface OnGuideActionListener {
    void onNext(View v, int pos);

    void onSkip(View v, int pos);
}
