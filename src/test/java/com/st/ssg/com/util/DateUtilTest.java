/*
 * Converts between Western and Japanese era dates with DateUtil in both directions, then checks
 * its month length, day difference, weekday and comparison helpers.
 */
package com.st.ssg.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void westernToJapanese() {
		assertEquals("平成12年10月31日", DateUtil.changeSeiToWaYMD("20001031"));
		// Plain digit, slash and hyphen inputs are all accepted.
		assertEquals("昭和64年1月7日", DateUtil.changeSeiToWaYMD("1989/01/07"));
		assertEquals("明治33年1月1日", DateUtil.changeSeiToWaYMD("1900-01-01"));
		// Dates before 明治 have no era, so the result is null.
		assertNull(DateUtil.changeSeiToWaYMD("18680101"));
		assertEquals("平成12年10月", DateUtil.changeSeiToWaYM("200010"));
		assertEquals("平成12年1月", DateUtil.changeSeiToWaYM("2000/01"));
		assertEquals("平成12", DateUtil.changeSeiToWaY("2000"));
		// A year-only result carries no 年, and the first year of an era is written 1, not 元.
		assertEquals("平成1", DateUtil.changeSeiToWaY("1989"));
	}

	@Test
	public void japaneseToWestern() throws ParseException {
		assertEquals("2000/10/31", DateUtil.changeWaToSeiYMD("平成12年10月31日"));
		assertEquals("2000/10/31", DateUtil.changeWaToSeiYMD("H12.10.31"));
		assertEquals("1989/01/08", DateUtil.changeWaToSeiYMD("平成元年1月8日"));
		// A date past the end of 昭和 gives null, while an impossible day below throws
		// ParseException.
		assertNull(DateUtil.changeWaToSeiYMD("昭和64年1月8日"));
		assertEquals("1995/07", DateUtil.changeWaToSeiYM("平成07年07月"));
		assertEquals("1989/01", DateUtil.changeWaToSeiYM("平成元年1月"));
		assertEquals("1989/03", DateUtil.changeWaToSeiYM("平成元年3月"));
		assertEquals("1995", DateUtil.changeWaToSeiY("平成07"));
		try {
			DateUtil.changeWaToSeiYMD("平成12年2月30日");
			fail();
		} catch (ParseException e) {
			// refused: no such day
		}
	}

	@Test
	public void helpers() {
		assertEquals(Integer.valueOf(29), DateUtil.getDayOfMonth("200002"));
		assertEquals(Integer.valueOf(28), DateUtil.getDayOfMonth("2001/02"));
		assertNull(DateUtil.getDayOfMonth("200013"));
		// The difference is the first date minus the second: January 31 minus January 1 gives 30.
		assertEquals(Integer.valueOf(30), DateUtil.getDiffDaysOfDate("2000/01/31", "2000/01/01"));
		assertEquals("月曜日", DateUtil.getJpWeekDay("2024/01/08"));
		assertEquals("MONDAY", DateUtil.getEnWeekDay("2024-01-08"));
		assertEquals(Integer.valueOf(-1), DateUtil.compareDay("2024/01/01", "2024/01/02"));
		// A blank date yields -2 instead of a comparison result.
		assertEquals(Integer.valueOf(-2), DateUtil.compareDay("", "2024/01/02"));
	}
}
