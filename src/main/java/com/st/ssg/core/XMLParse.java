/*
 * Static XML helpers shared by subclasses: they parse files and strings into dom4j documents, read
 * node text and attributes by XPath, build XML text by string concatenation, and write documents
 * to UTF-8 files. Every parse goes through createReader, which turns off external entities when
 * the parser allows it. The getNode and getNodeAttribute overloads chain down: a base path is
 * prefixed to the key, the text is fetched, and the typed variants convert it with
 * SSGUtil.getObjectValue. The toNode family escapes only through toCdata and escapeAttribute, and
 * writeXML reparses a built string before writing it.
 */
package com.st.ssg.core;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML辅助的抽象类。
 */
@SuppressWarnings("unchecked")
public abstract class XMLParse implements ConstIF {

	/**
	 * Any subclass that doesn't override this prints as an empty string.
	 */
	public String toString() {
		return "";
	}

	/**
	 * 外部エンティティを読み込まないSAXReaderを生成する。
	 * @return SAXReader
	 */
	private static SAXReader createReader() {
		SAXReader reader = new SAXReader();
		try {
			// Turns off resolution of external general and parameter entities, so externally
			// declared content is not fetched while parsing.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// 未対応のパーサではそのまま使う
		}
		return reader;
	}
	
	/**
	 * Returns null, not an empty document, when SSGUtil.checkFileExist rejects the name, so
	 * callers must check the result before use.
	 */
	public static Document createDocument(String fileName) throws DocumentException {
		Document document = null;
		if(SSGUtil.checkFileExist(fileName)) {
			SAXReader reader = createReader();
			document = reader.read(fileName);
		}
		return document;
	}
	
	public static Document getDocument(String xml) throws DocumentException {
		SAXReader reader = createReader();
		// The string is wrapped in an InputSource over a StringReader, so it is parsed as XML text
		// rather than taken as a file name or URI.
		return reader.read(new InputSource(new StringReader(xml)));
	}

	public static Document getDocument(Node node) throws DocumentException {
		// Serializes the node with asXML and parses that text, giving a standalone copy of the
		// subtree as a new document.
		return getDocument(node.asXML());
	}

	/**
	 * 取得文字列。
	 * @param xmlBase 上位パス
	 * @param key ノード・キー
	 * @return キーに対応した文字列
	 * @see XMLParse#getNode(Document, String)
	 */
	protected static String getNode(Document doc, String xmlBase, String key) {
		// The base path and key are joined with no separator, so the caller supplies the slashes:
		// base "/system/" and key "name" give the XPath "/system/name".
		return getNode(doc, xmlBase + key);
	}

	/**
	 * 取得文字列。
	 * @param xmlBase 上位パス
	 * @param key ノード・キー
	 * @param type 変換先オブジェクトのダウンキャストのクラス型
	 * @return キーに対応したオブジェクト
	 * @see XMLParse#getNode(Document, String, Class)
	 */
	protected static Object getNode(Document doc, String xmlBase, String key, Class<?> type) throws SSGException {
		return getNode(doc, xmlBase + key, type);
	}

	/**
	 * 取得オブジェクト。
	 * @param key ノード・キー
	 * @param type 変換先オブジェクトのダウンキャストのクラス型
	 * @return キーに対応したオブジェクト
	 * @see XMLParse#getNode(Document, String)
	 */
	protected static Object getNode(Document doc, String key, Class<?> type) throws SSGException {
		// A missing node yields "" here, so the conversion receives an empty string rather than
		// null.
		String value = getNode(doc, key);
		return SSGUtil.getObjectValue(type, value);
	}

	/**
	 * 取得文字列。
	 * @param key ノード・キー
	 * @return キーに対応した文字列
	 */
	protected static String getNode(Document doc, String key) {
		// The key is an XPath; when it matches several nodes only the first is used, and a missing
		// node gives "" instead of null.
		Node node = doc.selectSingleNode(key);
		if (node != null) {
			return node.getText();
		}
		return "";
	}

	/**
	 * 取得属性文字列。
	 * @param xmlBase 上位パス
	 * @param key ノード・キー
	 * @param attr 属性値
	 * @return キーに対応した属性文字列
	 * @see XMLParse#getNodeAttribute(Document, String, String)
	 */
	protected static String getNodeAttribute(Document doc, String xmlBase, String key, String attr) {
		return getNodeAttribute(doc, xmlBase + key, attr);
	}

	/**
	 * 取得属性文字列。
	 * @param key ノード・キー
	 * @param attr 属性値
	 * @return キーに対応した属性文字列
	 */
	protected static String getNodeAttribute(Document document, String key, String attr) {
		// The cast assumes the XPath selects an element. A missing element gives "", but a present
		// element that lacks the attribute gives null from attributeValue, so callers can see two
		// different empty results.
		Element e = (Element) document.selectSingleNode(key);
		if (e != null) {
			return e.attributeValue(attr);
		}
		return "";
	}

	/**
	 * 取得属性オブジェクト。
	 * @param xmlBase 上位パス
	 * @param key ノード・キー
	 * @param attr 属性値
	 * @return キーに対応した属性オブジェクト
	 * @see XMLParse#getNodeAttribute(Document, String, String, Class)
	 */
	protected static Object getNodeAttribute(Document doc, String xmlBase, String key, String attr, Class<?> type) throws SSGException {
		return getNodeAttribute(doc, xmlBase + key, attr, type);
	}

	/**
	 * 取得属性オブジェクト。
	 * @param key ノード・キー
	 * @param attr 属性値
	 * @param type 変換先オブジェクトのダウンキャストのクラス型
	 * @return キーに対応した属性オブジェクト
	 */
	protected static Object getNodeAttribute(Document doc, String key, String attr, Class<?> type) throws SSGException {
		String value = getNodeAttribute(doc, key, attr);
		return SSGUtil.getObjectValue(type, value);
	}

	public static void formatXMLFile(Document doc, String filename) throws DocumentException, IOException {
		XMLWriter writer = null;
		try {
			// Pretty-prints with UTF-8 both in the XML declaration and in the stream writer, so
			// the two agree; the writer is closed in finally even if the write fails.
			OutputFormat format = OutputFormat.createPrettyPrint();
			format.setEncoding("utf-8");
			writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(new File(filename)), "utf-8"), format);
			writer.write(doc);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
	
	/**
	 * Prefixes every key with a slash: ("a", "b") gives "/a/b", and no keys give "".
	 */
	public static String addSlashLeft(String... keys) {
		String result = "";
		for(String key : keys) {
			result = result + "/" + key;
		}
		return result;
	}

	protected static String addSlashRight(String key) {
		return key + "/";
	}

	protected static String addSlash(String key) {
		return "/" + key + "/";
	}

	protected static String addBroketStart(String node) {
		return "<" + node + ">";
	}

	protected static String addBroketEnd(String node) {
		return "</" + node + ">";
	}

	protected static String addBroketLeft(String node) {
		return "<" + node;
	}

	protected static String addBroketRight(String node) {
		return node + ">";
	}

	protected static String toNode(String node, String value) {
		// Element text goes through toCdata. For a call with two Strings, this overload is chosen
		// over toNode(String, String...), so toNode("x", "y") gives <x>y</x> and not an attribute
		// list.
		return addBroketStart(node) + toCdata(value) + addBroketEnd(node);
	}

	protected static String toNode(String node, Object value, Boolean outFlg) {
		// With outFlg true the element is always written, even for a null value; otherwise a value
		// that StringUtil.isNull flags yields "" and the element is dropped.
		if(outFlg) {
			return toNode(node, StringUtil.toString(value));
		} else if (!StringUtil.isNull(value)) {
			return toNode(node, StringUtil.toString(value));
		} else {
			return "";
		}
	}

	protected static String toNode(String node, Object value) {
		return toNode(node, StringUtil.toString(value));
	}

	/**
	 * Only text containing '<', '>' or '&' is wrapped in CDATA. Other text is returned through
	 * changeNullToString with an empty default.
	 */
	protected static String toCdata(String value) {
		boolean cData = false;
		if(StringUtil.isNotNull(value)) {
			// The scan stops at the first markup character found; a value that isNotNull rejects
			// skips the scan and falls to the default branch.
			for(char c : "<>&".toCharArray()) {
				if(value.indexOf(c) >= 0) {
					cData = true;
					break;
				}
			}
		}
		if (cData) {
			return "<![CDATA[" + value + "]]>";
		} else {
			return StringUtil.changeNullToString(value, "");
		}
	}

	protected static String toNodeValue(String node, String value, String... attrs) {
		// The value is inserted raw, with no CDATA wrapping or escaping, unlike toNode(String,
		// String).
		return toNodeStart(node, attrs) + value + addBroketEnd(node);
	}

	/**
	 * ノードを出力する。
	 * @param node キー
	 * @param attrs 属性(属性キー/属性値)
	 * @return ノード文字列
	 */
	protected static String toNode(String node, String... attrs) {
		// Produces an empty element with separate start and end tags: ("item", "id", "a") becomes
		// <item id="a"></item>.
		return toNodeValue(node, "", attrs);
	}

	protected static String toNodeStart(String node, String... attrs) {
		String result =  "<" + node;
		// attrs holds key/value pairs. The i + 1 bound drops a trailing key that has no value, and
		// a pair whose value StringUtil.isNull flags is left out. Keys are written unescaped. For
		// example, ("item", "id", "a", "ref", null) gives <item id="a">.
		for(int i = 0; i + 1 < attrs.length; i += 2) {
			String value = attrs[i + 1];
			if(!StringUtil.isNull(value)) {
				String key = attrs[i];
				result += " " + key + "=" + "\"" + escapeAttribute(value) + "\"";
			}
		}
		return result + ">";
	}

	/**
	 * Escapes '&', '"' and '<', so the value can stand inside a double-quoted attribute.
	 */
	protected static String escapeAttribute(String value) {
		// '&' is replaced first, so the entities added by the later replacements are not escaped a
		// second time.
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	public static void writeXML(String xmlStr, String fullpath) throws SSGException {
		// 出力先要素
		XMLWriter xw = null;

		try {
			// Uses tab indentation, writes newlines and encodes the output as UTF-8.
			OutputFormat myFormat = new OutputFormat("\t", true, "utf-8");
			// fullpath must contain '/'. The directory is everything before the last '/', and it
			// is created with its parents when absent; if creation fails, XMLIO.E0001 is thrown.
			String dir = fullpath.substring(0, fullpath.lastIndexOf("/"));
			File file = new File(dir);
			if (!file.exists() && !file.mkdirs()) {
				throw new SSGException("XMLIO.E0001");
			}
			try {
				// FileOutputStream出力先の設定
				xw = new XMLWriter(new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(fullpath), "utf-8")), myFormat);
				// The string is reparsed through System.getDocument, so malformed XML is reported
				// as XMLIO.E0002, the same code used for any write failure.
				xw.write(com.st.ssg.element.system.System.getDocument(xmlStr));
				xw.flush();
			} catch (Throwable e) {
				throw new SSGException(e, "XMLIO.E0002");
			}
		} finally {
			// Close errors are only printed, so a failure here does not replace an exception
			// already thrown.
			if (xw != null) {
				try {
					xw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
