// Stand-in for the Tingyun APM user-action hooks (instrumentation.NBSActionInstrumentation): do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/**
 * Every hook is empty here, while Tingyun's hooks record these user actions.
 */
public class NBSActionInstrumentation {
    public static void onKeyDownAction(int keyCode, String name) {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }
}
