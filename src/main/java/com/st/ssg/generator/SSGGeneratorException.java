package com.st.ssg.generator;

import com.st.ssg.com.SSGException;

/**
 * generator用例外クラスです。
 * 
 * 
 */
public class SSGGeneratorException extends SSGException {

    /** serial */
    private static final long serialVersionUID = 1L;

    /**
     * @param errorId
     * @param param
     */
    public SSGGeneratorException(String errorId, Object... param) {
        // Passes the error ID and message parameters unchanged to SSGException; param may be
        // empty.
        super(errorId, param);
    }

    /**
     * @param cause
     * @param errorId
     * @param param
     */
    public SSGGeneratorException(Throwable cause, String errorId, Object... param) {
        // Same as above, but also passes the underlying cause.
        super(cause, errorId, param);
    }
}
