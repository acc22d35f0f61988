/*
 * Passes every argument unchanged to AdminSpinnerAdapter and adds no behaviour of its own. Any
 * change to how the clip, tag or bank pickers look or act belongs in AdminSpinnerAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.Spinner;

/**
 * The spinner adapter of the clip, tag and bank pickers: AdminSpinnerAdapter under the name
 * those helpers use.
 */
public class SpinnerItemAdapter extends AdminSpinnerAdapter {

    public SpinnerItemAdapter(Context context, int resource, String[] items, LayoutInflater inflater,
                              Resources resources, Spinner spinner, boolean hasHeader) {
        super(context, resource, items, inflater, resources, spinner, hasHeader);
    }
}
