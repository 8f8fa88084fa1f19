/*
 * Fallback role plugin that reports support for every method name; when role info is submitted it
 * ignores the RoleInfo and only shows a fixed long toast on the main thread.
 */
package com.ixnofen.sdk.impl;

import android.widget.Toast;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.JALROLIO;
import com.ixnofen.sdk.RoleInfo;

public class SimpleDefaltRole implements IRold {

	/**
	 * Shows the tip on the main thread; SimpleDefaultUser uses it too.
	 */
	static void tip(final String tip) {
		JALROLIO.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(JALROLIO.getInstance().getContext(), tip,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Returning true makes JZRole.isSupport report support for any name once this default is
		// installed.
		return true;
	}

	@Override
	public void submitGameRoleInfo(RoleInfo info) {
		tip("调用[上传角色信息]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

}
