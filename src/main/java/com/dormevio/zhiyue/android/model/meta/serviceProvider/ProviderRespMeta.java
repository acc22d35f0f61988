/*
 * Wraps a single ProviderMeta in data; it is null when no provider was filled.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The server's answer for one service provider.
 */
public class ProviderRespMeta {
    private ProviderMeta data;

    public ProviderMeta getData() {
        return data;
    }
}
