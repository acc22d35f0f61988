/*
 * Turns a result map into a dialog message, one key: value line per entry in the map's iteration
 * order, with an OK button that only closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;

/**
 * Shows what an assure (redeem) code gave: one "name: value" line per entry.
 */
class AssureResultHandler {

    final Activity activity;

    AssureResultHandler(Activity activity) {
        this.activity = activity;
    }

    void showResult(Map<String, String> result) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        // trim drops the newline after the last line; an empty map shows an empty message.
        new AlertDialog.Builder(activity).setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
