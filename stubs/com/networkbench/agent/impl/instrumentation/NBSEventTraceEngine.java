// Stand-in for the Tingyun APM event hooks (instrumentation.NBSEventTraceEngine): do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/**
 * Every hook is empty here, while Tingyun's engine traces these UI events.
 */
public class NBSEventTraceEngine {
    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onItemSelectedEnter(View view, int position, Object listener) {
    }

    public static void onItemSelectedExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}
