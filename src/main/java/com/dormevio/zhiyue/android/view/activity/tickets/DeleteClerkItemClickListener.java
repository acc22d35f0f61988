/*
 * Click handler bound to one clerk row; it hands that clerk's id to the activity's deleteClerk.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;

/**
 * Removes a clerk from the shop.
 */
class DeleteClerkItemClickListener implements View.OnClickListener {

    final ClerkManagerActivity.ClerkAdapter adapter;
    final ClerkBean clerk;

    DeleteClerkItemClickListener(ClerkManagerActivity.ClerkAdapter adapter, ClerkBean clerk) {
        this.adapter = adapter;
        this.clerk = clerk;
    }

    /**
     * Casts the adapter's activity field to ClerkManagerActivity, so the adapter must have been
     * built with that activity or the click throws.
     */
    @Override
    public void onClick(View v) {
        ((ClerkManagerActivity) adapter.activity).deleteClerk(clerk.getId());
    }
}
