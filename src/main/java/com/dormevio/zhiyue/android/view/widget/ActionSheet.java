/*
 * Builds platform AlertDialog item lists in two ways: create returns a titled dialog that hands
 * clicks to a DialogInterface listener and leaves showing it to the caller, while show copies the
 * ActionItem names into an array and displays the list at once. In both, the clicked position is
 * the index into the array or list that was passed in.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.view.activity.dialog.ActionItem;

import java.util.List;

/**
 * List of choices shown over the page; picking one reports its index.
 */
public class ActionSheet {

    public interface OnActionSheetSelected {
        void onActionSheetSelected(int index);
    }

    public static Dialog create(Activity activity, LayoutInflater inflater, String title, CharSequence[] items,
            DialogInterface.OnClickListener listener) {
        // Passes a null cancel listener, so cancelling by the back key or an outside tap reports
        // nothing.
        return create(activity, inflater, title, items, listener, null);
    }

    public static Dialog create(Activity activity, LayoutInflater inflater, String title, CharSequence[] items,
            DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity).setTitle(title).setItems(items, listener)
                .setOnCancelListener(cancelListener).create();
    }

    public static void show(Activity activity, List<ActionItem> items, final OnActionSheetSelected listener) {
        // names keeps the list's order, so which in the click callback maps back to
        // items.get(which); an empty list gives a sheet with no rows.
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> listener.onActionSheetSelected(which))
                .show();
    }
}
