package com.pelmerio.teachers.Utils;

import android.text.TextUtils;

import com.custom.calendarview.SPUtils;
import com.elvishew.xlog.XLog;
import com.pelmerio.teachers.activity.ZJApplication;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends every request of the app through one shared OkHttpClient. Credentials go as
 * "Authorization: Basic <token>": the token given to doPost, or the saved "token" for doGet.
 * The Java system property teacher.api.base (e.g. http://127.0.0.1:8080), when set, sends each
 * request to that server instead, keeping its path and query.
 */
public class OkHttp3Utils {

    private static final String API_BASE_PROPERTY = "teacher.api.base";

    private static OkHttp3Utils okHttp3Utils = null;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    private OkHttp3Utils() {
    }

    public static OkHttp3Utils getInstance() {
        if (okHttp3Utils == null) {
            synchronized (OkHttp3Utils.class) {
                if (okHttp3Utils == null) {
                    okHttp3Utils = new OkHttp3Utils();
                }
            }
        }
        return okHttp3Utils;
    }

    /**
     * GET with the saved token, when there is one.
     */
    public static void doGet(String url, GsonObjectCallback callback) {
        Request.Builder builder = new Request.Builder().url(target(url)).get();
        String token = SPUtils.readString(ZJApplication.getContext(), "token");
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Basic " + token);
        }
        XLog.d("GET " + url);
        client.newCall(builder.build()).enqueue(callback);
    }

    /**
     * POST of the form params (none when null) with the given Base64 credential.
     */
    public void doPost(String url, String token, Map<String, String> params, GsonObjectCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(target(url)).post(form.build());
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Basic " + token);
        }
        XLog.d("POST " + url);
        client.newCall(builder.build()).enqueue(callback);
    }

    /**
     * The URL to call: unchanged, or moved to teacher.api.base's scheme, host and port.
     */
    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String base = System.getProperty(API_BASE_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return httpUrl;
        }
        HttpUrl baseUrl = HttpUrl.get(base);
        return httpUrl.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();
    }
}
