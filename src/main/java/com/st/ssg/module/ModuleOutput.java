/*
 * Emits output for the current file after running the sub-descriptors. With a ref-buffer-id, the
 * named buffer is printed to the helper's current writer, which ModuleFile.output sets, and the
 * buffer is then discarded. Without one, the inherited formatter output is written instead. The
 * setter for the hyphenated "ref-buffer-id" attribute is registered reflectively when the class
 * loads.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.check.CheckText;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出力定義を行います。<br>
 * 子要素として他のテンプレートも定義可能です。
 * @see ModuleDescriptor
 */
public class ModuleOutput extends ModuleDescriptor {

	/** buffer-id参照 */
	private String refBufferId;

	/** コンストラクタ */
	protected ModuleOutput() {

	}

	/**
	 * refBufferIdを取得します。
	 *
	 * @see #setRefBufferId(String)
	 * @return refBufferId
	 */
	public String getRefBufferId() {
		return refBufferId;
	}

	/**
	 * refBufferIdを設定します。
	 *
	 * @see #getRefBufferId()
	 * @param refBufferId refBufferId
	 */
	public void setRefBufferId(String refBufferId) {
		this.refBufferId = refBufferId;
	}

	/** セッター */
	private static Map<String, Method> setters = new HashMap<String, Method>();

	static {
		try {
			setCommonSetters(setters);

			Class<ModuleOutput> cls = ModuleOutput.class;

			String strRefBufferIdSetter = StringUtil.getMethodName("set", "ref-buffer-id");
			Method refBufferIdSetter = cls.getMethod(strRefBufferIdSetter,
					new Class[] { String.class });
			// The map key is the hyphenated attribute name, not the Java property name.
			setters.put("ref-buffer-id", refBufferIdSetter);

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
	 * @see ModuleOutput
	 * @return セッター
	 */
	protected static Map<String, Method> getSetters() {
		return setters;
	}

	/* (非 Javadoc)
	 * @see Module#checkNecessaryAttribute()
	 */
	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();

		ExpressionIF formatterId = this.getFormatterId();
		String refBufferId = this.getRefBufferId();
		// Neither attribute is required alone, but a formatter id together with a non-blank
		// ref-buffer-id reports both as errors, so they cannot be used together.
		if (formatterId != null && !CheckText.chkBlank(refBufferId)) {
			attrNames.add("formatter-id");
			attrNames.add("ref-buffer-id");
		}

		return attrNames;
	}

	/* (非 Javadoc)
	 * @see com.st.ssg.module.ModuleDescriptor#output()
	 */
	@Override
	protected void output(ModuleDescriptorHelper helper) throws SSGException {

		// Sub-descriptors run before the buffer is read, so anything they add to it is printed
		// too.
		this.callSubExecOutput(helper);

		// 外部バッファ出力
		String bufferId = this.getRefBufferId();
		if (StringUtil.isNotNull(bufferId)) {
			StringBuilder buffer = helper.getBuffer(bufferId);
			PrintWriter writer = helper.getWriter();
			// The writer is the one ModuleFile.output hands to the helper; without an earlier file
			// descriptor there is no target to print to.
			if (writer == null) {
				//ファイルが出力先として定義されていないため出力ができない
				throw new ModuleDescriptorException("source.generator.MSG0007");
			}
		
			// Escaped quotes are unescaped before printing, so the buffer text a \"b\" is printed
			// as a "b".
			writer.print(buffer.toString().replace("\\\"","\""));

			// 完了したら不要になるのでバッファ削除
			helper.removeBuffer(bufferId);
			helper.removeBufferUniqueList(bufferId);

		} else {
			this.writeFormatter(helper);
		}
	}
}
