/*
 * Two static checks: an ID must pass a pattern, a strict date parse and a weighted checksum in
 * that order, while a mobile number needs only a pattern.
 */
package com.example.youhua.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a resident ID card number (GB 11643) and a mainland mobile number.
 */
public class ValidateIdcard {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 18 characters: 17 digits with a real birth date at positions 7-14, then the check character.
	 */
	public static boolean isIdValidate(String id) {
		if (id == null || !id.matches("\\d{17}[\\dxX]")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects a date such as 19900230 instead of rolling it into March.
		format.setLenient(false);
		try {
			format.parse(id.substring(6, 14));
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// For 110101199003074514 the weighted sum is 206, 206 % 11 is 8, and index 8 holds '4',
		// which matches the last character; upper-casing lets a lowercase x match.
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/**
	 * 11 digits: 1, then 3 to 9, then nine digits.
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
