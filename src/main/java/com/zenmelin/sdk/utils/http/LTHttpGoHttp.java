/*
 * Sends one HTTP request per call and reads the whole body into a string. Get_HttpString sends
 * either a form POST or a query-string GET and supports retries; Post_HttpString sends a JSON body
 * once with caching off. Both go through request, which sets timeouts, copies non-null headers and
 * writes any body with a fixed length. request treats a non-2xx code or an IOException as null.
 * The Context argument is not kept.
 */
package com.zenmelin.sdk.utils.http;

import android.content.Context;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Blocking HTTP calls over HttpURLConnection (UTF-8, 15 s connect and read timeouts). Each returns
 * the response body, or null when the request fails or the answer is not 2xx.
 */
public class LTHttpGoHttp {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int TIMEOUT_MS = 15000;

    public LTHttpGoHttp(Context context) {
    }

    /**
     * isPost: params is the raw form body; else a GET of url?params. Tried once more for each retry
     * while there is no answer.
     */
    public String Get_HttpString(String url, String params, boolean useCaches, boolean isPost, Map<String, String> header, int retry) {
        String result = null;
        // retry counts extra attempts. With retry 2 there are up to three requests, stopping at
        // the first non-null body, including an empty one. With a negative retry no request is
        // made and the result is null.
        for (int i = 0; i <= retry && result == null; i++) {
            if (isPost) {
                result = request(url, params, "application/x-www-form-urlencoded; charset=UTF-8", useCaches, header);
            } else {
                // Null or empty params leave url unchanged; otherwise params is appended after "?"
                // exactly as given, with no encoding.
                String getUrl = params == null || params.length() == 0 ? url : url + "?" + params;
                // A null body is what makes request send a GET.
                result = request(getUrl, null, null, useCaches, header);
            }
        }
        return result;
    }

    public String Post_HttpString(String url, String json, Map<String, String> header) {
        return request(url, json, "application/json; charset=UTF-8", false, header);
    }

    private String request(String url, String body, String contentType, boolean useCaches, Map<String, String> header) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(useCaches);
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    // Entries with a null key or value are skipped instead of being passed to
                    // setRequestProperty.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Any non-null body, even "", makes the request a POST; the method depends only on the
            // body.
            if (body != null) {
                byte[] bytes = body.getBytes(UTF_8);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                // The fixed length is the UTF-8 byte count, not the character count, so non-ASCII
                // text gets the correct Content-Length.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            // getResponseCode sends the request and waits for the answer; for an error code the
            // error body is never read.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                Logs.i("LTBaseSDKLog", " LTHttpGoHttp url = " + url + " responseCode = " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return new String(buffer.toByteArray(), UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logs.i("LTBaseSDKLog", " LTHttpGoHttp url = " + url + " e = " + e);
            return null;
        } finally {
            // disconnect runs on every path, including the early null return for a non-2xx code.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
