package com.ixnofen.sdk;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.utils.Arrays;

public class XiaomiRole implements IRold {
    private static final String TAG = "XiaomiRole";
    /**
     * Compile-time constant, so debug logging is always on.
     */
    private static final boolean ISDBUG = true;
    public void debug(String msg){
        if(ISDBUG){
            Log.d(TAG,msg);
        }
    }
    private Activity context;
    public XiaomiRole(Activity context){
        this.context = context;
    }
    /**
     * Only role submission is advertised; the lookup uses Arrays.contain.
     */
    private String[] supportedMethods = {"submitGameRoleInfo"};

    @Override
    public boolean isSupportMethod(String py) {
        return Arrays.contain(supportedMethods,py);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo data) {
    }


}
