package com.st.ssg.element.io;

/**
 * 配置必須性例外
 *
 */
public class DesAttributeNotDefineException extends DescriptorException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * コンストラクタ
	 * @param errorId エラー識別子(ExcelProperty)
	 * @param param エラーメッセージ付与情報
	 */
	public DesAttributeNotDefineException(String errorId, Object... param) {
		// Thrown when a required configuration attribute is missing or empty.
		super(errorId, param);
	}
}
