/*
 * Builds a validation check from a check document and registers it in the shared SSGContainer. It
 * also resolves its method through the container's method map and can serialize the check back to
 * XML. Methods must already be in the container when checks are read. The check is registered
 * before its other fields are filled, so the container holds this same object while it is still
 * being built.
 */
package com.st.ssg.element.com;

import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

public class Check extends Element {

	/** チェック種別 */
	private ElementIF.CheckType type;
	/** チェック処理 */
	private Method method;
	/** エラーケース */
	private String errorCase;
	/** エラーkey */
	private String errorId;
	/** エラーパラメーター */
	private Map<String, String> errorParameters = new LinkedHashMap<String, String>();
	/** フォーマッター */
	private String formatter;

	@Override
	public String getNodeName() {
		return "check";
	}

	public static Check getInstanceAll(final Document doc)
		throws SSGElementException {
		Check check = new Check();
		String xmlBase = addSlash("check");

		//--- 属性項目
		check.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
		// The check is registered under its id here and again under its type text below; both keys
		// point to this one object.
		SSGContainer.addCheck(check.getId(), check);

		//--- 共通項目
		check.setDescription(getNode(doc, xmlBase, "description"));

		//--- 固有項目
		check.setErrorCase(getNode(doc, xmlBase, "error-case"));

		String type = getNode(doc, xmlBase, "type");
		SSGContainer.addCheck(type, check);
		// Hyphens are turned into underscores to match enum constant names, for example "a-b"
		// looks up constant a_b. Text with no matching constant makes valueOf throw
		// IllegalArgumentException, and a null type fails at replace with NullPointerException.
		check.setType(ElementIF.CheckType.valueOf(type.replace("-", "_")));

		check.setName(getNode(doc, xmlBase, "name"));
		check.setFormatter(getNodeAttribute(doc, xmlBase, "formatter",
			"ref-id"));

		String methodId = getNodeAttribute(doc, xmlBase, "method", "ref-id");
		// The ref-id is resolved only through the container's method map, so a method not yet
		// registered there leaves this check without one.
		check.setMethod((Method) SSGContainer.getMethodMap().get(methodId));

		check.setErrorId(getNodeAttribute(doc, xmlBase, "error-id", "id"));
		// The path is extended to the parameter children of error-id. Each resource attribute
		// becomes both key and value, so a repeated resource is kept once, in the order it first
		// appears.
		xmlBase = xmlBase + addSlashLeft("error-id", "parameter");
		List<org.dom4j.Element> list = doc.selectNodes(xmlBase);
		for (org.dom4j.Element element : list) {
			String param = element.attributeValue("resource");
			check.addErrorParameter(param, param);
		}

		return check;
	}

	/**
	 * A null element gives an empty check node. Otherwise the nodes are written in the same order
	 * they are read, with the parameters nested inside error-id.
	 */
	public static String toXMLString(final Check element) {
		StringBuilder sb = new StringBuilder();

		if (element == null) {
			sb.append(toNode("check"));
		} else {
			//--- 属性項目
			sb.append(toNodeStart("check", "id", element.getId()));

			//--- 共通項目
			sb.append(toNode("description", element.getDescription()));

			//--- 固有項目
			sb.append(toNode("error-case", element.getErrorCase()));
			sb.append(toNode("type", element.getType()));

			// A missing method still emits an empty method node, so the element keeps the same set
			// of children.
			if (element.getMethod() == null) {
				sb.append(toNode("method"));
			} else {
				sb.append(toNode("method", "ref-id", element.getMethod().getId()));
			}

			sb.append(toNodeStart("error-id", "id", element.getErrorId()));
			// This guard is needed because setErrorParameters can replace the map with null.
			if (element.getErrorParameters() != null) {
				for (String resource : element.getErrorParameters().values()) {
					sb.append(toNode("parameter", "resource", resource));
				}
			}
			sb.append(addBroketEnd("error-id"));

			sb.append(addBroketEnd("check"));
		}
		return sb.toString();
	}

	public ElementIF.CheckType getType() {
		return type;
	}

	public void setType(ElementIF.CheckType type) {
		this.type = type;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public String getErrorId() {
		return errorId;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public Map<String, String> getErrorParameters() {
		return errorParameters;
	}

	public void setErrorParameters(Map<String, String> errorParameters) {
		this.errorParameters = errorParameters;
	}

	public void addErrorParameter(String key, String value) {
		this.errorParameters.put(key, value);
	}

	public String getErrorCase() {
		return errorCase;
	}

	public void setErrorCase(String errorCase) {
		this.errorCase = errorCase;
	}

	public String getFormatter() {
		return formatter;
	}

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}
}
