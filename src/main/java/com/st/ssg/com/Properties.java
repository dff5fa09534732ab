package com.st.ssg.com;

/**
 * The Class Properties.
 */
public class Properties {
}
