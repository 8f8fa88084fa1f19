/*
 * Linear search helper; a null array or a null element throws NullPointerException.
 */
package com.ixnofen.sdk.utils;

public class Arrays {

	/**
	 * Whether the array holds the value, compared with equals.
	 */
	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
