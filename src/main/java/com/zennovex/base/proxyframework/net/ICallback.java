/*
 * Receives a request's outcome: the raw reply text, or a status code and error.
 */
package com.zennovex.base.proxyframework.net;

/**
 * Callback function interface
 */
public interface ICallback {
    void onSuccess(String data);

    void onFailure(int errStatusCode, Throwable e);
}
