/*
 * Builds report forms and posts them to DataConstant URLs through HttpRequestPresenter, which must
 * already have an HttpRequest set by init. The Context passed to getInstance is not kept.
 */
package com.jalrolio.da;

import android.content.Context;

import com.zennovex.base.proxyframework.net.HttpRequestPresenter;
import com.zennovex.base.proxyframework.net.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the data reports to DataConstant.BASE_URL through HttpRequestPresenter.
 */
public class DataOperate {
    private static DataOperate instance;

    private DataOperate() {
    }

    public static DataOperate getInstance(Context context) {
        if (instance == null) {
            instance = new DataOperate();
        }
        return instance;
    }

    /**
     * 登录上报: the channel params with the IxnoFen userid.
     */
    public void reportlogin(String userid, Map<String, String> params, ICallback callback) {
        // Copies the params so adding userid leaves the caller's map unchanged; a userid key
        // already in params is overwritten.
        Map<String, String> report = new HashMap<String, String>(params);
        report.put("userid", userid);
        HttpRequestPresenter.getInstance().post(DataConstant.BASE_URL + DataConstant.OPERATE_REPORTLOGIN, report, callback);
    }

    /**
     * 支付状态上报: status 1 paid, 2 cancelled, 3 failed.
     */
    public void reportpaystatus(String orderId, int status, String message, final HCallBack callBack) {
        Map<String, String> report = new HashMap<String, String>();
        report.put("orderid", orderId);
        // The status travels as text, so 2 is sent as "2".
        report.put("status", String.valueOf(status));
        report.put("message", message);
        // Adapts the network callback to HCallBack and drops the reply body and the error, so the
        // caller learns only success or failure.
        HttpRequestPresenter.getInstance().post(DataConstant.BASE_URL + DataConstant.OPERATE_REPORTPAYSTATUS, report, new ICallback() {
            @Override
            public void onSuccess(String data) {
                callBack.success();
            }

            @Override
            public void onFailure(int errStatusCode, Throwable e) {
                callBack.fail();
            }
        });
    }
}
