/*
 * Sets the action's stamp to the current time in milliseconds and returns the same object; a null
 * action throws.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.utils.trace.TraceAction;

/**
 * Stamps traced user actions with the time they are sent.
 */
public class TraceActionManager {

    public TraceAction upDataTraceActionStamp(TraceAction action) {
        action.setStamp(System.currentTimeMillis());
        return action;
    }
}
