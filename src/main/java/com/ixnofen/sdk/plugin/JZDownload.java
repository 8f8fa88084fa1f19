/*
 * Keeps the download plugin that PluginFactory builds; before init, or when the config names no
 * class or the build fails, the field is null.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IPlugin;
import com.ixnofen.sdk.PluginFactory;

/**
 * Singleton front for the download plugin.
 */
public class JZDownload {
    private static JZDownload instance = null;

    private IPlugin downloadPlugin;

    private JZDownload() {

    }

    public static JZDownload getInstance() {
        if (instance == null) {
            instance = new JZDownload();
        }
        return instance;
    }

    /**
     * Uses the type 6 plugin, if the config names one.
     */
    public void init() {
        // Each call rebuilds the plugin, replacing any earlier one.
        downloadPlugin = (IPlugin) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_DOWNLOAD);
    }
}
