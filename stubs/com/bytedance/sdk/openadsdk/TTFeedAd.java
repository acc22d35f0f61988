// Stand-in for the Pangle ad SDK's feed ad (com.bytedance.sdk.openadsdk.TTFeedAd): none is ever loaded.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
