package com.st.ssg.element.io;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.SSGCompileException;
import com.st.ssg.expression.ExpressionCompiler;
import com.st.ssg.expression.ExpressionIF;

import org.dom4j.Element;

/**
 * 配置解析用Helper类
 *
 */
public final class DescriptorXMLParseHelper implements MessageIF {
	/**
	 * Static helpers only, so no instances are made.
	 */
	private DescriptorXMLParseHelper(){
		
	}
	/**
	 * 获取必须存在的配置
	 * @param element　XMLエレメント
	 * @param name XMLエレメント属性名称
	 * @return 回傳值
	 * @throws DesAttributeNotDefineException 配置検出です例外　
	 */
	public static String getNecessaryAttribute(Element element, String name) throws DesAttributeNotDefineException {
		// A missing or empty attribute fails with E0004, naming the element and the attribute.
		String value = getAttribute(element, name);
		if (StringUtil.isNull(value)) {
			throw new DesAttributeNotDefineException("description.E0004", element.getName(), name);
		}
		return value;
	}
	/**
	 * XML属性を取得します。
	 * @param element　XMLエレメント
	 * @param name　XMLエレメント属性名称
	 * @return　回傳値
	 */
	public static String getAttribute(Element element, String name) {
		// Null when the attribute is absent.
		String value = element.attributeValue(name);

		return value;
	}
	
	/**
	 * 获取必须存在的配置
	 * @param element element
	 * @param name name（属性名称）
	 * @return ExpressionIF（エクスプレッションクラス）
	 * @throws DesAttributeNotDefineException 配置検出です例外
	 * @throws SSGCompileException 編集エラー例外
	 */
	public static ExpressionIF getNecessaryAttributeExpression(Element element, 
			String name)
		throws DesAttributeNotDefineException, SSGCompileException {
		String value = getNecessaryAttribute(element, name);
		// A new compiler is made per call, and a syntax error surfaces as SSGCompileException.
		ExpressionCompiler compile = new ExpressionCompiler();
		compile.setExpression(value);
		return compile.parse();
	}
}
