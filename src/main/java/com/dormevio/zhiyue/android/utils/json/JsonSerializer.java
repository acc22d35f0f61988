/*
 * Any failure from the shared mapper is rethrown as JsonSerializeException, carrying the original
 * message and cause.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.common.exception.JsonSerializeException;

/**
 * Writes beans as JSON with the mapper JsonUtils parses with.
 */
public class JsonSerializer {

    public static String toJson(Object object) throws JsonSerializeException {
        try {
            return JsonUtils.MAPPER.writeValueAsString(object);
        } catch (Exception e) {
            throw new JsonSerializeException(e.getMessage(), e);
        }
    }
}
