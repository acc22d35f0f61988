/*
 * Opens the add-clerk dialog when the "add" row is tapped; the adapter's activity must be a
 * ClerkManagerActivity, or the cast fails.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

/**
 * The "add" row of the clerk list opens the new clerk dialog.
 */
class AddClerkItemClickListener implements View.OnClickListener {

    final ClerkManagerActivity.ClerkAdapter adapter;

    AddClerkItemClickListener(ClerkManagerActivity.ClerkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((ClerkManagerActivity) adapter.activity).showAddClerkDialog();
    }
}
