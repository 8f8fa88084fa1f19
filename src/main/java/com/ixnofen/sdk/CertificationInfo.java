/*
 * Holds the outcome of a real-name check as three mutable values: whether the check succeeded,
 * whether the user is verified under a real name, and the user's age. The constructor sets all
 * three, and each has a plain getter and setter.
 */
package com.ixnofen.sdk;

/**
 * 认证信息
 * @description CertificationInfo
 */
public class CertificationInfo {

	/**
	 * 是否成功
	 */
	private boolean isSucceed;
	/**
	 * 是否实名
	 */
	private boolean isRealName;
	/**
	 * 用户年龄
	 */
	private int age;

	public CertificationInfo(boolean isSucceed, boolean isRealName,
			int age) {
		this.isSucceed = isSucceed;
		this.isRealName = isRealName;
		this.age = age;
	}

	public int getAge() {
		return age;
	}

	public boolean isRealName() {
		return isRealName;
	}

	public boolean isSucceed() {
		return isSucceed;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setRealName(boolean isRealName) {
		this.isRealName = isRealName;
	}

	public void setSucceed(boolean isSucceed) {
		this.isSucceed = isSucceed;
	}
	
	

}
