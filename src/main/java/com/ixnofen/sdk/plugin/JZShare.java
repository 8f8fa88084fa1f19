/*
 * Keeps the share plugin from PluginFactory; null until init, and still null after init when the
 * config lacks a class for type 4 or construction fails.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IPlugin;
import com.ixnofen.sdk.PluginFactory;

/**
 * Singleton front for the share plugin.
 */
public class JZShare {
    private static JZShare instance = null;

    private IPlugin sharePlugin;

    private JZShare() {

    }

    public static JZShare getInstance() {
        if (instance == null) {
            instance = new JZShare();
        }
        return instance;
    }

    /**
     * Uses the type 4 plugin, if the config names one.
     */
    public void init() {
        // A configured class that isn't an IPlugin throws ClassCastException here.
        sharePlugin = (IPlugin) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_SHARE);
    }
}
