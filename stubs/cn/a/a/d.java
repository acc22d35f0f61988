// Stand-in for the JS-exposed static-method scope of SafeWebViewBridge (obfuscated cn.a.a.d): it exposes nothing.
package cn.a.a;

public class d {
}
