/*
 * Login is a two-stage flow: miLogin, then an exchange of the Xiaomi account for a UserInfo.
 * Payment first creates an order through IxnoFenPayImp, then starts miUniPay from the Base64 JSON
 * in that order's extension. Init is reported to JALROLIO straight away. Every outcome is relayed
 * as a JALROLIO callback, and login and payment results are also reported through DataOperate. All
 * entry points run on one lazily created singleton and take the Activity held by the calling
 * adapter.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;
import com.dramevia.login.IxnoFenLoginImp;
import com.dramevia.pay.IxnoFenPayImp;
import com.jalrolio.da.DataOperate;
import com.jalrolio.da.HCallBack;
import com.jalrolio.da.storage.SharedPreferencesHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zennovex.base.proxyframework.net.ICallback;
import com.zennovex.base.proxyframework.net.ModelCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges JALROLIO calls to MiCommplatform for login and payment, and relays each result back to
 * JALROLIO callbacks.
 */
public class XiaomiSDK {
    private static final String TAG = "XiaomiSDK";
    private static final boolean ISDEBUG= true;
    private static XiaomiSDK instance;
    private PayParams payParams;
    private XiaomiSDK(){

    }
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static XiaomiSDK getInstance(){
        if( instance == null ){
            instance = new XiaomiSDK();
        }
        return instance;
    }
    private void debug(String msg){
        if(ISDEBUG){
            Log.d(TAG,msg);
        }
    }
    private void parseSDKParams(SDKParams sdkParams) {
    }
    public void initSDK(Activity context,SDKParams sdkParams){
        parseSDKParams(sdkParams);
        initSDK(context);
    }

    /**
     * Reports init success to JALROLIO at once, with no call into MiCommplatform; the Xiaomi
     * platform itself is initialised in XiaomiApplication.onProxyCreate.
     */
    public void initSDK(Activity context) {
        debug("initSDK");
        JALROLIO.getInstance().onInitSuccess();
    }
    /**
     * Starts the Xiaomi login UI; the result arrives later in finishLoginProcess, and JALROLIO
     * hears of success only after the IxnoFen auth step in loadUserinfo.
     */
    public void login(final Activity context){
        debug("login");
        MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                debug("miLogin code="+code);
                // Code 0 continues to the account exchange, -12 becomes a cancel, and any other
                // code becomes a failure with an empty message and reason.
                switch(code) {
                    case 0:
                        loadUserinfo(context,miAccountInfo);
                        break;
                    case -12:
                        // login cancelled by the user
                        JALROLIO.getInstance().onLoginCancel();
                        break;
                    default:
                        JALROLIO.getInstance().onLoginFailed("","");
                        break;
                }
            }
        });

    }

    /**
     * Exchanges the Xiaomi uid, session and nickname for a IxnoFen UserInfo through the IxnoFen auth
     * service.
     */
    public void loadUserinfo(final Activity context, final MiAccountInfo miAccountInfo) {
        String uid = miAccountInfo.getUid();
        String session = miAccountInfo.getSessionId();
        String nikename = miAccountInfo.getNikename();
        // Holds the URL-encoded uid, session and nickname; the same map is sent to the auth
        // service and later to reportlogin.
        Map<String,String> parms = new HashMap<>();

        try {
            parms.put("uid", URLEncoder.encode(uid,"UTF-8"));
            parms.put("session",URLEncoder.encode(session,"UTF-8"));
            parms.put("name", URLEncoder.encode(nikename,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java platforms are required to support UTF-8, so this handler is not expected to
            // run.
            e.printStackTrace();
        }
        // Sends the encoded fields to the IxnoFen auth service; this callback, not the Xiaomi
        // code, decides the final login outcome.
        IxnoFenLoginImp.authIxnoFenService(context, parms, new ModelCallback<UserInfo>() {
            @Override
            public void onFailure(int i, Throwable throwable) {
                throwable.printStackTrace();
                // A network or server error ends the login here with a fixed failure message, and
                // no login report is sent.
                JALROLIO.getInstance().onLoginFailed("登录失败","服务器返回异常");
            }

            @Override
            public void onSuccess(UserInfo model) {
                // A successful response without a body is treated as a failed login.
                if(model == null ){
                    JALROLIO.getInstance().onLoginFailed("userinfo == null","");
                }else{
                    // UserInfo is cached under "userInfo" before JALROLIO hears of the success.
                    SharedPreferencesHelper.getInstance(context).put("userInfo",model);
                    JALROLIO.getInstance().onLoginSuccess(model);
                    // Reports the login with the new user id and the same parameter map; the
                    // result is only logged, so a failed report does not undo the success already
                    // sent.
                    DataOperate.getInstance(context).reportlogin(model.getUserid(), parms, new ICallback() {
                        @Override
                        public void onSuccess(String model) {
                            debug("reportlogin success result="+model);
                        }

                        @Override
                        public void onFailure(int i, Throwable throwable) {
                            debug("reportlogin fail ="+throwable.getMessage());
                        }
                    });
                }
            }
        });
    }
    public void switchLogin(Activity context){
    }
    public void pay(final Activity context, final PayParams payParams){
        debug("pay");
        // Two steps: create a IxnoFen order for the current user, then start Xiaomi payment from
        // the data in that order's extension. The user id is read before the request is sent, so a
        // logged-in user is assumed.
        IxnoFenPayImp.createOrderId(context, payParams, IxnoFenLoginImp.getUserInfo(context).getUserid(), new ModelCallback<JZOrder>() {
            @Override
            public void onFailure(int i, Throwable throwable) {
                // Order creation failed, so the failure carries the caller's order id, since no
                // cpOrderId exists yet.
                throwable.printStackTrace();
                JALROLIO.getInstance().onPayFailed(payParams.getOrderID(),"支付失败","创建订单失败");
            }

            @Override
            public void onSuccess(final JZOrder jzOrder) {
                // A missing order or an empty extension fails with empty strings and the caller's
                // order id, before any decoding.
                if(jzOrder == null){
                    JALROLIO.getInstance().onPayFailed(payParams.getOrderID(),"","");
                }else if(jzOrder.getExtension() == null || "".equals(jzOrder.getExtension())){
                    JALROLIO.getInstance().onPayFailed(payParams.getOrderID(),"","");
                }else{
                    // The extension is Base64 of a JSON object; new String turns the decoded bytes
                    // into text with the platform default charset.
                    byte[] decode = Base64.decode(jzOrder.getExtension(), Base64.DEFAULT);
                    String json = new String(decode);
                    debug("json="+json);
                    // Each of these is either overwritten by the parse below or the method returns
                    // first, so the defaults never reach MiBuyInfo.
                    String CpOrderId = "";
                    int Amount = 0;
                    String Balance = "";
                    String GameVip = "";
                    String Level = "";
                    String PartyName = "";
                    String RoleName = "";
                    String RoleID = "";
                    String ServerName = "";
                    // Keys are case-sensitive: cpOrderId and amount are lower-case, the rest
                    // capitalised. A missing key or a non-numeric amount fails the pay with the
                    // caller's order id, and no Xiaomi payment starts.
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        CpOrderId = jsonObject.getString("cpOrderId");
                        // getInt also accepts a numeric string, so both 600 and "600" give 600,
                        // and a fractional value such as 6.5 is cut to 6.
                        Amount = jsonObject.getInt("amount");
                        Balance = jsonObject.getString("Balance");
                        GameVip = jsonObject.getString("GameVip");
                        Level = jsonObject.getString("Level");
                        PartyName = jsonObject.getString("PartyName");
                        RoleName = jsonObject.getString("RoleName");
                        RoleID = jsonObject.getString("RoleID");
                        ServerName = jsonObject.getString("ServerName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        JALROLIO.getInstance().onPayFailed(payParams.getOrderID(),"","");
                        return;
                    }
                    debug("CpOrderId="+CpOrderId);
                    debug("Amount="+Amount);
                    debug("Balance="+Balance);
                    debug("GameVip="+GameVip);
                    debug("Level="+Level);
                    debug("PartyName="+PartyName);
                    debug("RoleName="+RoleName);
                    debug("RoleID="+RoleID);
                    debug("ServerName="+ServerName);

                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    miBuyInfo.setCpOrderId(CpOrderId);
                    // The CP user info field gets the fixed text cpUserInfo on every order, not a
                    // value from the order.
                    miBuyInfo.setCpUserInfo("cpUserInfo");
                    miBuyInfo.setAmount(Amount);
                    // Keys here differ from the JSON keys: GameVip goes under vip, Level under lv
                    // and RoleID under roleId, and the other names just start lower-case.
                    Bundle mBundle = new Bundle();
                    //balance 用户游戏内剩余余额
                    //vip 用户VIP等级
                    //lv 用户游戏等级
                    //partyName 用户所属帮派
                    mBundle.putString("balance", Balance);
                    mBundle.putString("vip", GameVip);
                    mBundle.putString("lv", Level);
                    mBundle.putString("partyName", PartyName);
                    //roleName 用户所拥有的角色
                    //roleId 用户所拥有的角色id
                    //serverName 用户所在服务器
                    mBundle.putString("roleName", RoleName);
                    mBundle.putString("roleId", RoleID);
                    mBundle.putString("serverName", ServerName);
                    miBuyInfo.setExtraInfo(mBundle);

                    // CpOrderId is assigned more than once, so the listener below cannot capture
                    // it; this final copy is the order id its callbacks use.
                    final String finacporderid = CpOrderId;
                    // Opens Xiaomi payment; finishPayProcess later receives one code and maps it
                    // to a status report and a JALROLIO callback.
                    MiCommplatform.getInstance().miUniPay(context, miBuyInfo, new OnPayProcessListener() {

                        @Override
                        public void finishPayProcess(int code) {
                            debug("miUniPay finishPayProcess code="+code);
                            // -18006 only shows a toast. Unlisted codes produce no JALROLIO callback
                            // and no status report. Report codes are 1 for paid, 2 for cancelled
                            // and 3 for failed.
                            switch (code) {
                                case -18006:
                                    // The toast is posted through runOnUiThread so it shows on the
                                    // UI thread whichever thread runs finishPayProcess.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context,"操作正在进行中",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    break;
                                case -18004:
                                    // Failure reports status 3 before notifying JALROLIO, while
                                    // the cancel branch below notifies first and reports second.
                                    reportPayStatus(context,3,finacporderid);
                                    JALROLIO.getInstance().onPayFailed(finacporderid,"","");
                                    break;
                                case -18003:
                                    JALROLIO.getInstance().onPayCancle(finacporderid);
                                    reportPayStatus(context,2,finacporderid);
                                    break;
                                case 0:
                                    reportPayStatus(context,1,finacporderid);
                                    // onPaySuccess receives the cpOrderId, the caller's order id
                                    // and the extension still in its Base64 form, as captured in
                                    // jzOrder.
                                    JALROLIO.getInstance().onPaySuccess(finacporderid,payParams.getOrderID(),jzOrder.getExtension());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                }
            }
        });
    }
    /**
     * The report outcome is only logged; it never reaches JALROLIO.
     */
    private void reportPayStatus(Activity activity, int reportCode,String sdkOrderId) {
        // Sends the status for sdkOrderId, which every caller passes as the cpOrderId from the
        // order extension, with an empty third argument.
        DataOperate.getInstance(activity).reportpaystatus(sdkOrderId ,reportCode ,"" ,new HCallBack(){
            @Override
            public void success() {
                debug("reportpaystatus success" );
            }

            @Override
            public void fail() {
                debug("reportpaystatus fail" );
            }
        });
    }

    /**
     * Reports exit success at once, without any MiCommplatform call.
     */
    public void exit(Activity context){
        debug("exit");
        JALROLIO.getInstance().onExitSuccess();
    }
    public void isVerified(Activity context){
    }



    public boolean isInited() {
        return false;
    }

}
