package com.ixnofen.sdk;

/**
 * 角色接口
 * @description IRold
 */
public interface IRold extends IPlugin {

	/**
	 * 接口类型
	 */
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ROLD;

	/**
	 * 上传角色信息
	 */
	void submitGameRoleInfo(RoleInfo data);
}
