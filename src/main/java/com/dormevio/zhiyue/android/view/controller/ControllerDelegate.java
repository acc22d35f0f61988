package com.dormevio.zhiyue.android.view.controller;

/**
 * A screen part that ZhiyueApplication.openController hands to a ControllerLauncher callback.
 */
public interface ControllerDelegate {
}
