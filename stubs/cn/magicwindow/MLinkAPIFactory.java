// Stand-in for the MagicWindow mLink SDK (cn.magicwindow.MLinkAPIFactory / MLinkAPI): routes a link
// to the callback registered under its key, the link's first path segment, with its query as the
// parameters. There is no deferred (install-time) link without the mLink service.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.YYBCallback;

import java.util.HashMap;
import java.util.Map;

public class MLinkAPIFactory {
    private static final Map<String, MLinkCallback> callbacks = new HashMap<>();
    private static MLinkCallback defaultCallback;

    private final Context context;

    private MLinkAPIFactory(Context context) {
        this.context = context;
    }

    public static MLinkAPIFactory createAPI(Context context) {
        return new MLinkAPIFactory(context);
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }

    public void router(Uri uri) {
        if (uri == null) {
            return;
        }
        String key = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        MLinkCallback callback = key != null && callbacks.containsKey(key) ? callbacks.get(key) : defaultCallback;
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        callback.execute(params, uri, context);
    }

    public void checkYYB() {
    }

    public void checkYYB(Context context, YYBCallback callback) {
        // Always reports failure, whereas the SDK looks for a pending deferred link and may call
        // onSuccess.
        callback.onFailed(context);
    }

    public void deferredRouter() {
    }
}
