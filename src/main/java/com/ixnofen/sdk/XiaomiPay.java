/*
 * Payment adapter that hands each pay request, with the Activity from its constructor, to the
 * XiaomiSDK singleton; it claims support for every method name and supplies no order extension.
 */
package com.ixnofen.sdk;

import android.app.Activity;

public class XiaomiPay implements IPay {
    private Activity context;
    public XiaomiPay(Activity context){
        this.context = context;
    }
    @Override
    public void pay(PayParams data) {
        XiaomiSDK.getInstance().pay(context,data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }

}
