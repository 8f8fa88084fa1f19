/*
 * Carries the outcome of initialization: whether an exit interface exists, plus an optional
 * extension string. The no-argument constructor leaves the flag false and the extension null, and
 * setters allow later changes.
 */
package com.ixnofen.sdk;

/**
 * 初始化
 * @description InitResult
 */
public class InitResult {
	
	/**
	 * 是否存在退出接口
	 */
	private boolean isSDKExit;
	
	/**
	 * 扩展字段
	 */
	private String extension;
	
	public InitResult() {
		
	}

	public InitResult(boolean isSDKExit) {
		this.isSDKExit = isSDKExit;
	}
	
	public InitResult(boolean isSDKExit, String extension) {
		this.isSDKExit = isSDKExit;
		this.extension = extension;
	}
	
	public String getExtension() {
		return extension;
	}

	public boolean isSDKExit() {
		return isSDKExit;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setSDKExit(boolean isSDKExit) {
		this.isSDKExit = isSDKExit;
	}
}
