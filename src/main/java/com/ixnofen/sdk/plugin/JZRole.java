/*
 * Gives callers one entry point for the role plugin. init chooses the plugin from PluginFactory
 * and uses SimpleDefaltRole as the fallback. Unlike JZPay and JZUser, submitGameRoleInfo calls the
 * plugin directly on the caller's thread.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.SimpleDefaltRole;

public class JZRole {
    private static JZRole instance = null;
    
    private IRold roldPlugin;
    
    private JZRole() {
        
    }
    
    /**
     * The instance is created on the first call and then reused, so init only needs to run once
     * for every caller.
     */
    public static JZRole getInstance(){
        if (instance == null ){
            instance = new JZRole();
        }
        
        return instance;
    }
    
    public void init(){
        roldPlugin = (IRold)PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_ROLD);
        if (roldPlugin == null) {
            roldPlugin = new SimpleDefaltRole();
        }
    }
    
    public boolean isSupport(String methodName) {
        return roldPlugin == null?false:roldPlugin.isSupportMethod(methodName);
    }
    
    public void submitGameRoleInfo(RoleInfo info) {
        // Before init the submission is silently dropped.
        if (roldPlugin != null) {
            roldPlugin.submitGameRoleInfo(info);
        }
    }
}
