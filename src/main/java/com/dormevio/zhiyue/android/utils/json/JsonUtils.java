/*
 * Every parse method uses one static ObjectMapper. Any failure, whether bad JSON or null input, is
 * rethrown as ApiRequestException with the original message and cause.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

/**
 * Parses the server's JSON into the app's beans with one shared Jackson mapper; properties a bean
 * does not know are skipped.
 */
public class JsonUtils {

    /**
     * Configured once at class load; a Jackson mapper can be shared across threads as long as its
     * settings are not changed afterwards.
     */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Returns the shared instance itself, so reconfiguring it changes parsing here and in
     * JsonSerializer for the whole app.
     */
    public static ObjectMapper getObjectMapper() {
        return MAPPER;
    }

    public static <T> T fromJson(String json, Class<T> type) throws ApiRequestException {
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            throw new ApiRequestException(e.getMessage(), e);
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) throws ApiRequestException {
        try {
            // The collection type keeps the element class, so an array of objects with type X
            // parses into a List of X, not a List of maps.
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
        } catch (Exception e) {
            throw new ApiRequestException(e.getMessage(), e);
        }
    }

    /**
     * Parses a JSON object into a map of the given key and value types.
     */
    public static Map fromJson(String json, Class keyType, Class valueType) throws ApiRequestException {
        try {
            // Keys are converted from their JSON names to keyType, and values to valueType.
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructMapType(Map.class, keyType, valueType));
        } catch (Exception e) {
            throw new ApiRequestException(e.getMessage(), e);
        }
    }
}
