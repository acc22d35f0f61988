/*
 * Both constructors hide the on-screen zoom buttons; whether zooming itself is enabled is left to
 * the WebView's other settings.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that zooms by pinch only, without the on-screen zoom buttons.
 */
public class NoZoomControllWebView extends WebView {

    public NoZoomControllWebView(Context context) {
        super(context);
        getSettings().setDisplayZoomControls(false);
    }

    public NoZoomControllWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor used for XML inflation repeats the setting, because it does not go
        // through the other constructor.
        getSettings().setDisplayZoomControls(false);
    }
}
