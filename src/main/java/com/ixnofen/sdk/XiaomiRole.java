/*
 * Role adapter that keeps the Activity from its constructor and answers support queries from a
 * one-entry list.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.utils.Arrays;

public class XiaomiRole implements IRold {
    private static final String TAG = "XiaomiRole";
    private static final boolean ISDEBUG = true;
    /**
     * Logs msg under the XiaomiRole tag whenever the constant ISDEBUG is true, as it is here.
     */
    public void debug(String msg){
        if(ISDEBUG){
            Log.d(TAG,msg);
        }
    }
    private Activity context;
    public XiaomiRole(Activity context){
        this.context = context;
    }
    private String[] supportedMethods = {"submitGameRoleInfo"};

    @Override
    public boolean isSupportMethod(String methodName) {
        // Checks methodName against the single entry submitGameRoleInfo through the project's
        // Arrays.contain helper.
        return Arrays.contain(supportedMethods,methodName);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo data) {
    }


}
