/*
 * Opens an HttpURLConnection, applies the timeouts and any extra headers, and rejects statuses
 * outside 2xx. It then reads the whole body into memory and decodes it with the charset taken from
 * Content-Type. Every failure reaches the caller as HttpException, and the connection is always
 * disconnected.
 */
package com.dormevio.zhiyue.android.utils.http;

import org.apache.http.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Fetches the body of a plain URL (a page, a script, a CSS file) with a GET, outside the API's
 * request signing. Bodies are read as UTF-8 unless the response names another charset.
 */
public class ContentFetcher {

    /**
     * Applied separately to connecting and to each read, so a slow body can take longer than 15 s
     * in total.
     */
    static final int TIMEOUT_MS = 15000;

    public String fetch(String url) throws HttpException {
        return fetch(url, null);
    }

    /** GETs url with the given extra headers (may be null); any status other than 2xx fails. */
    public String fetch(String url, Map<String, String> headers) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // getResponseCode sends the request, so every header must already be set by this
            // point.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // Thrown inside the try but not an IOException, so it passes the catch below
                // unchanged.
                throw new HttpException("HTTP " + status + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // An unknown charset name makes toString throw UnsupportedEncodingException, an
                // IOException, so it ends as a fetch-failed HttpException.
                return out.toString(charsetOf(connection.getContentType()));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new HttpException("fetch failed: " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Example: "text/html; charset=\"GBK\"" splits at ';', the trimmed second part matches
     * regardless of case, and dropping the quotes gives GBK. No charset part, or a null header,
     * gives UTF-8.
     */
    static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    return p.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
