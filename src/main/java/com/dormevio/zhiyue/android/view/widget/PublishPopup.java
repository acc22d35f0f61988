/*
 * Shows an AlertDialog list with a single new-post entry and serves as that list's click listener,
 * starting SelectPublishActivity from the owning activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;

/**
 * Pop-up of the home page's publish button: choosing to post opens the post editor.
 */
public class PublishPopup implements DialogInterface.OnClickListener {

    final Activity activity;

    public PublishPopup(Activity activity) {
        this.activity = activity;
    }

    public void showPopup() {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.menu_new_post)}, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any item starts the publish screen; the list holds only the one
        // item, at index 0.
        SelectPublishActivity.start(activity);
    }
}
