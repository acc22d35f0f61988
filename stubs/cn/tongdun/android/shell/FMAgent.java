// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell.FMAgent): collects nothing.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.exception.FMException;

public class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_SANDBOX = "sandbox";

    /**
     * Never throws, even though the signature allows FMException.
     */
    public static void init(Context context, String environment) throws FMException {
    }
}
