/*
 * Gives callers one entry point for the user plugin. init chooses it from PluginFactory and falls
 * back to SimpleDefaultUser, and the other methods forward to it only after that. exit, both login
 * forms, logout and showAccountCenter are posted to the main thread through JALROLIO, while
 * isVerified and postGiftCode run on the caller's thread. Before init every call does nothing and
 * isSupport returns false.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IUser;
import com.ixnofen.sdk.JALROLIO;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultUser;

public class JZUser {
	private static JZUser instance = null;
	private IUser userPlugin;

	private JZUser() {

	}

	/**
	 * The instance is created on the first call and then reused, so all callers share the plugin
	 * set by init.
	 */
	public static JZUser getInstance() {
		if (instance == null) {
			instance = new JZUser();
		}
		return instance;
	}

	public void exit() {
		if (userPlugin != null) {
			JALROLIO.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					userPlugin.exit();
				}
			});
		}
	}

	public void init() {
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_USER);
		// Replacing a null result with the default means that after init none of the forwarding
		// null checks can fail.
		if (userPlugin == null) {
			userPlugin = new SimpleDefaultUser();
		}

	}

	public boolean isSupport(String methodName) {
		return userPlugin == null ? false : userPlugin
				.isSupportMethod(methodName);
	}

	public void isVerified() {
		if (userPlugin != null) {
			userPlugin.isVerified();
		}
	}

	public void login() {
		if (userPlugin != null) {
			JALROLIO.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					userPlugin.login();
				}
			});
		}
	}

	/**
	 * This overload calls loginCustom instead of login. customData is final so the posted Runnable
	 * can capture it.
	 */
	public void login(final String customData) {
		if (userPlugin != null) {
			JALROLIO.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					userPlugin.loginCustom(customData);
				}
			});
		}
	}

	public void logout() {
		if (userPlugin != null) {
			JALROLIO.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					userPlugin.logout();
				}
			});
		}
	}

	public void postGiftCode(String giftCode) {
		// The call is not posted to the main thread, so the plugin receives it on whatever thread
		// the caller uses.
		if (userPlugin != null) {
			userPlugin.postGiftCode(giftCode);
		}
	}

	public void showAccountCenter() {
		if (userPlugin != null) {
			JALROLIO.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					userPlugin.showAccountCenter();
				}
			});
		}
	}
}
