/*
 * Gives IUser empty defaults, with showAccountCenter returning false, so a concrete subclass
 * overrides only what it supports but must still supply isSupportMethod and isVerified.
 */
package com.ixnofen.sdk;

/**
 * 适配器
 */
public abstract class JZUserAdapter implements IUser {

	@Override
	public void exit() {
	}

	abstract public boolean isSupportMethod(String methodName);

	@Override
	public void login() {
	}

	@Override
	public void loginCustom(String customParams) {
	}

	@Override
	public void logout() {
	}
	
	@Override
	public boolean showAccountCenter() {
		return false;
	}
	
	@Override
	public void postGiftCode(String giftCode) {
		
	}
	

}
