/*
 * Exception for spec output; it is an SSGElementException, and both constructors pass the error
 * id, the message arguments and an optional cause unchanged to the superclass.
 */
package com.st.ssg.generator.spec;

import com.st.ssg.element.SSGElementException;

/**
 * 仕様書用例外クラスです。
 * 
 * 
 */
public class SSGSpecException extends SSGElementException {

    /** serial */
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタです。
     * 
     * @param errorId
     */
    public SSGSpecException(String errorId, Object... param) {
        super(errorId, param);
    }

    /**
     * コンストラクタです。
     * 
     * @param cause
     * @param errorId
     */
    public SSGSpecException(Throwable cause, String errorId, Object... param) {
        super(cause, errorId, param);
    }

}
