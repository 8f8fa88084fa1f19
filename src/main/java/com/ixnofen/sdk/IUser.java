package com.ixnofen.sdk;

/**
 * 用户接口
 * @description IUser
 */
public interface IUser extends IPlugin {

	/**
	 * 接口类型
	 */
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;

	/**
	 * 登录
	 */
	void login();

	/**
	 * 自定义登录
	 */
	void loginCustom(String customParams);

	/**
	 * 账号切换
	 */
	void logout();

	/**
	 * 游戏退出
	 */
	void exit();

	/**
	 * 打开账号中心
	 */
	boolean showAccountCenter();

	/**
	 * 进行实名认证
	 */
	void isVerified();

	/**
	 * 礼包
	 */
	void postGiftCode(String giftCode);
}
