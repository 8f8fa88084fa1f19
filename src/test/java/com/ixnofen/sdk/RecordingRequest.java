/*
 * Acts as the HttpRequest under test: every post or get goes through recorded, which passes
 * localhost requests to a live OkHttpRequest and logs the rest into calls as "url params",
 * answering them from reply. Tests turn offline on to capture localhost requests too, and set
 * reply to unreadable text or null to force failures.
 */
package com.ixnofen.sdk;

import com.zennovex.base.proxyframework.net.HttpRequest;
import com.zennovex.base.proxyframework.net.ICallback;
import com.zennovex.base.proxyframework.net.okhttp.OkHttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hands requests to the server replacement on this machine to OkHttp; records the others (the fixed
 * addresses) and answers them itself, so no test reaches those.
 */
class RecordingRequest implements HttpRequest {
    /**
     * Synchronized because posts may arrive from threads other than the test's while the test
     * thread reads the list.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** The answer to recorded requests; null fails them. */
    String reply = "{}";
    /** Records and answers the requests to this machine too. */
    boolean offline;
    private final HttpRequest net = new OkHttpRequest();

    @Override
    public void post(String url, Map<String, String> params, ICallback callback) {
        if (!recorded(url, params, callback)) {
            net.post(url, params, callback);
        }
    }

    @Override
    public void post(String url, String params, ICallback callback) {
        if (!recorded(url, params, callback)) {
            net.post(url, params, callback);
        }
    }

    @Override
    public void get(String url, Map<String, String> params, ICallback callback) {
        if (!recorded(url, params, callback)) {
            net.get(url, params, callback);
        }
    }

    /**
     * A Map is recorded through its toString, which prints key=value pairs, so tests search for
     * substrings such as userid=100001. The callback runs on the calling thread before post
     * returns.
     */
    private boolean recorded(String url, Object params, ICallback callback) {
        if (!offline && url.startsWith("http://localhost")) {
            return false;
        }
        calls.add(url + " " + params);
        if (reply != null) {
            callback.onSuccess(reply);
        } else {
            // PayTest sees this failure as "pay failed cp-7 500 refused".
            callback.onFailure(500, new IOException("refused"));
        }
        return true;
    }
}
