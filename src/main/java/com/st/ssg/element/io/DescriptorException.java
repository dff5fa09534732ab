package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;

/**
 * 配置ファイル関係の例外
 *
 */
public class DescriptorException extends SSGException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * コンストラクタ
	 * @param errorId エラー識別子(ExcelProperty)
	 * @param param エラーメッセージ付与情報
	 */
	public DescriptorException(String errorId, Object... param) {
		super(errorId, param);
	}

	/**
	 * コンストラクタ
	 * @param cause 親例外
	 * @param errorId エラー識別子(ExcelProperty)
	 * @param param エラーメッセージ付与情報
	 */
	public DescriptorException(Throwable cause, String errorId, Object... param) {
		super(cause, errorId, param);
		// The error id is set again after the cause is chained.
		this.setErrorId(errorId);
	}
}
