/*
 * Writes the system map out to XML files through the same traversal as WriteElement, plus business
 * items, messages and common methods. Every write goes through writeXML(Element, String, String),
 * which writes only when the element is non-null and its update flag is set, then hands the file
 * output to XMLParse.writeXML. outPath starts empty, so names are resolved relative to the working
 * directory unless a path is set.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.Message;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.com.Database;
import com.st.ssg.element.db.Schema;
import com.st.ssg.element.db.Table;
import com.st.ssg.element.db.View;
import com.st.ssg.element.page.BusinessPageItemAll;
import com.st.ssg.element.page.Page;
import com.st.ssg.element.system.SubSystem;
import com.st.ssg.element.system.System;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * XML要素書込みクラス
 */
public final class XMLElementWriter implements MessageIF {

	public XMLElementWriter() {
	}

	/**
	 * The path is joined directly to names such as "pages/ssg-element-pages.xml", so it needs a
	 * trailing slash.
	 */
	public XMLElementWriter(String outPath) {
		this.outPath = outPath;
	}

	/**
	 * XML出力最上位パス
	 */
	private String outPath = "";

	/**
	 * ロガー
	 */
	private static Logger logger = Logger.getLogger(XMLElementWriter.class);

	/**
	 * <pre>
	 * XML要素書込み
	 * </pre>
	 */
	public void writeXML() throws SSGException {

		// system/ssg-element.xml is not written here; the db file follows the system's update flag
		// and each sequence file its schema's flag.
		for (System sys : SSGContainer.getSystemMap().values()) {
			// ページファイル
			writeXML(sys, sys.toPageXMLString(), "pages/ssg-element-pages.xml");
			// DBファイル
			writeXML(sys, Database.toSchemaXMLString(sys.getDatabase()), "db/ssg-element-db.xml");
			if (sys.getDatabase().getSchemas() != null) {
				for (Schema schema : sys.getDatabase().getSchemas().values()) {
					// シーケンス
					writeXML(schema, schema.toSequenceXMLString(),
							MessageFormat.format("db/{0}/ssg-element-db-sequences.xml", schema.getName()));
					if (schema.getTables() != null) {
						for (Table table : schema.getTables().values()) {
							writeXML(table, Table.toXMLString(table),
									MessageFormat.format("db/{0}/tables/ssg-element-db-{1}.xml", table.getSchema().getName(),
											table.getName()));
						}
					}
					if (schema.getViews() != null) {
						for (View view : schema.getViews().values()) {
							writeXML(view, View.toXMLString(view),
									MessageFormat.format("db/{0}/views/ssg-element-db-{1}.xml", view.getSchema().getName(),
											view.getName()));
						}
					}
				}
			}

			// 業務項目
			BusinessPageItemAll all = sys.getBusinessPageItemAll();
			// The business item file follows its own object's update flag, and a null object is
			// skipped by the null check.
			writeXML(all, BusinessPageItemAll.toXMLString(all), "system/ssg-element-business-item.xml");

			// メッセージ・共通メソッド: a loaded system keeps these maps empty, so an empty map is
			// not written over the files.
			if (!sys.getMessages().isEmpty()) {
				// Both this file and the common-method file are gated on the system's update flag
				// as well as on a non-empty map.
				writeXML(sys, sys.toMessageXMLString(), "system/ssg-element-message.xml");
			}
			if (!sys.getExternalLibraries().isEmpty()) {
				writeXML(sys, sys.toCommonMethodXMLString(), "system/ssg-element-common-method.xml");
			}

			// ページファイル
			if (sys.getPages() != null) {
				for (Page page : sys.getPages().values()) {
					// Each page follows its own update flag, independent of the system's.
					writeXML(page, Page.toXMLString(page), MessageFormat.format("pages/ssg-element-{0}.xml", page.getName()));
				}
			}
			// サブシステムファイル
			if (sys.getSubSystems() != null) {
				// A subsystem's page list follows the subsystem's flag while each page follows its
				// own, so a changed page can be written without its list.
				for (SubSystem sub : sys.getSubSystems().values()) {
					// ページファイル
					writeXML(sub, sub.toPageXMLString(),
							MessageFormat.format("pages/{0}/ssg-element-pages.xml", sub.getName()));
					if (sub.getPages() != null) {
						for (Page page : sub.getPages().values()) {
							writeXML(page, Page.toXMLString(page),
									MessageFormat.format("pages/{0}/ssg-element-{1}.xml", sub.getName(), page.getName()));
						}
					}
				}
			}
		}
	}

	/**
	 * <pre>
	 * XML書込み
	 * </pre>
	 *
	 * @param element 要素
	 * @param xmlStr XML文字列
	 * @param fileName ファイル名
	 */
	public void writeXML(Element element, String xmlStr, String fileName) throws SSGException {

		// 更新された要素のみ出力
		if (element == null || !element.getUpdateFlg()) {
			// Unchanged or null elements produce neither a file nor a log line.
			return;
		}
		String fullpath = getOutPath() + fileName;
		XMLParse.writeXML(xmlStr, fullpath);
		// One info line is logged per file actually written, naming the element's display name.
		logger.info(Message.getMessage("element.E0005", element.getDisplayName()));
	}

	public String getOutPath() {
		return outPath;
	}

	public void setOutPath(String outPath) {
		this.outPath = outPath;
	}
}
