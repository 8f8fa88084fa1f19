/*
 * Static helpers for null-or-empty checks, meta-data lookup through PluginFactory, and channel ids
 * taken from asset file names.
 */
package com.ixnofen.sdk;

import android.content.Context;

import java.io.IOException;

public class SDKTools {

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * The manifest meta-data value as text, so a numeric value comes back as its digits; null when
	 * the key is absent.
	 */
	public static String getMetaData(Context context, String key) {
		Object value = PluginFactory.getInstance().getMetaData(context).get(key);
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * 广告渠道号: the id after the prefix in the name of an empty file in the assets root, as
	 * "ad_1001" gives "1001".
	 */
	public static String getAdChannel(Context context, String prefix) {
		return getChannelMark(context, prefix);
	}

	/**
	 * 逻辑渠道号, read the same way as the ad channel.
	 */
	public static String getLogicChannel(Context context, String prefix) {
		return getChannelMark(context, prefix);
	}

	/**
	 * Scans the asset root in listing order and returns the suffix of the first name that starts
	 * with the prefix, so with two matches only one is used; null when nothing matches or listing
	 * fails.
	 */
	private static String getChannelMark(Context context, String prefix) {
		try {
			for (String name : context.getAssets().list("")) {
				if (name.startsWith(prefix)) {
					return name.substring(prefix.length());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
