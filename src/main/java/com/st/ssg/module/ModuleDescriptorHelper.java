/*
 * Holds the mutable state shared by descriptors during an output run: loop indices, switch flags,
 * parameters in registration order, charsets, customize values, the current PrintWriter and a
 * duplicate-free list of file names. Descriptors read and write these maps by id while execOutput
 * walks the tree, so an entry registered by one descriptor stays visible to later ones until it is
 * removed or cleared.
 */
package com.st.ssg.module;

import com.st.ssg.core.CoreConstIF;
import com.st.ssg.expression.ExpressionHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 実行時の情報保持Helper
 */
public class ModuleDescriptorHelper extends ExpressionHelper implements ModuleConstIF, CoreConstIF {
	private Map<String, Integer> loopIndexMap = new HashMap<>();
	private Map<String, Boolean> switchConditionMap = new HashMap<>();
	/**
	 * LinkedHashMap keeps parameters in registration order when iterated.
	 */
	private Map<String, ModuleParameter> parameters = new LinkedHashMap<>();
	private String moduleType;
	private Map<String, String> charsetMap = new HashMap<>();
	private Map<String, String> customizes = new HashMap<>();
	/**
	 * Null until setWriter is called; writeFormatter raises MSG0007 if it is still null when there
	 * is text to print.
	 */
	private PrintWriter writer;
	private List<String> fileFullNameList = new ArrayList<>();

	public void registBuffer(String bufferId, String val) {
		StringBuilder buffer = getBuffer(bufferId);
		buffer.append(val);
	}
	/**
	 * Loopインデックスを登録
	 *
	 * @param loopId
	 * @param index
	 */
	public void registLoopIndex(String loopId, int index) {
		this.loopIndexMap.put(loopId, index);
	}

	/**
	 * Unboxes the stored Integer, so asking for a loop id that was never registered throws
	 * NullPointerException.
	 */
	public int getLoopIndex(String loopId) {
		return this.loopIndexMap.get(loopId);
	}
	
	public void registSwitchFlag(String switchId, boolean val) {
		switchConditionMap.put(switchId, val);
	}
	
	/**
	 * Returns null, not false, for a switch id that was never registered.
	 */
	public Boolean getSwitchCondition(String switchId) {
		return switchConditionMap.get(switchId);
	}

	public Map<String, ModuleParameter> getParameters() {
		return this.parameters;
	}
	
	public void registParameter(String key, ModuleParameter parameter) {
		this.getParameters().put(key, parameter);
	}
	
	public void clearParameter() {
		this.getParameters().clear();
	}

	public void removeParameters(String key) {
		this.getParameters().remove(key);
	}
	
	public void removeProperty(String key) {
		this.getPropertyMap().remove(key);
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}
	
	public void registCharsetMap(String key, String charset) {
		charsetMap.put(key, charset);
	}
	
	public String getCharset(String key) {
		return charsetMap.get(key);
	}
	
	/**
	 * customizesの初期化
	 */
	public void clearCustomizes() {
		this.customizes.clear();
	}
	
	public void registCustomizes(String key, String value) {
		this.customizes.put(key, value);
	}
	
	public String getCustomizes(String key) {
		return this.customizes.get(key);
	}

	public PrintWriter getWriter() {
		return writer;
	}

	public void setWriter(PrintWriter writer) {
		this.writer = writer;
	}
	public List<String> getFileFullNameList() {
		return fileFullNameList;
	}
	/**
	 * A name already present is ignored, keeping first-insertion order; the contains check scans
	 * the whole list.
	 */
	public void addFileFullname(String fileName) {
		List<String> list = getFileFullNameList();
		if (list.contains(fileName)) {
			return;
		}
		list.add(fileName);
	}
}
