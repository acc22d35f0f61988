// Stand-in for the Pangle ad SDK's settings (com.bytedance.sdk.openadsdk.TTAdConfig).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    TTAdConfig() {
    }

    public static class Builder {
        public Builder appName(String name) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
