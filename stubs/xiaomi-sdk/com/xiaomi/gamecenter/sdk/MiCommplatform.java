/*
 * Stand-in for the Xiaomi game SDK's MiCommplatform, a sign-in and billing service that can't be had
 * here. Sign-in fails before Init, then signs in one guest account with a fresh session id; pay
 * answers unpaid (-18004) to every purchase. Only a test's own call to setLoginCode or setPayCode
 * changes those answers. Results reach the listener on the UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final int LOGIN_FAILED = -1;
    private static final int PAY_UNPAID = -18004;
    private static MiCommplatform instance = new MiCommplatform(null);

    private final MiAppInfo appInfo;
    private final String guestUid = "guest-" + UUID.randomUUID().toString().substring(0, 8);
    private int loginCode;
    private int payCode = PAY_UNPAID;
    private MiBuyInfo lastBuyInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
        this.loginCode = appInfo == null ? LOGIN_FAILED : 0;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    /**
     * Answers from loginCode alone and shows no sign-in screen, unlike the Xiaomi SDK, which signs
     * the player in through its own interface.
     */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code = loginCode;
        final MiAccountInfo account = code == 0
                ? new MiAccountInfo(guestUid, UUID.randomUUID().toString(), "游客") : null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, account);
            }
        });
    }

    /**
     * Records buyInfo and answers payCode with no payment screen or charge, unlike the Xiaomi SDK.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        final int code = payCode;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    /** For tests: what Init was given, the last purchase, and the answers to give. */
    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiBuyInfo getLastBuyInfo() {
        return lastBuyInfo;
    }

    public void setLoginCode(int code) {
        loginCode = code;
    }

    public void setPayCode(int code) {
        payCode = code;
    }
}
