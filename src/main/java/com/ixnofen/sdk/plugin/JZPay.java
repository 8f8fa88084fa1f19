/*
 * Gives callers one entry point for the pay plugin. init asks PluginFactory for the plugin and
 * falls back to SimpleDefaultPay, and pay, isSupport and getOrderExtension then forward to it.
 * Before init, pay does nothing, isSupport returns false and getOrderExtension returns null.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.JALROLIO;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultPay;

public class JZPay {
    private static JZPay instance  = null;
    private IPay payPlugin;
    
    private JZPay() {
    }
    /**
     * The instance is created on the first call and then returned on every later call, so every
     * caller shares the plugin that init chose.
     */
    public static JZPay getInstance() {
        if (instance == null) {
            instance = new JZPay();
        }
        return instance;
    }
    
    public String getOrderExtension()
    {
    	return payPlugin == null ? null : payPlugin.getOrderExtension();
    }
    
    public void init() {
        payPlugin = (IPay)PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PAY);
        // A null from initPlugin is replaced by the default, so after init payPlugin is never
        // null.
        if (payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }
    public boolean isSupport(String methodName) {
        return payPlugin == null? false:payPlugin.isSupportMethod(methodName);
    }
    
    /**
     * The plugin's pay is handed to JALROLIO.runOnMainThread; before init it is dropped silently.
     */
    public void pay(final PayParams info) {
        if (payPlugin != null) {
            JALROLIO.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    payPlugin.pay(info);
                }
            });
        }
    }
}
