/*
 * Works out the path of one generated file and opens a writer for it. A MessageFormat pattern held
 * in value is filled from the helper's evaluated parameters, with dots turned into slashes. The
 * result is prefixed by a directory chosen by module type and by the project directory. Any
 * existing file is first copied to a backup directory and its customize blocks are read into the
 * helper. The writer is opened only after that, because opening it truncates the file. The new
 * writer then replaces the helper's current one.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.Property;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ファイル出力テンプレートを定義します。
 *
 * @see ModuleDescriptor
 */
public class ModuleFile extends ModuleDescriptor {

	/** テンプレートの値 */
	private String value;

	/** セッター */
	private static Map<String, Method> setters = new HashMap<String, Method>();

	static {
		// Adds the reflective setter for the "value" attribute to the common setters; if the
		// method lookup fails, only a stack trace is printed and the map lacks the "value" key.
		try {
			setCommonSetters(setters);

			Class<ModuleFile> cls = ModuleFile.class;

			String strValueSetter = StringUtil.getMethodName("set", "value");
			Method valueSetter = cls.getMethod(strValueSetter,
					new Class[] { String.class });
			setters.put("value", valueSetter);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * セッターを取得します。
	 *
	 * @see Module#getSetters()
	 * @see ModuleFile
	 * @return セッター
	 */
	protected static Map<String, Method> getSetters() {
		// Returns the class-wide static map itself, so every ModuleFile shares the same setter
		// entries.
		return setters;
	}

	/* (非 Javadoc)
	 * @see Module#checkNecessaryAttribute()
	 */
	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();

		// Only null is rejected, so an empty template value passes this check.
		if (value == null)
			attrNames.add("value");

		return attrNames;
	}

	/**
	 * テンプレートの値を取得します。
	 *
	 * @see #setValue(String)
	 * @return テンプレートの値
	 */
	public String getValue() {
		return value;
	}

	/**
	 * テンプレートの値を設定します。
	 *
	 * @see #getValue()
	 * @param value テンプレートの値
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * ファイルタイプ毎の保存パスを取得します。
	 *
	 * @param type ファイルタイプ
	 * @return 保存パス
	 */
	private String getTypePath(String type) {
		String path = "";
		String pathKey = "";
		// With a type that StringUtil.isNull accepts, no directory prefix is used and the relative
		// name is the file name alone.
		if (StringUtil.isNull(type))
			return path;
		
		// valueOf throws IllegalArgumentException for a name that is not a SourceType constant; a
		// constant other than the three below leaves the path empty. For example, "page" becomes
		// PAGE and uses the webapp directory property.
		switch (CoreConstIF.SourceType.valueOf(type.toUpperCase())) {
		case SOURCE:
			pathKey = "project.generator.source.directory";
			path = Property.getSSGProperty(pathKey);
			break;
		case CONFIG:
			pathKey = "project.generator.source.config.directory";
			path = Property.getSSGProperty(pathKey);
			break;
		case PAGE:
			pathKey = "project.generator.source.webapp.directory";
			path = Property.getSSGProperty(pathKey);
			break;
		default:
			break;
		}
		
		return path;
	}

	/**
	 * エンコードを取得します。
	 *
	 * @param fileName ファイル名
	 * @return エンコード
	 */
	public String getCharset(ModuleDescriptorHelper helper, String fileName) {
		String charset;
		
		// A name ending in ".xml" uses the "xml" charset, any other name uses "page", and null
		// uses "sys"; for example "/p/src/A.java" gets the "page" charset.
		if (fileName != null) {
			if (fileName.endsWith(".xml")) {
				charset = helper.getCharset("xml");
			} else {
				charset = helper.getCharset("page");
			}
		} else {
			charset = helper.getCharset("sys");
		}

		return charset;
	}

	/**
	 *  ファイル名整形
	 * @param fileName
	 * @return
	 */
	public String arrangeFileName(String fileName) {
		// Collapses every run of slashes into one, so "a//b///c" becomes "a/b/c"; flg is true
		// while the last appended character was a slash.
		StringBuilder res = new StringBuilder();
		boolean flg = false;
		for (char chr : fileName.toCharArray()) {
			if ("/".equals(String.valueOf(chr))) {
				if (!flg) {
					res.append(chr);
					flg = true;
				} else {
					continue;
				}
			} else {
				res.append(chr);
				flg = false;
			}
		}

		return res.toString();
	}

	/**
	 *  カスタマイズコードを読み込まれる
	 * @param fileName ファイル名
	 * @throws SSGException 例外が発生する場合.
	 */
	private void readCustomizes(ModuleDescriptorHelper helper, String fileName) throws SSGException {
		BufferedReader reader = null;
		String line = "";
		String key = "";
		// Clearing first means a file with no customize blocks leaves the helper with none.
		helper.clearCustomizes();

		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(
					fileName), this.getCharset(helper, fileName)));

			boolean customize = false;
			StringBuilder sb = new StringBuilder();
			// Lines between a START marker line and the next END marker line are gathered; the END
			// line names the key. Marker lines, the placeholder line and lines outside any block
			// are dropped.
			while ((line = reader.readLine()) != null) {

				if (line.indexOf("SSG_CUSTOMIZE_START_") >= 0) {
					customize = true;
					continue;
				} else if (line.indexOf("SSG_CUSTOMIZE_END_") > 0) {
					String strKey = line.trim();
					// Trace: "  // SSG_CUSTOMIZE_END_init " is trimmed, cut at the marker to
					// "SSG_CUSTOMIZE_END_init", and stripped to the key "init".
					key = strKey.substring(strKey.indexOf("SSG_CUSTOMIZE_END_"));

					key = key.replace("SSG_CUSTOMIZE_END_", "");
					key = key.trim();

					helper.registCustomizes(key, sb.toString());

					// A fresh builder stops one block's text from leaking into the next block.
					sb = new StringBuilder();
					customize = false;
					continue;
				} else if (line.indexOf("Please write your customize code in here.") >= 0) {
					continue;
				} else if (customize) {
					sb.append(line).append("\n");
				}
			}

		} catch (IOException ex) {
			throw new ModuleDescriptorException(ex, "source.E0002");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					throw new ModuleDescriptorException(ex, "source.E0002");
				}
			}
		}
	}

	/**
	 *  ソースファイルを退避する
	 * @param relationFileName 相対パスファイル名
	 * @throws SSGException 例外が発生する場合.
	 */
	private void backupSourceFile (ModuleDescriptorHelper helper, String relationFileName) throws SSGException {

		try {
			// This builds the same full path that output writes to, so it is the file about to be
			// overwritten.
			String fileFullName = Property.getSSGProperty("project.directory")
					+ relationFileName;
			String backupPath = Property.getSSGProperty("project.generator.source.backup.directory",
						new SimpleDateFormat("yyyyMMddHHmmsssss").format(new Date()));

			String descFileName = backupPath + relationFileName;
			// When there is no old file, customizes are cleared so blocks read for an earlier file
			// are not carried into this one.
			if (!SSGUtil.checkFileExist(fileFullName)) {
				helper.clearCustomizes();
				return;
			} else {
				// The copy and the customize read both finish before output opens its
				// FileOutputStream, which truncates this file.
				SSGUtil.copyFile(fileFullName, descFileName);
				// カスタマイズの内容を読み込まれる
				this.readCustomizes(helper, fileFullName);
			}
		} catch (IOException e) {
			throw new ModuleDescriptorException(e, "source.E0002");
		}

	}

	/* (非 Javadoc)
	 * @see com.st.ssg.module.ModuleDescriptor#output()
	 */
	@Override
	protected void output(ModuleDescriptorHelper helper) throws SSGException {
		// Parameter初期化
		helper.clearParameter();
		// Sub-descriptors run after the clear and before the map is read, so the map holds only
		// entries added since the clear.
		this.callSubExecOutput(helper);
		String fileName;

		Map<String, ModuleParameter> map = helper.getParameters();
		if (!map.isEmpty()) {
			int i = 0;
			// Placeholders are filled in the map's iteration order. For example, "{0}/{1}.java"
			// with results "com.st.app" and "Foo" gives "com/st/app/Foo.java". A null result
			// becomes "", and each result is cast to String.
			Object[] param = new Object[map.size()];
			for (ModuleParameter parameter : map.values()) {
				Object result = parameter.getValue().getResult(helper);
				parameter.setResult(result);
				if (result == null)
					parameter.setResult("");
				param[i++] = ((String) parameter.getResult()).replace(".", "/");
			}
			fileName = MessageFormat.format(getValue(), param);

		} else {
			fileName = getValue();
		}

		// 相対パスのファイル名
		String relationFileName = getTypePath(helper.getModuleType()) + fileName;
		// ファイルのフルネームを取得
		String fileFullName = Property.getSSGProperty("project.directory")
				+ relationFileName;

		// The parent directory is the text before the last slash and is passed to checkDirectory
		// before the file is opened.
		String dictory = fileFullName.substring(0, fileFullName.lastIndexOf("/"));
		SSGUtil.checkDirectory(dictory, true);
		
		// 旧プロジェクトバックアップ
		 this.backupSourceFile(helper, relationFileName);
		
		PrintWriter writer;
		try {
			writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(fileFullName), this.getCharset(helper, fileFullName))));
			// The writer is left open and handed to the helper, which owns it from here; the
			// previous file's writer is closed first, so its buffered text is written out.
			if (helper.getWriter() != null) {
				helper.getWriter().close();
			}
			helper.setWriter(writer);

			helper.addFileFullname(fileFullName);
		} catch (IOException ex) {
			// An unsupported charset name is an IOException too and is reported here as
			// source.E0002.
			throw new ModuleDescriptorException(ex, "source.E0002");
		}
	}
}
