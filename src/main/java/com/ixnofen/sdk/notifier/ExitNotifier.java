/*
 * Exit outcome callback: success, or failure with code and message.
 */
package com.ixnofen.sdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String code, String message);
}
