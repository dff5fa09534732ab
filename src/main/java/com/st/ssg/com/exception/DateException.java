/*
 * Checked exception that carries only a message supplied by the caller, with no wrapped cause.
 */
package com.st.ssg.com.exception;

/**
 *
 * <pre>
 * 日付処理例外クラス
 * </pre>
 */
public class DateException extends Exception {

    private static final long serialVersionUID = 1L;

    public DateException(String errorMessage) {
        super(errorMessage);
    }

}
