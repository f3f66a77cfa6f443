/*
 * Two null-tolerant helpers; isNotNull trims, so " " counts as empty, and isStrEqual compares
 * case-sensitively.
 */
package com.garrador.utils;

public class StringUtils {

	/**
	 * False for null and for blank text.
	 */
	public static boolean isNotNull(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * Equality that takes null on either side.
	 */
	public static boolean isStrEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
