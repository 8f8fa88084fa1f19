/*
 * Creates a server-side order for a purchase before payment. createOrderId shows a progress dialog
 * and copies role details and order details from PayParams into two nested JSON objects. It wraps
 * them with the SDK app id, pf and user id, and posts the result to the order URL. The reply is
 * parsed into a JZOrder and passed to the callback. Every outcome, whether success, empty reply,
 * parse error, network failure or an exception while building the request, dismisses the dialog
 * and reports to orderResult.
 */
package com.dramevia.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnofen.sdk.JALROLIO;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.order.JZOrder;
import com.jalrolio.da.tools.ProgressUtil;
import com.zennovex.base.proxyframework.net.HttpRequestPresenter;
import com.zennovex.base.proxyframework.net.ICallback;
import com.zennovex.base.proxyframework.net.ModelCallback;

import org.json.JSONObject;

public class IxnoFenPayImp {
    /**
     * When true, debug writes the full request and response bodies to logcat under TAG.
     */
    private static final boolean ISDEBUG = true;
    private static final String TAG = "IxnoFenPay";

    public static void debug(String v) {
        if (ISDEBUG) {
            Log.d(TAG, v);
        }
    }

    public static void createOrderId(final Activity mActivity,final PayParams data,String userId,final ModelCallback<JZOrder> orderResult){
        // The dialog is shown on the calling thread with no runOnUiThread, unlike the login flow.
        ProgressDialog progress=ProgressUtil.show(mActivity, "创建订单", "正在请求应用服务器,请稍候……", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        try {
            JSONObject roleInfoJSONObject = new JSONObject();
            //区服ID
            roleInfoJSONObject.put("ServerID", data.getServerId());
            roleInfoJSONObject.put("ServerName", data.getServerName());
            //角色ID
            roleInfoJSONObject.put("RoleID", data.getRoleId());
            //角色名字
            roleInfoJSONObject.put("RoleName", data.getRoleName());
            //角色等级
            roleInfoJSONObject.put("UserLevel", data.getRoleLevel());
            //VIP等级
            roleInfoJSONObject.put("VipLevel", data.getVip());
            //角色当前游戏币
            roleInfoJSONObject.put("GameBalance", data.getCoinNum());

            JSONObject orderInfoJSONObject = new JSONObject();
            //CP订单号
            orderInfoJSONObject.put("CpOrderID", data.getOrderID());
            //商品id
            orderInfoJSONObject.put("GoodsID", data.getProductId());
            //商品名称
            orderInfoJSONObject.put("GoodsName", data.getProductName());
            //商品数量
            orderInfoJSONObject.put("Count", data.getBuyNum());
            //商品总价格
            orderInfoJSONObject.put("Amount", data.getPrice() * data.getBuyNum());
            //附加字段
            orderInfoJSONObject.put("ExtrasParams", data.getExtension());

            // The top-level body holds the identity fields next to the roleInfo and orderInfo
            // objects built above.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sdkappid", JALROLIO.getInstance().getSdkAppId());
            jsonObject.put("pf", JALROLIO.getInstance().getPf());
            //用户ID
            jsonObject.put("userid", userId);
            jsonObject.put("roleInfo", roleInfoJSONObject);
            jsonObject.put("orderInfo", orderInfoJSONObject);
            String requestJson = jsonObject.toString();
            debug("The order request is " + requestJson);
            HttpRequestPresenter.getInstance().post(JALROLIO.getInstance().getOrderURL(), requestJson, new ICallback() {
                @Override
                public void onSuccess(String result) {
                    progress.dismiss();
                    debug("createOrderId result=" + result);
                    // A null or empty reply is reported as failure code -1 without a parse
                    // attempt.
                    if (result != null && !"".equals(result)) {
                        Gson gson = new Gson();
                        try {
                            // A Gson error is reported with code -1 together with the exception.
                            JZOrder jzOrder = gson.fromJson(result, JZOrder.class);
                            orderResult.onSuccess(jzOrder);
                        } catch (Exception e) {
                            e.printStackTrace();
                            orderResult.onFailure(-1,e);
                        }

                    } else {
                        orderResult.onFailure(-1, new RuntimeException("Sdk_orderid == null"));
                    }
                }

                @Override
                public void onFailure(int code, Throwable t) {
                    progress.dismiss();
                    debug("createOrderId code="+code+t.getMessage());
                    orderResult.onFailure(code, t);
                }
            });

        } catch (Exception e) {
            // Catches errors from building the JSON and anything thrown by the post call itself,
            // and reports -1 before it dismisses the dialog.
            e.printStackTrace();
            orderResult.onFailure(-1,e);
            progress.dismiss();
        }
    }
}
