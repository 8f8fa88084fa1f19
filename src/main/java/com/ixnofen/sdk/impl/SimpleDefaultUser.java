/*
 * Claims support for every method name and answers each call with a toast from
 * SimpleDefaltRole.tip; it never calls a notifier, which the tests check.
 */
package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.JZUserAdapter;

/**
 * Fallback user plugin used when no real one loads; each call only shows a toast.
 */
public class SimpleDefaultUser extends JZUserAdapter {

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void login() {
		SimpleDefaltRole.tip("调用[登录]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void loginCustom(String customParams) {
		SimpleDefaltRole.tip("调用[自定义登录]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void logout() {
		SimpleDefaltRole.tip("调用[账号切换]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void exit() {
		SimpleDefaltRole.tip("调用[游戏退出]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public boolean showAccountCenter() {
		SimpleDefaltRole.tip("调用[打开账号中心]接口成功，还需要经过打包工具来打出最终的渠道包");
		// No account center opens, so this reports false.
		return false;
	}

	@Override
	public void isVerified() {
		SimpleDefaltRole.tip("调用[实名认证]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void postGiftCode(String giftCode) {
		SimpleDefaltRole.tip("调用[礼包]接口成功，还需要经过打包工具来打出最终的渠道包");
	}
}
