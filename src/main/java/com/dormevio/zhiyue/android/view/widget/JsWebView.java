/*
 * Provides a WebView preset for script-driven pages, and it must be created with an Activity
 * context, because init casts the context to Activity to reach its window and layout inflater.
 * init enables JavaScript and storage settings, sends downloads to an external viewer, installs
 * DefaultWebViewClient, and builds the JsBridge last, once the view is configured.
 * DefaultWebViewClient routes every navigation: auth success and cancel URLs end the hosting
 * activity with a result, inner URLs load in place, http paths under /jsapi/ go to the bridge, and
 * intent, view and other non-web schemes become activity launches. destroyWebView tears the view
 * down, releases the bridge and clears cookies.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.ImageFileUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.trace.TraceAction;
import com.dormevio.zhiyue.android.view.activity.JsBridge;
import com.dormevio.zhiyue.android.view.task.TokenLoginTask;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.HashMap;

public class JsWebView extends NoZoomControllWebView {

    /**
     * Created once in init and released in destroyWebView. DefaultWebViewClient reaches it through
     * getJsBridge.
     */
    private JsBridge jsBridge;

    private Activity activity;
    private ZhiyueApplication application;
    private TextView tvRight;

    public JsWebView(Context context) {
        super(context);
        init(context);
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setmTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        application = ZhiyueApplication.getInstance();
        activity = (Activity) context;
        setVisibility(VISIBLE);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Called through reflection, so a missing method or any other failure is printed and
        // ignored instead of breaking construction. It removes whatever interface is registered
        // under the name searchBoxJavaBridge_.
        removeJsInterface();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Compatibility mode lets a secure page load some insecure subresources. The setter exists
        // only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Every download is handed to whichever app handles ACTION_VIEW for the URL. The user
        // agent, content disposition, MIME type and length are not used.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });

        // This call goes through the overridden setWebViewClient below, which accepts only
        // DefaultWebViewClient or its subclasses.
        setWebViewClient(new DefaultWebViewClient());
        enableHardwareAcceleration();

        jsBridge = new JsBridge(activity, this, application.getBitmapLoader(), application.getModelDelegate(), application.getContentTransform(), activity.getLayoutInflater(), 100);
    }

    /**
     * Any client that is not a DefaultWebViewClient is rejected with a RuntimeException.
     * Navigation can therefore only be customised by subclassing DefaultWebViewClient, which keeps
     * its URL routing.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (!(client instanceof DefaultWebViewClient)) {
            throw new RuntimeException("webViewClient必须是JsWebViewClient的实例");
        } else {
            super.setWebViewClient(client);
        }
    }

    public void removeJsInterface() {
        try {
            Class<?> cls = Class.forName("android.webkit.WebView");
            Method method = cls.getMethod("removeJavascriptInterface",
                    String.class);
            method.invoke(this, "searchBoxJavaBridge_");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"unused", "TryWithIdenticalCatches"})
    private void enableHardwareAcceleration() {
        // FLAG_HARDWARE_ACCELERATED exists only from API 11, so older versions return before the
        // reflective lookup.
        if (BuildInfo.getSdkVersion() < 11) {
            return;
        }

        // The flag is read reflectively and applied to the hosting activity's whole window, not
        // just this view. Any failure is printed, and the WebView stays usable without
        // acceleration.
        try {
            Field fHardwareAccelerated = WindowManager.LayoutParams.class
                    .getField("FLAG_HARDWARE_ACCELERATED");
            if (fHardwareAccelerated != null) {
                int flagHardwareAccelerated = fHardwareAccelerated.getInt(null);
                activity.getWindow().setFlags(flagHardwareAccelerated,
                        flagHardwareAccelerated);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁webview
     */
    public void destroyWebView() {
        // The view is detached from its parent before destroy, so the hierarchy never holds a
        // destroyed WebView. After this call the instance must not be used again.
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        getSettings().setBuiltInZoomControls(true);
        this.stopLoading();
        this.destroy();
        // The bridge is told to release its resources only after the page has been stopped and the
        // WebView destroyed.
        if (null != jsBridge) {
            jsBridge.onDestroy();
        }
        clearCookies();
    }

    /**
     * 清cookies
     */
    private void clearCookies() {
        // createInstance must run first, because CookieSyncManager.getInstance throws otherwise.
        // CookieManager is shared by the whole process, so this removes cookies for every WebView
        // in the app, not only this one.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Reflection keeps this call from failing where WebView.onPause is unavailable. Lookup and
     * invocation failures are ignored silently, and anything else is printed.
     */
    public void invokeOnPause() {
        try {
            Class<?> cls = Class.forName("android.webkit.WebView");
            Method method = cls.getMethod("onPause");
            method.invoke(this);
        } catch (ClassNotFoundException e) {
            // ignore
        } catch (NoSuchMethodException e) {
            // ignore
        } catch (IllegalAccessException e) {
            // ignore
        } catch (InvocationTargetException e) {
            // ignore
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 JsWebView 的页面跳转
     */
    public static class DefaultWebViewClient extends WebViewClient {
        /**
         * Taken from the application singleton when the client is constructed, and used to store
         * the login token.
         */
        private ZhiyueApplication application = ZhiyueApplication.getInstance();

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书验证失败时中止加载
            handler.cancel();
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * The checks run in a fixed order, and the first match wins: auth success, auth cancel,
         * inner prefix, /jsapi/ calls, intent scheme, view scheme, then any other non-web scheme.
         * Returning true keeps the WebView from loading the URL; returning false lets it load
         * normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("JsWebViewClient", "url is " + url);
            // activity is null when the WebView was built with a non-Activity context, and the
            // result-and-finish steps are then skipped.
            final Activity activity;
            if (view.getContext() instanceof Activity) {
                activity = (Activity) view.getContext();
            } else {
                activity = null;
            }

            if (url.startsWith(ApiConfig.getAuthSuccessUrlPrefix())) {
                // Skips the prefix plus one more character, then splits the rest with the
                // separator "[?]". parts[0] holds the slash-separated segments, and parts[1], when
                // present, holds the parameters.
                String[] parts = StringUtils.split(url.substring(ApiConfig.getAuthSuccessUrlPrefix().length() + 1), "[?]");

                // parts如果有2个，有链接
                // 来源统计
                if (parts.length > 1) {
                    if (null != parts[1]) {
                        // The targetId parameter is reported as an AUTHRES trace entry with the
                        // outward entrance.
                        HashMap<String, String> param = ImageFileUtils.parseUrlParams(parts[1]);
                        StatisticalUtil.runTraceTask(TraceAction.build(TraceAction.DataType.AUTHRES, param.get("targetId"), TraceAction.ENTRANCE_OUT));
                    }
                }

                // 记录token，尝试自动登录
                if (parts.length > 0 && null != parts[0]) {
                    // The token is the second slash-separated segment of parts[0]; for a parts[0]
                    // of a/b it is b. It is stored on the model delegate before TokenLoginTask
                    // starts, so the login uses this token.
                    String[] reds = StringUtils.split(parts[0], "/");
                    if (reds.length >= 2) {
                        String token = reds[1];
                        if (StringUtils.isNotBlank(token)) {
                            application.getModelDelegate().setNewToken(token);

                            new TokenLoginTask(application).start(new TokenLoginTask.Callback() {
                                @Override
                                public void onResult(boolean success) {
                                    // When the task completes, the hosting activity finishes with
                                    // RESULT_OK on success or result code 10 on failure.
                                    if (activity != null) {
                                        activity.setResult(success ? Activity.RESULT_OK : 10);
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    }
                    // The URL is consumed even when no usable token was found, so the auth success
                    // page itself is never loaded.
                    return true;
                }
            }
            // Cancelling finishes the activity with the same result code 10 that a failed login
            // uses, and the URL is consumed whether or not there is an activity.
            if (url.startsWith(ApiConfig.getAuthCancelUrlPrefix())) {
                if (activity != null) {
                    activity.setResult(10);
                    activity.finish();
                }
                return true;
            }
            // Inner URLs are left to load inside this WebView unchanged.
            if (url.startsWith(ApiConfig.getInnerUrlPrefix())) {
                return false;
            }

            // jsapi 调用交给 JsBridge 处理
            if (url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.startsWith("/jsapi/") && view instanceof JsWebView) {
                    JsWebView jsWebView = (JsWebView) view;
                    JsBridge jsBridge = jsWebView.getJsBridge();
                    if (jsBridge != null) {
                        jsBridge.dispatch(url.substring(url.indexOf("/jsapi/") + "/jsapi/".length()));
                        return true;
                    }
                }
            }
            if (url.startsWith(ApiConfig.getIntentSchemePrefix())) { // Android Intent schema
                try {
                    // Any parse or launch failure is swallowed, and the URL is still consumed, so
                    // nothing loads in the WebView.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    restrictToBrowsable(intent);
                    view.getContext().startActivity(intent);
                } catch (Exception ex) {
                }
                return true;
            } else if (url.startsWith(ApiConfig.getViewSchemePrefix())) {
                try {
                    // The whole URL becomes the data of an implicit ACTION_VIEW intent, without
                    // the browsable restriction applied to intent-scheme URLs.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception ex) {
                }
                return true;
            }

            // 其他schema交给系统处理
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    restrictToBrowsable(intent);
                    activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // 有些应用无法打开,先不做处理
                    return true;
                } catch (URISyntaxException e) {
                    // 无效url,先不做处理
                    return false;
                }
            }
            return false;
        }

        /**
         * Adding CATEGORY_BROWSABLE and clearing the component and selector means a URL can only
         * reach activities that accept browsable intents, never a specific component named inside
         * the URL. Selectors exist only from API 15, hence the version check.
         */
        private static void restrictToBrowsable(Intent intent) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
        }
    }
}
