/*
 * Plain JUnit with no Robolectric, since ValidateIdcard uses no Android classes; each rejected
 * case changes one thing from an accepted form.
 */
package com.example.youhua;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.youhua.util.ValidateIdcard;

import org.junit.Test;

public class ValidateIdcardTest {

	@Test
	public void idAndPhoneRules() {
		assertTrue(ValidateIdcard.isIdValidate("110101199003074514"));
		assertTrue(ValidateIdcard.isIdValidate("11010519491231002x"));
		assertFalse("wrong check character", ValidateIdcard.isIdValidate("110101199003074515"));
		// The birth date here is 19900230, so it fails on the date before any checksum is
		// computed.
		assertFalse("no 30 February", ValidateIdcard.isIdValidate("110101199002304517"));
		assertFalse("17 characters", ValidateIdcard.isIdValidate("11010119900307451"));
		// An X before the last place fails the pattern.
		assertFalse("X only at the end", ValidateIdcard.isIdValidate("1101011990030745X4"));
		assertTrue(ValidateIdcard.isMobileNO("13912345678"));
		assertFalse("second digit 2", ValidateIdcard.isMobileNO("12912345678"));
		assertFalse("10 digits", ValidateIdcard.isMobileNO("1391234567"));
	}
}
