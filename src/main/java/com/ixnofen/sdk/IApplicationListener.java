/*
 * Lifecycle hooks a listener gets from the proxied Application; the tests expect attach before
 * create, then configuration change and terminate.
 */
package com.ixnofen.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle hooks that JALROLIO hands on from JZApplication to every listener named in
 * the meta-data.
 */
public interface IApplicationListener {

	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration config);

	void onTerminate();
}
