/*
 * Checks CheckDate on Western dates and year-months, Japanese era dates, inclusive date ranges and
 * business days, with leap days and era boundaries as edge cases.
 */
package com.st.ssg.com.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.ssg.com.util.StringUtil;

import java.util.Date;

import org.junit.Test;

public class CheckDateTest {

	@Test
	public void westernDates() {
		assertTrue(CheckDate.chkDate("2024/02/29"));
		// 2024 is a leap year and 2023 is not, so only the first February 29 exists.
		assertFalse(CheckDate.chkDate("2023/02/29"));
		assertTrue(CheckDate.chkDate("20240229"));
		assertTrue(CheckDate.chkDate("2024年2月29日"));
		assertFalse(CheckDate.chkDate("2024-13-01"));
		assertTrue(CheckDate.chkDateY("2024"));
		assertFalse(CheckDate.chkDateY("24x"));
		assertTrue(CheckDate.chkDateYM("2024/02"));
		assertFalse(CheckDate.chkDateYM("2024/13"));
		Date from = StringUtil.changeStringToDate("2024/03/01");
		Date to = StringUtil.changeStringToDate("2024/03/31");
		// The single-date form is an inclusive upper bound: the last day passes and the day after
		// fails.
		assertTrue(CheckDate.chkDateRange("2024/03/31", to));
		assertFalse(CheckDate.chkDateRange("2024/04/01", to));
		// The two-date form is inclusive at the lower end too.
		assertTrue(CheckDate.chkDateRange("2024/03/01", from, to));
		assertFalse(CheckDate.chkDateRange("2024/02/29", from, to));
	}

	@Test
	public void japaneseCalendar() {
		assertTrue(CheckDate.chkJpCalendar("平成12年10月31日"));
		// 1989/01/07 is still 昭和
		assertFalse(CheckDate.chkJpCalendar("H1.1.7"));
		assertTrue(CheckDate.chkJpCalendar("S64.1.7"));
		assertFalse(CheckDate.chkJpCalendar("平成12年2月30日"));
		assertTrue(CheckDate.chkJpCalendarYM("S64.1"));
		// 昭和 ends in its 64th year, so year 65 is refused in both the kanji and letter forms.
		assertFalse(CheckDate.chkJpCalendarYM("昭和65年1月"));
		assertTrue(CheckDate.chkJpCalendaY("昭和", 64));
		assertFalse(CheckDate.chkJpCalendaY("S", 65));
		// An unknown era letter fails.
		assertFalse(CheckDate.chkJpCalendaY("X", 1));
	}

	@Test
	public void businessDays() {
		// A Tuesday that is no holiday passes in both slash and kanji forms.
		assertTrue(CheckDate.chkBusinessDay("2024/01/09"));
		assertTrue(CheckDate.chkBusinessDay("2024年1月9日"));
		// Saturday, 成人の日, 振替休日, 国民の休日
		assertFalse(CheckDate.chkBusinessDay("2024/01/13"));
		assertFalse(CheckDate.chkBusinessDay("2024/01/08"));
		assertFalse(CheckDate.chkBusinessDay("2024-05-06"));
		assertFalse(CheckDate.chkBusinessDay("2009.09.22"));
	}
}
