/*
 * Writes every system held in SSGContainer's system map out as a tree of XML files under outPath:
 * the system file, its page list, its database schema list, and per schema the sequences, each
 * table and each view, then each page, and for each subsystem its page list and pages. The public
 * writeXML walks that tree and builds a relative file name for each element, and the private
 * writeXML(String, String) turns that name into a full path, creates the parent directories and
 * rewrites the XML as tab-indented UTF-8. Every element is written on each run, with no check of
 * whether it changed.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.Database;
import com.st.ssg.element.db.Schema;
import com.st.ssg.element.db.Table;
import com.st.ssg.element.db.View;
import com.st.ssg.element.page.Page;
import com.st.ssg.element.system.SubSystem;
import com.st.ssg.element.system.System;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * XML要素書込みクラス
 */
public final class WriteElement {

	/**
	 * Keeps the default output root, the project base path followed by "test-element/".
	 */
	public WriteElement() {
	}

	/**
	 * The given path is joined directly to names such as "system/ssg-element.xml", so it must end
	 * with a slash.
	 */
	public WriteElement(String outPath) {
		this.outPath = outPath;
	}

	/**
	 * XML出力最上位パス
	 */
	private String outPath = SSGUtil.getProjectBasePath() + "/test-element/";

	/**
	 * ロガー
	 */
	private static Logger logger = Logger.getLogger(WriteElement.class);

	/**
	 * <pre>
	 * XML要素書込み
	 * </pre>
	 */
	public void writeXML() throws Exception {

		// System here is the element class imported from com.st.ssg.element.system, not
		// java.lang.System.
		for (System sys : SSGContainer.getSystemMap().values()) {
			logger.info("システム【" + sys.getDisplayName() + "】要素の生成を開始しました。");
			// システムファイル
			writeXML(System.toXMLString(sys), "system/ssg-element.xml");
			logger.info("システム【" + sys.getDisplayName() + "】要素の生成を終了しました。");
			// ページファイル
			writeXML(sys.toPageXMLString(), "pages/ssg-element-pages.xml");
			// DBファイル
			writeXML(Database.toSchemaXMLString(sys.getDatabase()), "db/ssg-element-db.xml");
			// A null schema map skips all sequence, table and view files for this system.
			if (sys.getDatabase().getSchemas() != null) {
				for (Schema schema : sys.getDatabase().getSchemas().values()) {
					// シーケンス
					logger.info("シーケンス要素の生成を開始しました。");
					// MessageFormat fills {0} with the schema name, so schema "app" gives
					// "db/app/ssg-element-db-sequences.xml".
					writeXML(schema.toSequenceXMLString(), MessageFormat.format("db/{0}/ssg-element-db-sequences.xml",
							schema.getName()));
					logger.info("シーケンス要素の生成を終了しました。");
					if (schema.getTables() != null) {
						logger.info("テーブル要素の生成を開始しました。");
						for (Table table : schema.getTables().values()) {
							// The directory comes from the table's own schema rather than the loop
							// variable, so table "users" in schema "app" goes to
							// "db/app/tables/ssg-element-db-users.xml".
							writeXML(Table.toXMLString(table),
									MessageFormat.format("db/{0}/tables/ssg-element-db-{1}.xml", table.getSchema().getName(),
											table.getName()));
							logger.debug("テーブル【" + table.getName() + "】要素を生成しました。");
						}
						logger.info("テーブル要素の生成を終了しました。");
					}
					if (schema.getViews() != null) {
						logger.info("ビュー要素の生成を開始しました。");
						for (View view : schema.getViews().values()) {
							writeXML(View.toXMLString(view),
									MessageFormat.format("db/{0}/views/ssg-element-db-{1}.xml", view.getSchema().getName(),
											view.getName()));
							logger.debug("ビュー【" + view.getName() + "】要素を生成しました。");
						}
						logger.info("ビュー要素の生成を終了しました。");
					}
				}
			}
			// ページファイル
			if (sys.getPages() != null) {
				logger.info("ページ要素の生成を開始しました。");
				for (Page page : sys.getPages().values()) {
					// Top-level pages sit directly in pages/, beside the page list written
					// earlier.
					writeXML(Page.toXMLString(page), MessageFormat.format("pages/ssg-element-{0}.xml", page.getName()));
					logger.debug("ページ【" + page.getName() + "】要素を生成しました。");
				}
				logger.info("ページ要素の生成を終了しました。");
			}
			// サブシステムファイル
			if (sys.getSubSystems() != null) {
				// Each subsystem gets its own directory pages/<subsystem name>/ for its page list
				// and pages.
				for (SubSystem sub : sys.getSubSystems().values()) {
					logger.info("サブシステム【" + sub.getDisplayName() + "】要素の生成を開始しました。");
					// ページファイル
					writeXML(sub.toPageXMLString(), MessageFormat.format("pages/{0}/ssg-element-pages.xml", sub.getName()));
					if (sub.getPages() != null) {
						for (Page page : sub.getPages().values()) {
							writeXML(Page.toXMLString(page),
									MessageFormat.format("pages/{0}/ssg-element-{1}.xml", sub.getName(), page.getName()));
							logger.debug("サブシステムのページ【" + page.getName() + "】要素を生成しました。");
						}
					}
					logger.info("サブシステム【" + sub.getDisplayName() + "】要素の生成を終了しました。");
				}
			}
		}
	}

	/**
	 * <pre>
	 * XML書込み
	 * </pre>
	 *
	 * @param xmlStr XML文字列
	 * @param fileName ファイル名
	 */
	private void writeXML(String xmlStr, String fileName) throws Exception {

		XMLWriter xw = null;
		// outPath is joined with no separator added, which is why it must end with a slash.
		String fullpath = getOutPath() + fileName;
		try {
			// 書式設定
			OutputFormat myFormat = new OutputFormat("\t", true, "utf-8");

			// ディレクトリ初期化
			String dir = fullpath.substring(0, fullpath.lastIndexOf("/"));
			// The directory is everything before the last "/", so
			// ".../db/app/tables/ssg-element-db-users.xml" gives ".../db/app/tables"; every file
			// name used here contains a "/".
			File file = new File(dir);
			if (!file.exists()) {
				// Existence is checked first because mkdirs also returns false when the directory
				// is already there; a real failure stops the write with a generic exception.
				if (!file.mkdirs()) {
					throw new Exception("XML出力エラーが発生しました。");
				}
			}

			// 書き込み
			xw = new XMLWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fullpath), "utf-8")),
					myFormat);
			// The writer reserialises what getDocument returns, so the layout in the file comes
			// from the tab indent, newlines and UTF-8 set in myFormat, not from xmlStr's own
			// spacing.
			xw.write(System.getDocument(xmlStr));
			xw.flush();
		} finally {
			// Closing in finally releases the file even when the write or flush throws.
			if (xw != null) {
				xw.close();
			}
		}
	}

	public String getOutPath() {
		return outPath;
	}

	public void setOutPath(String outPath) {
		this.outPath = outPath;
	}
}
