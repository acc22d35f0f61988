// Stand-in for the OPPO push SDK's callback adapter (com.coloros.mcssdk.callback.PushAdapter, obfuscated d.b_2).
package com.coloros.mcssdk.d;

import com.coloros.mcssdk.e.e;

import java.util.List;

public class b_2 {
    /** onRegister. */
    public void e(int code, String registerId) {
    }

    /** onUnRegister. */
    public void db(int code) {
    }

    /** onGetAliases. */
    public void d(int code, List<e> aliases) {
    }

    /** onSetAliases. */
    public void e(int code, List<e> aliases) {
    }

    /** onUnsetAliases. */
    public void f(int code, List<e> aliases) {
    }

    /** onSetTags. */
    public void j(int code, List<e> tags) {
    }

    /** onUnsetTags. */
    public void k(int code, List<e> tags) {
    }

    /** onGetTags. */
    public void l(int code, List<e> tags) {
    }

    /** onGetPushStatus. */
    public void aF(int code, int status) {
    }

    /** onGetNotificationStatus. */
    public void aG(int code, int status) {
    }

    /** onSetPushTime. */
    public void f(int code, String result) {
    }
}
