/*
 * Application-level hooks for the Xiaomi channel. When the proxy attaches a base context,
 * HttpRequestPresenter gets an OkHttp-backed request implementation. When the proxy is created,
 * MiCommplatform is initialised with the appId and appKey from JALROLIO's SDKParams. The
 * configuration-change and terminate hooks only log.
 */
package com.ixnofen.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.zennovex.base.proxyframework.net.HttpRequestPresenter;
import com.zennovex.base.proxyframework.net.okhttp.OkHttpRequest;

public class XiaomiApplication implements IApplicationListener {
    private static final String TAG = "XiaomiApplication";

    @Override
    public void onProxyCreate() {
        Log.d(TAG, "onProxyCreate");
        SDKParams sdkParams = JALROLIO.getInstance().getSDKParams();
        String appId = sdkParams.getString("appId");
        String appKey = sdkParams.getString("appKey");
        Log.d(TAG, "appId=" + appId);
        // Only whether appKey is present is logged, as *** or null; the key itself never reaches
        // the log.
        Log.d(TAG, "appKey=" + (appKey != null ? "***" : null));
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        //MiCommplatform.Init()在Application的OnCreate中调用
        MiCommplatform.Init(JALROLIO.getInstance().getApplication(), appInfo);
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.d(TAG, "onProxyAttachBaseContext");
        //初始化HttpRequestPresenter
        HttpRequestPresenter.init(new OkHttpRequest());
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        Log.d(TAG, "onProxyConfigurationChanged");
    }

    @Override
    public void onTerminate() {
        Log.d(TAG, "onTerminate");
    }
}
