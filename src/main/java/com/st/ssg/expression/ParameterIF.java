/*
 * Marker interface with no members; it only tags implementing types.
 */
package com.st.ssg.expression;

public interface ParameterIF {

}
