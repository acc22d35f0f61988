/*
 * Turns digest JSON into a map through the shared JsonUtils, wrapping any parse failure in
 * ApiRequestException.
 */
package com.dormevio.zhiyue.android.api.model.parser;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.util.Map;

/**
 * Reads the app digest (a JSON object of names to version strings).
 */
public class DigestParser {
    final JsonUtils json;

    public DigestParser(JsonUtils json) {
        this.json = json;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> parseMap(String digestJson) throws ApiRequestException {
        try {
            return (Map<String, String>) json.fromJson(digestJson, Map.class);
        } catch (Exception e) {
            throw new ApiRequestException("not a digest", e);
        }
    }
}
