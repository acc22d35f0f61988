// Stand-in for SafeWebViewBridge's InjectedChromeClient (cn.pedant.SafeWebViewBridge, obfuscated cn.a.a.a_2).
// The only scope the app hands it (cn.a.a.d) has no methods, so there is no script to inject.
package cn.a.a;

import android.webkit.WebChromeClient;

/**
 * Both arguments are ignored, whereas the library's client injects a bridge script into the page.
 */
public class a_2 extends WebChromeClient {
    /** injectedName: the page's name for the scope; injectedCls: the class whose static methods it calls. */
    public a_2(String injectedName, Class injectedCls) {
    }
}
