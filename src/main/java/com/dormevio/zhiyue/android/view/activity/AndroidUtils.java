/*
 * Opens a web address outside the app by starting a view intent for the parsed address, so
 * whichever app handles it shows the page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Leaving the app for a web address.
 */
class AndroidUtils {

    /** Opens url in the phone's browser; a blank url does nothing. */
    static void jumpOutWebActivity(Activity activity, ZhiyueModel model, String url) {
        if (StringUtils.isNotBlank(url))
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
