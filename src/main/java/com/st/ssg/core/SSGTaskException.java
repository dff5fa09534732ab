package com.st.ssg.core;

import com.st.ssg.com.SSGException;

/**
 * Object for SSG task exception.
 *
 */
public class SSGTaskException
		extends SSGException {

	private static final long	serialVersionUID	= 1L;

    /**
     * Constructor.
     * 
     * @param errorId
     *            String
     * @param param
     *            Object
     */
	public SSGTaskException(final String errorId, final Object... param)
	{
		super(errorId, param);
	}

    /**
     * Constructor.
     * 
     * @param cause
     *            Throwable
     * @param errorId
     *            String
     * @param param
     *            Object
     */
	public SSGTaskException(final Throwable cause, final String errorId, final Object... param)
	{
		// The cause-taking constructor also sets the error ID explicitly after calling the
		// superclass.
		super(cause, errorId, param);
		this.setErrorId(errorId);
	}



}
