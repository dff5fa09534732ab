/*
 * Declares an empty public class that has no fields or methods.
 */
package com.st.ssg.com.util.calendar;

public class ECalendar {
}
