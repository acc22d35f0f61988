// Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent): no QQ login or share is ever started,
// so no activity result is QQ's.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    /** Whether the result belonged to a QQ request. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false; the real SDK returns true for QQ's request codes.
        return false;
    }
}
