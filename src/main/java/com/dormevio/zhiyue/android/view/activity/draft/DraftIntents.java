/*
 * Builds the intent that opens DraftActivity.
 */
package com.dormevio.zhiyue.android.view.activity.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.view.activity.DraftActivity;

/**
 * The intent that opens the draft box, where a draft that failed to send can be sent again.
 */
public class DraftIntents {

    public static Intent create(Context context, Draft draft) {
        // NEW_TASK lets the intent be started from a context that is not an activity.
        return new Intent(context, DraftActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
