/*
 * On a tab tap, asks the EmotionInputFragment to inflate its panel again with the LayoutInflater
 * captured at construction.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Shows the emoticon panel again when its tab is tapped.
 */
public class EmotionTabClickListener implements View.OnClickListener {

    final EmotionInputFragment fragment;
    /**
     * Kept from construction because onClick has no inflater of its own to pass on.
     */
    final LayoutInflater inflater;

    public EmotionTabClickListener(EmotionInputFragment fragment, LayoutInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public void onClick(View v) {
        fragment.inflatePanel(inflater);
    }
}
