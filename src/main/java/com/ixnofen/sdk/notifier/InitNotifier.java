/*
 * SDK init outcome callback: success, or failure with code and message.
 */
package com.ixnofen.sdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String code, String message);
}
