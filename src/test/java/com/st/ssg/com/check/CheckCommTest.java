/*
 * Checks CheckComm's phone, postal code, mail and regex helpers against accepted and rejected
 * samples.
 */
package com.st.ssg.com.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckCommTest {

	@Test
	public void phoneZipMail() {
		assertTrue(CheckComm.chkTellNumber("03-1234-5678"));
		assertTrue(CheckComm.chkTellNumber("0312345678"));
		assertFalse(CheckComm.chkTellNumber("tel 03-1234-5678"));
		// Digits alone are not enough, since the 5-digit middle group makes this number fail.
		assertFalse(CheckComm.chkTellNumber("03-12345-678"));
		assertTrue(CheckComm.chkZipCode("123-4567"));
		// The postal code needs its hyphen.
		assertFalse(CheckComm.chkZipCode("1234567"));
		assertTrue(CheckComm.chkMailAddress("taro.yamada@example.co.jp"));
		assertFalse(CheckComm.chkMailAddress("taro@localhost"));
		assertFalse(CheckComm.chkMailAddress("@example.com"));
	}

	@Test
	public void regular() {
		assertTrue(CheckComm.chkRegular("^[A-Z]{3}$", "ABC"));
		assertFalse(CheckComm.chkRegular("^[A-Z]{3}$", "ABCD"));
		// Empty input fails even though ^a*$ matches the empty string.
		assertFalse(CheckComm.chkRegular("^a*$", ""));
	}
}
