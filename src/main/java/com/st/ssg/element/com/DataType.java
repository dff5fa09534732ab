/*
 * Holds a data type definition read from a type document. It covers length bounds, the primitive,
 * object, database and implementation type names with their definitions, and the priorities for
 * the object and database types. Reading fills every field. Writing emits only the id attribute
 * with the display name and description, so the type-specific fields do not appear in the XML this
 * class produces.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;

import org.dom4j.Document;

public class DataType extends Element {

	/** 最小整数桁数 */
	private String minDecimalLength;
	/** 最大整数桁数 */
	private String maxDecimalLength;
	/** 最小文字数 */
	private String minLength;
	/** 最大文字数 */
	private String maxLength;
	/** プリミティブ型 */
	private String primitiveType;
	/** オブジェクト型 */
	private String objectType;
	/** オブジェクト型定義 */
	private String objectTypeDefine;
	/** DB型 */
	private String dbType;
	/** DB型定義 */
	private String dbTypeDefine;
	/** オブジェクト型優先度 */
	private ElementIF.PriorityType objectPriority;
	/** DB型優先度 */
	private ElementIF.PriorityType dbPriority;
	/** 実装型 */
	private String implType;
	/** 実装型定義 */
	private String implTypeDefine;

	@Override
	public String getNodeName() {
		return "type";
	}

	/**
	 * Every value comes from a child of the type root, and errors from the typed lookups below
	 * propagate as SSGException.
	 */
	public static DataType getInstanceAll(final Document doc) throws SSGException {
		DataType type = new DataType();
		String xmlBase = addSlash("type");

		//--- 属性項目
		type.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

		//--- 共通項目
		type.setDisplayName(getNode(doc, xmlBase, "display-name"));
		type.setDescription(getNode(doc, xmlBase, "description"));

		//--- 固有項目
		type.setMinDecimalLength(getNode(doc, xmlBase, "min-decimal-length"));
		type.setMaxDecimalLength(getNode(doc, xmlBase, "max-decimal-length"));
		type.setMinLength(getNode(doc, xmlBase, "min-length"));
		type.setMaxLength(getNode(doc, xmlBase, "max-length"));
		type.setPrimitiveType(getNode(doc, xmlBase, "primitive-type"));
		type.setObjectType(getNode(doc, xmlBase, "object-type"));
		type.setObjectTypeDefine(getNode(doc, xmlBase, "object-type-define"));
		type.setDbType(getNode(doc, xmlBase, "db-type"));
		type.setDbTypeDefine(getNode(doc, xmlBase, "db-type-define"));

		// The typed getNode overload is asked for a PriorityType and returns it as Object, hence
		// the casts on the following lines.
		Object node;
		node = getNode(doc, xmlBase, "object-priority",
			ElementIF.PriorityType.class);
		type.setObjectPriority((ElementIF.PriorityType) node);

		node = getNode(doc, xmlBase, "db-priority",
			ElementIF.PriorityType.class);
		type.setDbPriority((ElementIF.PriorityType) node);

		type.setImplType(getNode(doc, xmlBase, "impl-type"));
		type.setImplTypeDefine(getNode(doc, xmlBase, "impl-type-define"));

		return type;
	}

	/**
	 * A null element yields an empty string rather than an empty node, unlike Check and the
	 * framework classes.
	 */
	public static String toXMLString(final DataType element) {
		StringBuilder sb = new StringBuilder();

		if (element != null) {
			//--- 属性項目
			sb.append(toNodeStart("type", "id", element.getId()));

			//--- 共通項目
			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));

			sb.append(addBroketEnd("type"));
		}
		return sb.toString();
	}

	/**
	 * Length getters return the stored text unchanged; callers that compare bounds must parse them
	 * first.
	 */
	public String getMinDecimalLength() {
		return minDecimalLength;
	}

	public void setMinDecimalLength(String minDecimalLength) {
		this.minDecimalLength = minDecimalLength;
	}

	public String getMaxDecimalLength() {
		return maxDecimalLength;
	}

	public void setMaxDecimalLength(String maxDecimalLength) {
		this.maxDecimalLength = maxDecimalLength;
	}

	public String getMinLength() {
		return minLength;
	}

	public void setMinLength(String minLength) {
		this.minLength = minLength;
	}

	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}

	public String getPrimitiveType() {
		return primitiveType;
	}

	public void setPrimitiveType(String primitiveType) {
		this.primitiveType = primitiveType;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectTypeDefine() {
		return objectTypeDefine;
	}

	public void setObjectTypeDefine(String objectTypeDefine) {
		this.objectTypeDefine = objectTypeDefine;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getDbTypeDefine() {
		return dbTypeDefine;
	}

	public void setDbTypeDefine(String dbTypeDefine) {
		this.dbTypeDefine = dbTypeDefine;
	}

	/**
	 * Priorities are the enum values converted during getInstanceAll, not the raw node text.
	 */
	public ElementIF.PriorityType getObjectPriority() {
		return objectPriority;
	}

	public void setObjectPriority(ElementIF.PriorityType objectPriority) {
		this.objectPriority = objectPriority;
	}

	public ElementIF.PriorityType getDbPriority() {
		return dbPriority;
	}

	public void setDbPriority(ElementIF.PriorityType dbPriority) {
		this.dbPriority = dbPriority;
	}

	public String getImplType() {
		return implType;
	}

	public void setImplType(String implType) {
		this.implType = implType;
	}

	public String getImplTypeDefine() {
		return implTypeDefine;
	}

	public void setImplTypeDefine(String implTypeDefine) {
		this.implTypeDefine = implTypeDefine;
	}
}
