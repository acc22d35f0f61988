// Stand-in for the MagicWindow deferred-link check callback (cn.magicwindow.mlink.YYBCallback).
package cn.magicwindow.mlink;

import android.content.Context;

public interface YYBCallback {
    void onFailed(Context context);

    void onSuccess();
}
