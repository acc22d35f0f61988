/*
 * Click listener that closes its dialog and opens the system chooser with one plain-text message
 * made from the share's name, code and link.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Hands the share (name, code and link) to the system share sheet, so that it reaches friends in
 * any app.
 */
class FriendShareClickListener implements View.OnClickListener {
    final Context context;
    final String code;
    final String name;
    final String shareUrl;
    final Dialog dialog;

    FriendShareClickListener(Context context, ZhiyueApplication app, String code, String name, String shareUrl, Dialog dialog) {
        this.context = context;
        this.code = code;
        this.name = name;
        this.shareUrl = shareUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the chooser starts, so it is already gone when the user
        // comes back from the chosen app.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The three parts are joined by single spaces, and a null part appears as the text "null":
        // name "Club", code null and link "u" give "Club null u".
        intent.putExtra(Intent.EXTRA_TEXT, name + " " + code + " " + shareUrl);
        // A null chooser title lets the system use its default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
