package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.SSGCompileException;
import com.st.ssg.core.XMLParse;
import com.st.ssg.expression.ExpressionCompiler;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;

/**
 * 
 * サービスフォーマット管理
 *
 */
public class Formatter extends XMLParse implements ModuleConstIF, TemplateConstIF,
		MessageIF {
	/** 変数格納用 */
	private String text;
	/** 変数格納用 */
	private Map<String, ExpressionIF> expressions;
	/** 変数格納用 */
	private Object result;
	/** 変数格納用 */
	private String id;

	/**
	 * フォーマット解析を行う
	 * @param doc
	 * @return フォーマットの集合体オブジェクト
	 * @throws SSGException
	 */
	public static Formatter getInstance(Document doc)
			throws SSGException {
		Formatter formatter = new Formatter();
		//xmlの属する
		String xmlBase = addSlash("formatter");
		//フォーマットのID
		formatter.setId(getNodeAttribute(doc, xmlBase,".", "id"));
		//フォーマット
		String text = getNode(doc, "formatter");
		formatter.setText(text);
		//フォーマット内に定数がある場合、それを参照する
		Map<String, ExpressionIF> expressions = new HashMap<String, ExpressionIF>();
		ExpressionCompiler compiler = new ExpressionCompiler();
		// Each pass of the scan loop drops everything up to and including "$SSG{" from a working
		// copy of the text, takes the key up to the next "}", and continues after that brace. For
		// "a $SSG{x} b $SSG{y}" the keys are x, then y. The formatter keeps the original text set
		// above, not this trimmed copy.
		int indexOfText = text.indexOf("$SSG{");
		int ssgStrLength = "$SSG{".length();
		//フォーマットの中身
		while (indexOfText >= 0) {
			text = text.substring(indexOfText + ssgStrLength);
			int start = 0;
			int end = text.indexOf("}");
			String key = text.substring(start, end);
			// A key that itself contains "$SSG{" means an opening marker appeared before the
			// closing brace, as in "$SSG{a$SSG{b}". Such nesting is rejected, and so is an empty
			// key from "$SSG{}".
			if (key.indexOf("$SSG{") >= 0) {
				throw new SSGCompileException("compile.E0002", key);
			}
			if (key.length() == 0) {
				throw new SSGCompileException("compile.E0002", key);
			}
			if (!expressions.containsKey(key)) {
				// setExpression must come before parse because the same compiler instance is
				// reused for every key.
				compiler.setExpression(key);
				// The map key is the whole placeholder text, so getResult can replace it directly
				// in the formatter text.
				expressions.put("$SSG{" +key+ "}", compiler.parse());
			}
			text = text.substring(end + 1);
			indexOfText = text.indexOf("$SSG{");
		}
		formatter.setExpressions(expressions);
		return formatter;
	}

	/**
	 * Evaluates each expression against helper and replaces every literal occurrence of its
	 * placeholder. For example, with text "id=$SSG{x}" and x evaluating to 5, the result is
	 * "id=5". An expression that yields null leaves its placeholder as written. Replacements
	 * follow HashMap iteration order, and this overload never touches the result field.
	 */
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		String result = getText();
		for (Map.Entry<String, ExpressionIF> entry : expressions.entrySet()) {
			Object obj = entry.getValue().getResult(helper);
			if (obj != null) {
				result = result.replace(entry.getKey(), obj.toString());
			}
		}
		return result;
	}

	public String toXMLString() {
		StringBuilder sb = new StringBuilder();
		sb.append(toNodeStart("formatter", "id", getId()));
		// The text goes inside CDATA so that characters such as < and & in it are not parsed as
		// markup.
		sb.append("<![CDATA[").append(getText()).append("]]>");
		sb.append(addBroketEnd("formatter"));
		return sb.toString();
	}

	/**
	 * @return text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            セットする text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return expressions
	 */
	public Map<String, ExpressionIF> getExpressions() {
		return expressions;
	}

	/**
	 * @param expressions
	 *            セットする expressions
	 */
	public void setExpressions(Map<String, ExpressionIF> expressions) {
		this.expressions = expressions;
	}

	/**
	 * @return result
	 */
	public Object getResult() {
		// Returns only the stored field, which the helper-taking overload neither reads nor
		// writes.
		return result;
	}

	/**
	 * @param result
	 *            セットする result
	 */
	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            セットする id
	 */
	public void setId(String id) {
		this.id = id;
	}

}
