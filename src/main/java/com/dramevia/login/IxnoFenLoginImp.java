/*
 * Authenticates the user against the SDK's auth URL and keeps the returned user both in a static
 * field and in shared preferences. authIxnoFenService shows a progress dialog on the UI thread and
 * builds a JSON body from the SDK app id, pf and the caller's params. It posts that body, parses
 * the reply into UserInfo, stores it through setUserInfo and then reports to the callback.
 * getUserInfo checks the static cache first and falls back to the stored string, so it can return
 * a user from an earlier session until a new login replaces it.
 */
package com.dramevia.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnofen.sdk.JALROLIO;
import com.ixnofen.sdk.user.UserInfo;
import com.jalrolio.da.storage.SharedPreferencesHelper;
import com.jalrolio.da.tools.ProgressUtil;
import com.zennovex.base.proxyframework.net.HttpRequestPresenter;
import com.zennovex.base.proxyframework.net.ICallback;
import com.zennovex.base.proxyframework.net.ModelCallback;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IxnoFenLoginImp{
    private static final String KEY_USERINFO = "userInfo";
    /**
     * In-memory copy of the current user; once it is set, getUserInfo no longer reads preferences.
     */
    private static UserInfo sUserInfo;
    private static final String TAG = "IxnoFenLogin";
    private static final boolean ISDEBUG = false;
    /**
     * Static so the network callbacks can dismiss the dialog that authIxnoFenService showed; a
     * second call made before the first finishes replaces this reference.
     */
    static ProgressDialog progress=null;


    /**
     * Returns null when nothing is stored, and otherwise the cached or freshly parsed user.
     */
    public static UserInfo getUserInfo(Context context) {
        if (sUserInfo == null) {
            String userInfoString = (String) SharedPreferencesHelper.getInstance(context).get(KEY_USERINFO, "");
            if (userInfoString == null || "".equals(userInfoString)) {
                return null;
            }
            Gson gson = new Gson();
            sUserInfo = gson.fromJson(userInfoString, UserInfo.class);
        }
        // Reached only when Gson turns a non-empty string such as a JSON null into null; an empty
        // UserInfo is then cached, so later calls skip preferences.
        if (sUserInfo == null) {
            sUserInfo = new UserInfo();
        }
        return sUserInfo;
    }

    /**
     * Writes the static cache and the value under the same key that getUserInfo reads.
     */
    static void setUserInfo(Context context, UserInfo sUserInfo) {
        IxnoFenLoginImp.sUserInfo = sUserInfo;
        SharedPreferencesHelper.getInstance(context).put(KEY_USERINFO, sUserInfo);
    }

    static void debug(String v) {
        if (ISDEBUG) {
            Log.d(TAG, v);
        }
    }

    public static void authIxnoFenService(final Activity context, Map<String, String> params, final ModelCallback<UserInfo> modelCallback) {
        // The dialog is posted to the UI thread, and the request below starts without waiting for
        // it to appear.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress=ProgressUtil.show(context, "验证用户信息", "正在请求应用服务器,请稍候……", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkappid", JALROLIO.getInstance().getSdkAppId());
            jsonObject.put("pf", JALROLIO.getInstance().getPf());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Caller params are added after sdkappid and pf, so a key with either name overwrites the
        // SDK value.
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            try {
                jsonObject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonString = jsonObject.toString();
        debug("auth jsonString = " + jsonString);
        debug("URL =" + JALROLIO.getInstance().getAuthURL());

        // Both callbacks dismiss the shared dialog on the UI thread before they report to
        // modelCallback.
        HttpRequestPresenter.getInstance().post(JALROLIO.getInstance().getAuthURL(), jsonString, new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("onSuccess onSuccess result = " + result);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress!=null)
                            progress.dismiss();
                    }
                });
                UserInfo userInfo;
                Gson gson = new Gson();
                // A parse failure is reported with code -1, and the cached user is left unchanged.
                try {
                    userInfo = gson.fromJson(result, UserInfo.class);
                } catch (Exception e) {
                    modelCallback.onFailure(-1,e);
                    return;
                }

                setUserInfo(context, userInfo);
                modelCallback.onSuccess(userInfo);
            }

            @Override
            public void onFailure(int code, Throwable t) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress!=null)
                            progress.dismiss();
                    }
                });
                debug("onSuccess onFailure = " + t.getMessage());
                modelCallback.onFailure(code, t);
            }
        });
    }
}
