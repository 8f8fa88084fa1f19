/*
 * Loads two asset property files and the manifest meta-data, and turns a plug-in type number into
 * an object by reflection. loadPluginInfo must run before initPlugin, because until then the
 * config is empty and every type yields null. The plug-in constructor gets whatever context
 * JALROLIO holds at that moment. A missing or unreadable asset gives empty properties rather than
 * an error.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the plug-in config, the SDK params and the meta-data, and builds the plug-in that the
 * config names for each type.
 */
public class PluginFactory {

	/**
	 * Asset files: the plug-in config maps a plug-in type to a class name, the SDK params hold the
	 * channel settings.
	 */
	private static final String PLUGIN_CONFIG = "ixnofen_plugin_config.properties";
	private static final String SDK_PARAMS = "ixnofen_developer_config.properties";

	private static PluginFactory instance;

	private Properties pluginInfo = new Properties();

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	public void loadPluginInfo(Context context) {
		// Replaces the whole config, so a later call with other assets, as the tests make, drops
		// every earlier mapping.
		pluginInfo = loadAssetProperties(context, PLUGIN_CONFIG);
	}

	public SDKParams getSDKParams(Context context) {
		// Reads the asset again on each call and wraps it in a fresh SDKParams.
		return new SDKParams(loadAssetProperties(context, SDK_PARAMS));
	}

	/**
	 * The manifest meta-data, or an empty Bundle when there is none.
	 */
	public Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new Bundle();
	}

	/**
	 * Builds the class that the config names for this type through its (Activity) constructor,
	 * with the current Activity. Null when no class is named or it can't be built, so the caller's
	 * default applies.
	 */
	public Object initPlugin(int type) {
		// The key is the type's number as text, so type 5 looks up the property named 5.
		String className = pluginInfo.getProperty(String.valueOf(type));
		if (SDKTools.isNullOrEmpty(className)) {
			Log.d("FDSDK", "no plugin for type " + type);
			return null;
		}
		try {
			return Class.forName(className).getConstructor(Activity.class)
					.newInstance(JALROLIO.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Properties loadAssetProperties(Context context, String fileName) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(fileName)) {
			// The UTF-8 reader keeps non-ASCII values as written, and try-with-resources closes
			// the stream even when load fails.
			properties.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			Log.e("FDSDK", "can't read " + fileName, e);
		}
		return properties;
	}
}
