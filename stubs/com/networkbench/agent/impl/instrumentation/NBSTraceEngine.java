// Stand-in for the Tingyun APM trace hooks (instrumentation.NBSTraceEngine): trace nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
