package com.dormevio.zhiyue.android.view.activity.main.state;

/**
 * Per-app state of the main screen, kept by the app context across screens.
 */
public class MainState {
}
