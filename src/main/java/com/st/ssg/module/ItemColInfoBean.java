/*
 * Describes one item that links a database column, a screen item, or both, together with its data
 * type, input type, required flag, length and attached checks. Templates read it through
 * getProperty, which builds a getter name from C_GET and the property and invokes that getter by
 * reflection. getDataType prefers the column's type and otherwise falls back to the STRING type of
 * the system found from the page item's id. One of column or pageItem must therefore be set before
 * getDataType is called.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.Check;
import com.st.ssg.element.com.DataType;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemColInfoBean implements PrefixIF, ExtractionIF {
	//1. column項目
	/** 項目タイプ(column) */
	private String columnExp;
	/** カラム名表示 */
	private String columnDisplayname;
	/** カラム名 */
	private Column column;//TABLE_NAME, COLUMN_NAME
	/** カラム(複数あり) */
	private List<Column> columnList = new ArrayList<Column>();
	

	
	//2. ページ項目
	/** 項目 */
	private PageItem  pageItem;
	/** 項目名 */
	private String itemName;
	/** 項目名表示 */
	private String itemDispalyName;
	/** 項目(複数あり) */
	private List<PageItem> pageItemList = new ArrayList<PageItem>();
	
	//3. 共通項目
	/** データタイプ(String,Integer,Decimal,Date等) */
	private DataType dataType;
	/** 項目タイプ(input、select、radio、checkbox) */
	private String type;
	/** 必須 */
	private boolean required;
	/** テスト条件の表示名一覧*/
	private List<Check> checksList = new ArrayList<Check>();
	/**
	 * The LinkedHashMap keeps checks in the order they were first added. Calling addCheck with an
	 * existing key replaces the value but keeps its original position.
	 */
	private Map<String, Check> checks = new LinkedHashMap<String, Check>();
	private int checkCount;
	/** 文字数 */
	private Integer length;
	
	public String getColumnExp() {
		return columnExp;
	}
	public void setColumnExp(String columnExp) {
		this.columnExp = columnExp;
	}
	public String getColumnDisplayname() {
		return columnDisplayname;
	}
	public void setColumnDisplayname(String columnDisplayname) {
		this.columnDisplayname = columnDisplayname;
	}
	public Column getColumn() {
		return column;
	}
	public void setColumn(Column column) {
		this.column = column;
	}
	public List<Column> getColumnList() {
		return columnList;
	}
	public void setColumnList(List<Column> columnList) {
		this.columnList = columnList;
	}
	public PageItem getPageItem() {
		return pageItem;
	}
	public void setPageItem(PageItem pageItem) {
		this.pageItem = pageItem;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getItemDispalyName() {
		return itemDispalyName;
	}
	public void setItemDispalyName(String itemDispalyName) {
		this.itemDispalyName = itemDispalyName;
	}
	public List<PageItem> getPageItemList() {
		return pageItemList;
	}
	public void setPageItemList(List<PageItem> pageItemList) {
		this.pageItemList = pageItemList;
	}
	
	@Override
	public Object getProperty(String property)
			throws ModuleDescriptorException {
		if(StringUtil.isNull(property)){
			throw new ModuleDescriptorException("element.E0001", "null");
		}
		// The name comes from StringUtil.getMethodName with the C_GET prefix and must match a
		// public no-argument method. If it does not, the lookup fails and is rethrown as
		// ModuleDescriptorException with the property name.
		String methodName = StringUtil.getMethodName(C_GET, property);
		try {
			Method method = getClass().getMethod(methodName);
			return method.invoke(this);
		} catch (Exception e) {
			throw new ModuleDescriptorException(e, "element.E0001", property);
		}
	}
	@Override
	public void setProperty(String property, Object value) {
		
		
	}
	public DataType getDataType() throws SSGException {
		// When a column is set it always decides the type, even if a page item is also set.
		if(column != null){
			return column.getDataType();
		}
		//default String
		com.st.ssg.element.system.System sys = SSGContainer.getSystem(pageItem.getId());
		// The fallback key joins the system language and the STRING enum name with C_DOT, so a
		// language value L gives "L.STRING".
		return SSGContainer.getDataType(sys.getSystemLanguage()+C_DOT+ConstIF.SSGDataType.STRING.name());
	}
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	private String expression;
	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public boolean getRequired() {
		return required;
	}
	public void setRequired(boolean required) {
		this.required = required;
	}
	public List<Check> getChecksList() {
		return checksList;
	}
	public void setChecksList(List<Check> checksList) {
		this.checksList = checksList;
	}
	public Map<String, Check> getChecks() {
		return checks;
	}
	public void setChecks(Map<String, Check> checks) {
		this.checks = checks;
	}
	public void addCheck(String key, Check check){
		checks.put(key, check);
	}

/**
 * テスト条件の件数を取得
 * @return the checkCount
 */
public int getCheckCount() {
	// Counts checksList, not the checks map, and recomputes the size on every call, so it reflects
	// the list's current contents.
	return getChecksList().size();
}
public void setCheckCount() {
	this.checkCount = getChecksList().size();
}
/**
 * @return the length
 */
public Integer getLength() {
	return length;
}
/**
 * @param length the length to set
 */
public void setLength(Integer length) {
	this.length = length;
}
}
