/*
 * Static delegate: init stores one HttpRequest for the whole process and every call forwards to
 * it, so calling post or get before init throws NullPointerException. A later init swaps the
 * implementation for all callers, as the tests do with a recording request.
 */
package com.zennovex.base.proxyframework.net;

import java.util.Map;

/**
 * Network request front: every call is handed to the implementation given to init.
 */
public class HttpRequestPresenter implements HttpRequest {
    private static HttpRequestPresenter instance = new HttpRequestPresenter();
    private static HttpRequest httpRequest;

    private HttpRequestPresenter() {
    }

    public static void init(HttpRequest request) {
        httpRequest = request;
    }

    public static HttpRequestPresenter getInstance() {
        return instance;
    }

    @Override
    public void post(String url, Map<String, String> params, ICallback callback) {
        httpRequest.post(url, params, callback);
    }

    @Override
    public void post(String url, String params, ICallback callback) {
        httpRequest.post(url, params, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, ICallback callback) {
        httpRequest.get(url, params, callback);
    }
}
