package com.ixnofen.sdk;

import android.content.Intent;

/**
 * JALROLIO forwards each of these calls to every registered callback, in the order the callbacks were
 * added.
 */
public interface IActivityCallback {

	//Activity的生命周期
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
	void onCreate();
	void onDestroy();
	void onNewIntent(Intent intent);
	void onPause();
	void onRestart();
	void onResume();
	void onStart();
	void onStop();
}
