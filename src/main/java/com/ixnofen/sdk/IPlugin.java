package com.ixnofen.sdk;

/**
 * 插件接口
 * @description IPlugin
 */
public interface IPlugin {

	/**
	 * 是否支持该方法
	 */
	boolean isSupportMethod(String methodName);
}
