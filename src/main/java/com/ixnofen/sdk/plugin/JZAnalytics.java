/*
 * Holds the analytics plugin built from the config. init must run first, and when no class is
 * configured or the build fails the field stays null.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IAnalytics;
import com.ixnofen.sdk.PluginFactory;

/**
 * Singleton front for the analytics plugin.
 */
public class JZAnalytics {
    /**
     * Created lazily on the first getInstance, with no locking.
     */
    private static JZAnalytics instance = null;

    private IAnalytics analyticsPlugin;

    private JZAnalytics() {

    }

    public static JZAnalytics getInstance() {
        if (instance == null) {
            instance = new JZAnalytics();
        }
        return instance;
    }

    /**
     * Uses the type 5 plugin, if the config names one.
     */
    public void init() {
        analyticsPlugin = (IAnalytics) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_ANALYTICS);
    }
}
