package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Plain text items of the clip, tag and bank spinners.
 */
public class SpinnerItemAdapter extends ArrayAdapter<String> {

    public SpinnerItemAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
