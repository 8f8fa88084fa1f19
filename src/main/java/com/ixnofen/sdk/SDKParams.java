/*
 * Read-only view over the channel settings Properties; getInt uses Integer.parseInt, so an absent
 * or non-numeric key throws NumberFormatException.
 */
package com.ixnofen.sdk;

import java.util.Properties;

/**
 * 渠道配置, the SDK params file that PluginFactory reads from the assets.
 */
public class SDKParams {

	private Properties params;

	public SDKParams(Properties params) {
		this.params = params;
	}

	public boolean contains(String key) {
		return params.containsKey(key);
	}

	/**
	 * Null when the key is absent.
	 */
	public String getString(String key) {
		return params.getProperty(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(params.getProperty(key));
	}
}
