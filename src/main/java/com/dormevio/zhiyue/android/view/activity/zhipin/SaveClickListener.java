/*
 * Save handler of the description editor: it returns the text as typed, untrimmed and possibly
 * empty, in a result intent with RESULT_OK, then closes the editor.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Hands the edited description back to the caller under "des", the key it reads.
 */
class SaveClickListener implements View.OnClickListener {
    final EditJobDescribeActivity activity;

    SaveClickListener(EditJobDescribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("des", activity.desEditText.getText().toString());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
