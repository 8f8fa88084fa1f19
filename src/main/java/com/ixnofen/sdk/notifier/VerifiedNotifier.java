/*
 * Real-name check result: verified flag, age and a result text.
 */
package com.ixnofen.sdk.notifier;

public interface VerifiedNotifier {
	void onSuccess(boolean isVerified, int age, String result);
}
