/*
 * A standalone tool that rewrites the module definition XML files in place. main collects every
 * file under the module template directory whose name contains ".xml" and not ".svn". Each file is
 * parsed, and every descendant element is renamed through TagType; a module-output element with a
 * loop attribute becomes module-loop. The result is written back to the same path as tab-indented
 * UTF-8. One try wraps the whole loop, so the first failing file is logged and the files after it
 * are skipped.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.XMLParse;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public final class ModuleModifier implements MessageIF, ConstIF, CoreConstIF {

	private static Logger logger = Logger.getLogger(ModuleModifier.class);

	private static final String C_LOOP_PROPERTY = "loop";

	private static final String C_LOOP_TAG = "module-loop";

	private static final String C_MANAGER_FILE = ".svn";

	private static final String C_XML_FILE = ".xml";

	/**
	 * Keys are the input tag names upper-cased with '-' turned to '_'; both CONDITIONS and
	 * CONDITION map to "module-condition".
	 */
	private enum TagType {
		MODULES("modules"),
		INCLUDE("module-include"),
		PREFIX("module-prefix"),
		PROPERTY("module-property"),
		FILE_NAME("module-file"),
		MODULE("module-output"),
		PARAMETER("module-parameter"),
		MODULE_TEMPLATE("module-template"),
		CONDITIONS("module-condition"),
		CONDITION("module-condition");

		private String type;

		private TagType (String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * The list is static and never cleared, so entries build up across calls to getAllXml.
	 */
	private static List<String> xmlFileList = new ArrayList<String>();

 	private ModuleModifier () {
	}

	/**
	 * 対象XMLファイルを読み込む
	 * @param fullPath
	 * @return
	 * @throws ModuleDescriptorException
	 */
	private static String parseXml(String fullPath) throws ModuleDescriptorException {
		Document doc;
		try {
			// A parse failure prints its stack trace and is rethrown as specRead.E0001 with the
			// path.
			doc = XMLParse.createDocument(fullPath);
		} catch (DocumentException e) {
			e.printStackTrace();
			throw new ModuleDescriptorException(e, "specRead.E0001", fullPath);
		}
		// 定義XMLを編集する
		ModuleModifier.getConvertDoc(doc.getRootElement());

		return doc.asXML();
	}

	/**
	 * 編集したXMLファイルを出力する
	 * @param xmlStr
	 * @param fullpath
	 * @throws SSGException
	 */
	private static void writeXML(String xmlStr, String fullpath) throws SSGException {
		XMLWriter xw = null;
		try {
			// The output is indented with a tab, broken onto new lines and encoded as UTF-8.
			OutputFormat myFormat = new OutputFormat("\t", true, "utf-8");

			// The directory is the text before the last '/', which works because main has already
			// turned backslashes into slashes.
			String dir = fullpath.substring(0, fullpath.lastIndexOf("/"));

			File file = new File(dir);
			if (!file.exists()) {

				if (!file.mkdirs()) {
					throw new SSGException("XMLIO.E0001");
				}
			}

			try {
				xw = new XMLWriter(new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(fullpath),
								"utf-8")), myFormat);

				// The string is turned back into a document by System.getDocument before it is
				// written.
				xw.write(com.st.ssg.element.system.System.getDocument(xmlStr));
				xw.flush();
			} catch (Throwable throwable) {
				// Any Throwable while opening or writing is wrapped as XMLIO.E0002; the finally
				// block closes the writer if it was created.
				throw new SSGException(throwable, "XMLIO.E0002");
			}
		} finally {
			if (xw != null) {
				try {
					xw.close();
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 変換対象となるタグ名を設定する
	 * @param element
	 * @return
	 */
	private static String getTagName(Element element) {
		// For example "file-name" becomes "FILE_NAME" and maps to "module-file"; a name that is
		// not a TagType constant makes valueOf throw IllegalArgumentException.
		String tagName = element.getName().toUpperCase().replace("-", "_");
		TagType tagType = TagType.valueOf(tagName);

		// A module-output tag (enum MODULE) that has a "loop" attribute is renamed to module-loop
		// instead of its mapped name.
		if (tagType == TagType.MODULE) {
			List<Attribute> attributes = element.attributes();
			if (attributes != null && attributes.size() > 0) {
				for (int i = 0; i < attributes.size(); i++) {
					Attribute attribute = attributes.get(i);
					if (attribute.getName().equals(C_LOOP_PROPERTY)) {
						return C_LOOP_TAG;
					}
				}
			}
		}

		return tagType.getType();
	}

	/**
	 * Element要素を再帰的に取得する
	 * @param element
	 */
	@SuppressWarnings("unchecked")
	private static void getConvertDoc(Element element) {
		// Depth-first: each child is renamed before its own children are visited.
		List<Element> elements = element.elements();
		for (Element cElement : elements) {
			cElement.setName(getTagName(cElement));

			getConvertDoc(cElement);
		}
	}

	/**
	 * 対象テンプレートのファイルリスト取得
	 * @param fullPath
	 */
	private static void getAllXml(String fullPath) {
		File f = new File(fullPath);
        File[] fileList = f.listFiles();

        for (File file : fileList) {
    		String fileName = file.getName();
    		String absolutePath = file.getAbsolutePath();

        	// The test is on the name containing ".xml" anywhere, so "a.xml.bak" matches, and so
        	// does a directory with ".xml" in its name.
        	if (fileName.indexOf(C_XML_FILE) >= 0 && fileName.indexOf(C_MANAGER_FILE) < 0) {
        		xmlFileList.add(absolutePath);
        	}

        	// Subdirectories are searched recursively, whether or not they were also added to the
        	// list.
        	if (file.isDirectory()) {
        		getAllXml(absolutePath);
        	}
        }
	}

	/**
	 * メイン処理
	 * @param args アプリ引数
	 */
	public static void main(String[] args) {
		try {
			// モデル情報の変化ステイタス情報をロギング
			logger.info(Property.getMessageProperty("source.generator.MSG0003"));

			// テンプレートパスを設定
			String modulePath = Property.getSSGProperty("project.directory") + Property.getSSGProperty("project.template.directory")
					+ Property.getSSGProperty("project.module.template.directory");

			// 全てのファイルを取得する
			getAllXml(modulePath);

			// Files are processed one at a time, each being read and then written back before the
			// next is opened.
			for (String fullpath : xmlFileList) {

				// Normalizing backslashes lets writeXML find the directory with lastIndexOf("/")
				// on Windows-style paths.
				String absolutePath = fullpath.replace("\\", "/");
				// 対象XMLファイルを読み込む
				String xmlStr = parseXml(absolutePath);
				// 編集したXMLファイルを出力する
				writeXML(xmlStr, absolutePath);

			}

			// モデル情報の変化ステイタス情報をロギング
			logger.info(Property.getMessageProperty("source.generator.MSG0004"));

		} catch(SSGException se) {
			logger.error(se.getMessage(), se);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
}
