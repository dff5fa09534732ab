package com.st.ssg.module;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.db.Sequence;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;

/**
 * 复合修改模块（SQL）的对应类
 *
 */
public class SqlUpdatePairBean implements PrefixIF, ExtractionIF {

	/** 表字段名 */
	private String columnName;

	/** 字段 */
	private Column column;

	/** 输入项 */
	private PageItem item;

	/** 追加的"," */
	private String comma;

	/** 是否有序列 true:有 */
	private boolean haveSequence;

	/** 序列名 */
	private String sequenceName;

	/**
	 * 根据属性名取得属性值
	 *
	 * @param property
	 *            属性名
	 * @throws ModuleDescriptorException
	 * @return object 属性值
	 */
	@Override
	public Object getProperty(String property) throws ModuleDescriptorException {
		// A missing property name is rejected before any reflective lookup, and the error carries
		// the literal "null" in place of the name.
		if (StringUtil.isNull(property)) {
			throw new ModuleDescriptorException("element.E0001", "null");
		}
		String methodName = StringUtil.getMethodName("get", property);
		try {
			// getMethod sees only public no-argument methods, inherited ones included, so any
			// public getter of this class or a subclass can be read by name.
			Method method = getClass().getMethod(methodName);
			return (method.invoke(this));
		} catch (Exception e) {
			// Every failure ends here, whether no getter matches or the getter itself throws.
			throw new ModuleDescriptorException(e, "element.E0001", property);
		}
	}

	/**
	 * 设定属性值（不做任何处理）
	 *
	 * @param property 属性名
	 * @param value 属性值
	 */
	@Override
	public void setProperty(String property, Object value) {
	}

	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @return the column
	 */
	public Column getColumn() {
		return column;
	}

	/**
	 * @param column the column to set
	 */
	public void setColumn(Column column) {
		this.column = column;
	}

	/**
	 * @return the item
	 */
	public PageItem getItem() {
		return item;
	}

	/**
	 * @param item the item to set
	 */
	public void setItem(PageItem item) {
		this.item = item;
	}

	/**
	 * @return the comma
	 */
	public String getComma() {
		return comma;
	}

	/**
	 * @param comma the comma to set
	 */
	public void setComma(String comma) {
		this.comma = comma;
	}

	/**
	 * @return 字段是否有序列
	 */
	public boolean getHaveSequence() {
		// The haveSequence field is never read here. The result is true only when a column is set
		// and that column has a sequence.
		boolean ret = false;
		if (column != null && column.getSequence() != null) {
			ret = true;
		}
		return ret;
	}

	/**
	 * @param haveSequence the haveSequence to set
	 */
	public void setHaveSequence(boolean haveSequence) {
		this.haveSequence = haveSequence;
	}

	/**
	 * @return the sequenceName
	 */
	public String getSequenceName() {
		// When the column has a sequence, its name overwrites the stored field. Otherwise the
		// getter returns whatever was stored last.
		if (getColumn() != null) {
			Sequence seq = getColumn().getSequence();
			if (seq != null) {
				sequenceName = seq.getName();
			}
		}
		return sequenceName;
	}

	/**
	 * @param sequenceName the sequenceName to set
	 */
	public void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
	}

}
