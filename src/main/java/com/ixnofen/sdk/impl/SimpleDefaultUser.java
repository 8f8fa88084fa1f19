package com.ixnofen.sdk.impl;

import android.widget.Toast;

import com.ixnofen.sdk.JALROLIO;
import com.ixnofen.sdk.JZUserAdapter;

/**
 * Fallback user plugin used when no real one loads; each call only shows a toast.
 */
public class SimpleDefaultUser extends JZUserAdapter {

	private void tip(final String tip) {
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
		return true;
	}

	@Override
	public void login() {
		tip("调用[登录]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void loginCustom(String customParams) {
		tip("调用[自定义登录]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void logout() {
		tip("调用[账号切换]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void exit() {
		tip("调用[游戏退出]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public boolean showAccountCenter() {
		tip("调用[打开账号中心]接口成功，还需要经过打包工具来打出最终的渠道包");
		return false;
	}

	@Override
	public void isVerified() {
		tip("调用[实名认证]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void postGiftCode(String paramHashMap) {
		tip("调用[礼包]接口成功，还需要经过打包工具来打出最终的渠道包");
	}
}
