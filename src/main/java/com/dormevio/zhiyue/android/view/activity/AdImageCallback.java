/*
 * Puts the ad bitmap into the splash ad screen's image view and, when a splash link is set, makes
 * a tap on the image open that link in a full-screen web view.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Shows the loaded splash ad image; tapping it opens the ad's link.
 */
class AdImageCallback {
    final SplashAdActivity activity;

    AdImageCallback(SplashAdActivity activity) {
        this.activity = activity;
    }

    void onLoaded(Bitmap bitmap) {
        // A closing screen is left alone, so its views are never touched.
        if (activity.isFinishing())
            return;
        ImageView image = (ImageView) activity.findViewById(R.id.splash_ad_img);
        image.setImageBitmap(bitmap);
        final String link = ZhiyueApplication.getInstance().getCurrentApp().getSettings().getSplashUrl();
        // With a blank link no click listener is set, and a tap does nothing.
        if (StringUtils.isNotBlank(link)) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullscreenWebviewActivity.start(activity, link);
                }
            });
        }
    }
}
