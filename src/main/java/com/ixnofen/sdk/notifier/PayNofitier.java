/*
 * Pay outcome callback; every result names the order it concerns.
 */
package com.ixnofen.sdk.notifier;

public interface PayNofitier {
	void onSuccess(String orderID, String amount, String extension);

	void onFailed(String orderID, String code, String message);

	void onCancel(String orderID);
}
