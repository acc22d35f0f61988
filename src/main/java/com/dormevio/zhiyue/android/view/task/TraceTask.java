/*
 * Sends one traced user action to the model as its value. It runs as an AsyncQueryTask, so it is
 * started by the caller.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.trace.TraceAction;

/**
 * Sends one traced user action to the server.
 */
public class TraceTask extends AsyncQueryTask<Void> {

    final TraceAction action;
    final ZhiyueModel model;

    public TraceTask(TraceAction action, ZhiyueModel model) {
        this.action = action;
        this.model = model;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Only the action's value is sent. result is never filled.
        model.traceAction(action.getValue());
    }
}
