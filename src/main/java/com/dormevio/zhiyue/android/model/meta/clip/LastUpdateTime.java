/*
 * Holds a named timestamp that can only move forward through its setter, formats it for display,
 * and converts it to and from JSON through the app's JSON helpers.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;

public class LastUpdateTime {
    String name;
    long time;

    public LastUpdateTime() {
    }

    public LastUpdateTime(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // Ignores values that are not newer: with time 500, setTime(300) keeps 500 while
        // setTime(800) stores 800. The two-argument constructor assigns directly.
        if (time > this.time) {
            this.time = time;
        }
    }

    @Override
    public String toString() {
        return "更新于:" + DateUtils.format(time);
    }

    public static LastUpdateTime parserFromJsonString(String json) {
        // Blank input, or an IOException while parsing, gives null; the exception is only printed.
        if (StringUtils.isNotBlank(json)) {
            try {
                return JsonUtils.getObjectMapper().readValue(json, LastUpdateTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String toJsonString() throws ApiException {
        return JsonSerializer.toJson(this);
    }
}
