/*
 * Keeps the push plugin PluginFactory builds from the config; it stays null before init, or when
 * no class is configured or it can't be built.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IPlugin;
import com.ixnofen.sdk.PluginFactory;

/**
 * Singleton front for the push plugin.
 */
public class JZPush {
    private static JZPush instance = null;

    /**
     * Typed as IPlugin, so only isSupportMethod is callable on it.
     */
    private IPlugin pushPlugin;

    private JZPush() {

    }

    public static JZPush getInstance() {
        if (instance == null) {
            instance = new JZPush();
        }
        return instance;
    }

    /**
     * Uses the type 3 plugin, if the config names one.
     */
    public void init() {
        pushPlugin = (IPlugin) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PUSH);
    }
}
