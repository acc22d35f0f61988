// Stand-in for OkHttpUtil's HttpInfo (com.okhttplib.HttpInfo, obfuscated a_2): one request and its answer.
package com.okhttplib;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    /** Result codes: the callers read 1 as success and 2 and 4 as a lost network. */
    public static final int SUCCESS = 1;
    public static final int NO_NETWORK = 2;
    public static final int FAILURE = 3;
    public static final int TIMEOUT = 4;

    final String url;
    final Map<String, String> params;
    final Map<String, String> heads;
    final String json;
    int retCode;
    String retDetail;
    String message;
    Throwable error;
    Object data;

    a_2(Builder builder) {
        url = builder.url;
        params = builder.params;
        heads = builder.heads;
        json = builder.json;
    }

    /** Whether the request got a 2xx answer that parsed. */
    public boolean awm() {
        return retCode == SUCCESS;
    }

    /** The answer's body text. */
    public String awn() {
        return retDetail;
    }

    /** What went wrong, when awm() is false. */
    public String awq() {
        return message;
    }

    public Throwable getError() {
        return error;
    }

    public int getRetCode() {
        return retCode;
    }

    /** The body parsed into the callback's parserResultBean()/parserResultListOrMap() type. */
    public Object getData() {
        return data;
    }

    public static class Builder {
        String url;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> heads = new LinkedHashMap<>();
        String json;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** A query parameter (GET) or form field (POST). */
        public Builder addParam(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addParams(Map<String, String> values) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder addHead(String key, String value) {
            heads.put(key, value);
            return this;
        }

        /** A JSON body for POST, sent instead of the form fields. */
        public Builder addParamJson(String json) {
            this.json = json;
            return this;
        }

        public a_2 build() {
            return new a_2(this);
        }
    }
}
