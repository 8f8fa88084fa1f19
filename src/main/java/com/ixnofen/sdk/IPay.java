package com.ixnofen.sdk;

/**
 * 支付接口
 * @description IPay
 */
public interface IPay extends IPlugin {

	/**
	 * 接口类型
	 */
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;

	/**
	 * 支付
	 */
	void pay(PayParams data);

	/**
	 * 订单扩展字段
	 */
	String getOrderExtension();
}
