/*
 * Login result holding only the user id parsed from the reply.
 */
package com.ixnofen.sdk.user;

/**
 * 用户信息, filled by Gson from the auth reply.
 */
public class UserInfo {

	/**
	 * 用户ID
	 */
	private String userid;

	public String getUserid() {
		return userid;
	}
}
