// Stand-in for OkHttpUtil (com.okhttplib.OkHttpUtil, obfuscated b_2): sends requests on OkHttp, parses the
// answer on the worker thread and hands it to the callback on the main thread.
package com.okhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.okhttplib.a.e;
import com.okhttplib.e.ExceptionInterceptor;
import com.okhttplib.e.ResultInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class b_2 {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final List<ResultInterceptor> resultInterceptors = new CopyOnWriteArrayList<>();
    private static final List<ExceptionInterceptor> exceptionInterceptors = new CopyOnWriteArrayList<>();
    private static volatile OkHttpClient client = new OkHttpClient();

    private final Object tag;

    private b_2(Object tag) {
        this.tag = tag;
    }

    /** Starts the set-up that the app runs once at start (init(Context)). */
    public static Builder b(Context context) {
        return new Builder(context);
    }

    /** The requests of one caller (an activity, a model): tag marks them. */
    public static b_2 getDefault(Object tag) {
        return new b_2(tag);
    }

    /** GET info's url with its params as the query. */
    public void doGetAsync(a_2 info, e<?> callback) {
        HttpUrl.Builder url = HttpUrl.get(info.url).newBuilder();
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url.build()), info, callback);
    }

    /** POST info's params as a form, or its JSON body when it has one. */
    public void doPostAsync(a_2 info, e<?> callback) {
        RequestBody body;
        if (info.json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), info.json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : info.params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        send(new Request.Builder().url(info.url).post(body), info, callback);
    }

    private void send(Request.Builder request, final a_2 info, final e<?> callback) {
        for (Map.Entry<String, String> head : info.heads.entrySet()) {
            request.header(head.getKey(), head.getValue());
        }
        client.newCall(request.tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                boolean offline = error instanceof UnknownHostException || error instanceof ConnectException;
                fail(info, offline ? a_2.NO_NETWORK : error instanceof SocketTimeoutException ? a_2.TIMEOUT : a_2.FAILURE,
                        String.valueOf(error.getMessage()), error);
                deliver(info, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    info.retDetail = body.string();
                }
                if (!response.isSuccessful()) {
                    fail(info, a_2.FAILURE, "HTTP " + response.code(), null);
                } else {
                    try {
                        info.data = parse(info.retDetail, callback);
                        info.retCode = a_2.SUCCESS;
                    } catch (IOException error) {
                        fail(info, a_2.FAILURE, String.valueOf(error.getMessage()), error);
                    }
                }
                deliver(info, callback);
            }
        });
    }

    private static void fail(a_2 info, int code, String message, Throwable error) {
        info.retCode = code;
        info.message = message;
        info.error = error;
    }

    private static Object parse(String body, e<?> callback) throws IOException {
        Class bean = callback.parserResultBean();
        if (bean == null) {
            return null;
        }
        Class holder = callback.parserResultListOrMap();
        if (bean == String.class && holder == null) {
            return body;
        }
        TypeFactory types = MAPPER.getTypeFactory();
        if (holder == List.class) {
            return MAPPER.readValue(body, types.constructCollectionType(List.class, bean));
        }
        if (holder == Map.class) {
            return MAPPER.readValue(body, types.constructMapType(Map.class, String.class, bean));
        }
        return MAPPER.readValue(body, bean);
    }

    private static void deliver(a_2 info, final e<?> callback) {
        a_2 result = info;
        if (result.awm()) {
            for (ResultInterceptor interceptor : resultInterceptors) {
                result = interceptor.intercept(result);
            }
            callback.memery(result);
        } else {
            for (ExceptionInterceptor interceptor : exceptionInterceptors) {
                result = interceptor.intercept(result);
            }
        }
        final a_2 answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callback.onResponse(answer);
            } catch (IOException error) {
                throw new UncheckedIOException(error);
            }
        });
    }

    /** OkHttpUtil's init builder; the download settings are kept by no downloader in this stand-in. */
    public static class Builder {
        private final Context context;
        private final OkHttpClient.Builder okHttp = new OkHttpClient.Builder();

        Builder(Context context) {
            this.context = context;
        }

        /** Connect timeout, seconds. */
        public Builder iw(int seconds) {
            okHttp.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        /** Read timeout, seconds. */
        public Builder iy(int seconds) {
            okHttp.readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        /** Write timeout, seconds. */
        public Builder ix(int seconds) {
            okHttp.writeTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        /** Cache size, bytes. */
        public Builder iv(int bytes) {
            okHttp.cache(new Cache(new File(context.getCacheDir(), "okhttp"), bytes));
            return this;
        }

        /** Concurrent downloads. */
        public Builder iB(int count) {
            return this;
        }

        /** Retries per failed download. */
        public Builder iA(int count) {
            return this;
        }

        /** Download again a file already downloaded. */
        public Builder dH(boolean again) {
            return this;
        }

        /** Report every download error. */
        public Builder dI(boolean report) {
            return this;
        }

        /** Notify download progress. */
        public Builder dG(boolean notify) {
            return this;
        }

        /** Download folder. */
        public Builder qC(String path) {
            return this;
        }

        public Builder a(ResultInterceptor interceptor) {
            resultInterceptors.add(interceptor);
            return this;
        }

        public Builder a(ExceptionInterceptor interceptor) {
            exceptionInterceptors.add(interceptor);
            return this;
        }

        public Builder a(CookieJar cookieJar) {
            okHttp.cookieJar(cookieJar);
            return this;
        }

        /** Makes the configured client the one every request goes through. */
        public void awA() {
            client = okHttp.build();
        }
    }
}
