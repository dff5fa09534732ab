/*
 * Single callback taking any object, allowed to throw SSGException.
 */
package com.st.ssg.core;

import com.st.ssg.com.SSGException;

public interface TaskIF {
	public void handler(Object object) throws SSGException;
}
