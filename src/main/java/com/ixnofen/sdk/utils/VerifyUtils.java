/*
 * Builds a form of the type and the Gson order JSON, posts it through HttpRequestPresenter, and
 * maps the reply to JALROLIO's pay success or failure.
 */
package com.ixnofen.sdk.utils;

import com.google.gson.Gson;
import com.ixnofen.sdk.JALROLIO;
import com.ixnofen.sdk.PayParams;
import com.zennovex.base.proxyframework.net.HttpRequestPresenter;
import com.zennovex.base.proxyframework.net.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an order to a verify server; its verdict reaches the game through JALROLIO's pay callbacks.
 */
public class VerifyUtils {

	public static final String VERIFY_PAY = "pay";

	/**
	 * Posts the type and the order, as JSON, to url. A success reply reports the order paid with
	 * its total and the reply as extension; anything else reports it failed.
	 */
	public static void payVerify(String url, String type, final PayParams data) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("order", new Gson().toJson(data));
		HttpRequestPresenter.getInstance().post(url, params, new ICallback() {
			@Override
			public void onSuccess(String result) {
				// The amount is price times buyNum as text: 600 at 2 units gives "1200".
				JALROLIO.getInstance().onPaySuccess(data.getOrderID(),
						String.valueOf(data.getPrice() * data.getBuyNum()), result);
			}

			@Override
			public void onFailure(int code, Throwable t) {
				// The HTTP status, or -1 when OkHttpRequest gets no reply, becomes the failure
				// code, and t's message becomes the text.
				JALROLIO.getInstance().onPayFailed(data.getOrderID(), String.valueOf(code), t.getMessage());
			}
		});
	}
}
