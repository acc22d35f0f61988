/*
 * Wraps android.os.Trace so named sections appear in system traces.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Trace;

/**
 * Marks named sections for the system tracer; sections nest, each end closes the latest begin.
 */
public class TracerUtils {

    /**
     * Begin and the matching end must run on the same thread for Trace to pair them.
     */
    public static void beginTracer(String name) {
        Trace.beginSection(name);
    }

    public static void endTracer(String name) {
        // The name is not passed on: endSection closes whichever section was begun last on this
        // thread.
        Trace.endSection();
    }
}
