/*
 * Handles taps on a ticket's explanation field: each tap only shows a fixed toast on the hosting
 * fragment's activity, and nothing is edited or sent.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * The explanation of this ticket was written by the administrators: the user is told so.
 */
class ExplainClickListener implements View.OnClickListener {

    final TicketCreateBaseFragment fragment;

    ExplainClickListener(TicketCreateBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(fragment.getActivity(), "请联系管理员修改");
    }
}
