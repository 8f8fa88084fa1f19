package com.zennovex.base.proxyframework.net;

import java.util.Map;

/**
 * Network request interface
 * Implement POST request and GET request
 */
public interface HttpRequest {
    void post(String url, Map<String, String> params, ICallback callback);
    /**
     * Takes the parameters as a single string rather than key-value pairs.
     */
    void post(String url, String params, ICallback callback);

    void get(String url, Map<String,String> params, ICallback callback);
}
