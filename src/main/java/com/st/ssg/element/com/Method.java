/*
 * Reads a method description from an XML document into a Method element and turns it back into
 * XML. getInstanceAll reads the id, display name, description, name, class path, class name,
 * static flag, return type and type parameters from nodes under the method root. It registers the
 * object in SSGContainer under its id as soon as the id is read, so the container holds the Method
 * before the other fields are filled. toXMLString writes the same nodes and puts the return type
 * out through Class.getName, which is the form getInstanceAll reads back.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;

/**
 * テーブル・ページに共通したメソッドのクラスになります。
 *
 */
public class Method extends Element {
	/** クラスパス */
	private String classPath;
	/** クラス名 */
	private String className;
	/** スタティックタイプ */
	private Boolean staticType;
	/** 引数 */
	private Map<String, NodeMap> typeParameters = new LinkedHashMap<>();
	/** 戻り値のタイプ */
	private Class<?> returnType;

	@Override
	public String getNodeName() {
		return "method";
	}

	/**
	 * 指定したXMLからメソッドオブジェクトを作成し、全ての値を取得します。
	 * 
	 * @param doc
	 *            ドキュメントオブジェクト
	 * @return 変換されたメソッドオブジェクト
	 * @throws SSGException
	 *             例外
	 */
	public static Method getInstanceAll(Document doc) throws SSGException {
		Method method = new Method();
		String xmlBase = addSlash("method");

		// ノード情報を取得します。
		method.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
		// Registration happens while only the id is set, so a lookup of this id during the rest of
		// the read returns a partly filled Method.
		SSGContainer.addMethod(method.getId(), method);

		// ノード情報を取得します。
		method.setDisplayName(getNode(doc, xmlBase, "display-name"));

		// ノード情報を取得します。
		method.setDescription(getNode(doc, xmlBase, "description"));

		// ノード情報を取得します。
		method.setName(getNode(doc, xmlBase, "name"));

		// ノード情報を取得します。
		method.setClassPath(getNode(doc, xmlBase, "class-path"));

		// ノード情報を取得します。
		method.setClassName(getNode(doc, xmlBase, "class-name"));

		// ノード情報を取得し、型に変換します。
		method.setStaticType((Boolean) getNode(doc, xmlBase, "static-type", Boolean.class));

		// ノード情報を取得し、戻り値のタイプを設定します。
		try {
			String className = getNode(doc, xmlBase, "return-type");
			// The text must be a primitive name or a binary class name that Class.forName can load,
			// since toXMLString writes Class.getName(); an unknown name is rethrown as element.E0003.
			Class<?> primitiveType = toPrimitiveClass(className);
			// A primitive name such as int resolves to int.class here, because Class.forName
			// cannot load primitive names; any other text, for example java.lang.String, goes to
			// Class.forName.
			method.setReturnType(primitiveType != null ? primitiveType : Class.forName(className));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new SSGElementException(e, "element.E0003", e);
		}

		// ノード情報を取得します。
		method.setTypeParameters(getNodeMap(doc, xmlBase, "type-parameters"));

		return method;
	}

	/**
	 * Compares the name with getName of each of the nine primitive classes, void included, and
	 * returns the first match. A name that matches none of them, null included, gives null,
	 * because equals on a null argument is false.
	 */
	private static Class<?> toPrimitiveClass(String name) {
		for (Class<?> c : new Class<?>[] { void.class, boolean.class, byte.class, char.class, short.class,
				int.class, long.class, float.class, double.class }) {
			if (c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * メソッドオブジェクトをXMLに戻します。
	 * 
	 * @param element
	 *            メソッドオブジェクト
	 * @return メソッドXML
	 */
	public static String toXMLString(Method element) {
		StringBuilder sb = new StringBuilder();
		// A null element gives an empty string rather than an empty method node.
		if (element != null) {
			sb.append(toNodeStart("method", "id", element.getId()));
			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("class-path", element.getClassPath()));
			sb.append(toNode("class-name", element.getClassName()));

			// スタティックタイプを記録します。
			sb.append(toNode("static-type", element.getStaticType()));

			// パラメータを記録します。
			sb.append(addBroketStart("type-parameters"));
			// A null parameter map still writes an empty type-parameters wrapper, so the node is
			// always present for a non-null element.
			if (element.getTypeParameters() != null) {
				for (NodeMap nodeMap : element.getTypeParameters().values()) {
					sb.append(NodeMap.toXMLString(nodeMap));
				}
			}
			sb.append(addBroketEnd("type-parameters"));
			// A return type must have been set, because getName is called on it directly.
			sb.append(toNode("return-type", element.getReturnType().getName()));
			sb.append(addBroketEnd("method"));
		}
		return sb.toString();
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public Class<?> getReturnType() {
		return returnType;
	}

	public void setReturnType(Class<?> returnType) {
		this.returnType = returnType;
	}

	public Map<String, NodeMap> getTypeParameters() {
		return typeParameters;
	}

	public void setTypeParameters(Map<String, NodeMap> typeParameters) {
		this.typeParameters = typeParameters;
	}

	/**
	 * Puts into whichever map is current; with the default LinkedHashMap, the same key again
	 * replaces the parameter but keeps its first position.
	 */
	public void addTypeParameter(String key, NodeMap typeParameter) {
		this.typeParameters.put(key, typeParameter);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Boolean getStaticType() {
		return staticType;
	}

	public void setStaticType(Boolean staticType) {
		this.staticType = staticType;
	}
}
