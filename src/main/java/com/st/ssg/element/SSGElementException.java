package com.st.ssg.element;

import com.st.ssg.com.SSGException;

/**
 * SSGElement exception class.
 * 
 */
public class SSGElementException extends SSGException {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param errorId
     * @param param
     */
    public SSGElementException(String errorId, Object... param) {
        // errorId and its message parameters go straight to SSGException.
        super(errorId, param);
    }

    /**
     * @param cause
     * @param errorId
     * @param param
     */
    public SSGElementException(Throwable cause, String errorId, Object... param) {
        // Same as above, with the underlying cause kept.
        super(cause, errorId, param);
    }

}
