/*
 * User adapter whose constructor initialises the XiaomiSDK singleton with JALROLIO's SDKParams;
 * login, exit, switchLogin and isVerified are then passed to it with the stored Activity.
 */
package com.ixnofen.sdk;

import android.app.Activity;

import com.ixnofen.sdk.utils.Arrays;

public class XiaomiUser extends JZUserAdapter {
    private String[] supportedMethods = {"login","switchLogin","isRealNameAuthentication"};
    private Activity context;

    public XiaomiUser(final Activity context){
        this.context = context;
        // Constructing this adapter runs initSDK, which reports init success to JALROLIO immediately.
        XiaomiSDK.getInstance().initSDK(this.context,JALROLIO.getInstance().getSDKParams());
    }
    @Override
    public void login() {
        XiaomiSDK.getInstance().login(context);
    }

    @Override
    public void exit() {
        XiaomiSDK.getInstance().exit(context);
    }
    public void switchLogin() {
        XiaomiSDK.getInstance().switchLogin(context);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns true only for login, switchLogin and isRealNameAuthentication, matched through
        // Arrays.contain.
        return Arrays.contain(supportedMethods,methodName);
    }
    @Override
    public void isVerified() {
        XiaomiSDK.getInstance().isVerified(context);
    }
}
