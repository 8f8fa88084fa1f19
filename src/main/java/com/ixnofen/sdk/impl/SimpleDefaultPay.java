/*
 * Fallback pay plugin that supports every method name, sends each pay request to
 * VerifyUtils.payVerify with a fixed endpoint and VERIFY_PAY, and has no order extension.
 */
package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.utils.VerifyUtils;

public class SimpleDefaultPay implements IPay
{
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(PayParams info) {
		VerifyUtils.payVerify("http://order-test.example:88/getOrderId.php ", VerifyUtils.VERIFY_PAY, info);
	}

	@Override
	public String getOrderExtension() 
	{
		return null;
	}

}
