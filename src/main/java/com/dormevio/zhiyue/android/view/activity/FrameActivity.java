package com.dormevio.zhiyue.android.view.activity;

/**
 * Framed page: the header and swipe-back of FrameActivityBase.
 */
public abstract class FrameActivity extends FrameActivityBase {
}
