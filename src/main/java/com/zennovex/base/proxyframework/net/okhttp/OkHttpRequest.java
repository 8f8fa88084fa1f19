/*
 * Implements form post, JSON post and query-string get on a single OkHttpClient, all funnelled
 * through enqueue. Each call returns at once, and the reply arrives later off the caller's thread.
 */
package com.zennovex.base.proxyframework.net.okhttp;

import com.zennovex.base.proxyframework.net.HttpRequest;
import com.zennovex.base.proxyframework.net.ICallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpRequest on OkHttp. Requests run asynchronously and the callback runs on OkHttp's thread: a
 * 2xx reply's body goes to onSuccess, another status to onFailure with that status, and no reply
 * to onFailure with -1 and the exception.
 */
public class OkHttpRequest implements HttpRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void post(String url, Map<String, String> params, ICallback callback) {
        // Each map entry becomes one URL-encoded form field; field order follows the map's
        // iteration, so a HashMap gives no fixed order.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    @Override
    public void post(String url, String params, ICallback callback) {
        // The string is sent as-is as a JSON body; nothing checks that it is valid JSON.
        enqueue(new Request.Builder().url(url).post(RequestBody.create(params, JSON)).build(), callback);
    }

    @Override
    public void get(String url, Map<String, String> params, ICallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url before anything is
        // queued; params are appended as encoded query parameters.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(httpUrl.build()).build(), callback);
    }

    private void enqueue(Request request, final ICallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully before the status check so a failure can quote it;
                // string() also closes the body.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    // For example, a 400 reply with body bad gives onFailure(400, "HTTP 400 bad").
                    callback.onFailure(response.code(), new IOException("HTTP " + response.code() + " " + body));
                }
            }
        });
    }
}
