// Stand-in for the Tingyun APM Gson wrapper (instrumentation.NBSGsonInstrumentation): serialises with Gson.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {
    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
