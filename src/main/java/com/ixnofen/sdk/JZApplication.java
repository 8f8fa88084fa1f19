package com.ixnofen.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class JZApplication extends Application {

	/**
	 * super must run first so the base context exists before JALROLIO loads plugin info and
	 * application listeners from it.
	 */
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		JALROLIO.getInstance().onAppAttachBaseContext(this, base);
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		JALROLIO.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	/**
	 * onAppCreate records this application. getADChannel and getLogicChannel later read it.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		JALROLIO.getInstance().onAppCreate(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		JALROLIO.getInstance().onTerminate(this);
	}

}
