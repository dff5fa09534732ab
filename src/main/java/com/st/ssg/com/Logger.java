package com.st.ssg.com;

/**
 * The Class Logger.
 */
public class Logger {
}
