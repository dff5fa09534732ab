/*
 * Checks JCalendar holiday names, covering Monday-based, substitute and in-between holidays and
 * ordinary days that give null.
 */
package com.st.ssg.com.util.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JCalendarTest {

	@Test
	public void holidays() {
		assertEquals("春分の日", JCalendar.getHolidayName(2024, 3, 20));
		assertEquals("成人の日", JCalendar.getHolidayName(2024, 1, 8));
		// The holiday falls on the 15th in 1999 and on the 8th in 2024, so the date rule depends
		// on the year.
		assertEquals("成人の日", JCalendar.getHolidayName(1999, 1, 15));
		// Sunday 2024-05-05 moves to Monday; from 2007 a chain of holidays carries it further
		assertEquals("振替休日", JCalendar.getHolidayName(2024, 5, 6));
		assertEquals("振替休日", JCalendar.getHolidayName(2009, 5, 6));
		assertNull(JCalendar.getHolidayName(2024, 2, 13));
		// between 敬老の日 and 秋分の日
		assertEquals("国民の休日", JCalendar.getHolidayName(2009, 9, 22));
		assertNull(JCalendar.getHolidayName(2024, 6, 3));
	}
}
