/*
 * Describes one WHERE condition built from a rule: the columns and page items its expression
 * references, the rewritten SQL text, and whether every referenced page item is required.
 * SqlInfoExtraction.setCondition fills pageItemList and columnList through their getters. It then
 * copies the entry into column/columnName or pageItem/pageItemName only when exactly one was
 * found. getProperty exposes these values by name through reflection.
 */
package com.st.ssg.module;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * SQLのWHEREに関する情報を提供するBeanクラス
 * 
 */
public class SqlInfoConditionBean implements PrefixIF, ExtractionIF {
    /**
     * Bare column name without the table, set only when the expression references exactly one
     * column; otherwise it stays null.
     */
    private String columnName;
    /**
     * Set only when the expression references exactly one page item. With two or more, only
     * pageItemList holds them.
     */
    private PageItem pageItem;
    private String pageItemName;
    private List<PageItem> pageItemList = new ArrayList<PageItem>();
    /**
     * SQL text from getSqlExpression, with columns written as table.column, page items as
     * parameter prefix plus name, and each token preceded by a space. It is null when the rule has
     * no expression.
     */
    private String conExpresssion;
    /**
     * Starts as FALSE and keeps that value when the condition references no page item. Otherwise
     * it is true only if every referenced item's getRequired is true.
     */
    private Boolean requiredFlg = Boolean.FALSE;
    private Column column;
    /**
     * Columns in token order, with duplicates kept. The extraction fills this list in place
     * through getColumnList.
     */
    private List<Column> columnList = new ArrayList<Column>();

    /**
     * columnNameを取得する。
     * 
     * @return columnName
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * columnNameを設定する。
     * 
     * @param columnName columnName
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * pageItemを取得する。
     * 
     * @return pageItem
     */
    public PageItem getPageItem() {
        return pageItem;
    }

    /**
     * pageItemを設定する。
     * 
     * @param pageItem pageItem
     */
    public void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    /**
     * pageItemNameを取得する。
     * 
     * @return pageItemName
     */
    public String getPageItemName() {
        return pageItemName;
    }

    /**
     * pageItemNameを設定する。
     * 
     * @param pageItemName pageItemName
     */
    public void setPageItemName(String pageItemName) {
        this.pageItemName = pageItemName;
    }

    /**
     * pageItemListを取得する。
     * 
     * @return pageItemList
     */
    public List<PageItem> getPageItemList() {
        return pageItemList;
    }

    /**
     * pageItemListを設定する。
     * 
     * @param itemValList pageItemList
     */
    public void setPageItemList(List<PageItem> itemValList) {
        this.pageItemList = itemValList;
    }

    /**
     * conExpresssionを取得する。
     * 
     * @return conExpresssion
     */
    public String getConExpresssion() {
        return conExpresssion;
    }

    /**
     * conExpresssionを設定する。
     * 
     * @param conExpresssion conExpresssion
     */
    public void setConExpresssion(String conExpresssion) {
        this.conExpresssion = conExpresssion;
    }

    /**
     * requiredFlgを取得する。
     * 
     * @return requiredFlg
     */
    public Boolean getRequiredFlg() {
        return requiredFlg;
    }

    /**
     * requiredFlgを設定する。
     * 
     * @param requiredFlg requiredFlg
     */
    public void setRequiredFlg(Boolean requiredFlg) {
        this.requiredFlg = requiredFlg;
    }

    /**
     * Uses the same reflective lookup as the other beans: a getter name is built from "get" and
     * the property, found among the public no-argument methods and invoked. A blank name or any
     * reflection failure raises ModuleDescriptorException with key element.E0001.
     */
    @Override
    public Object getProperty(String property) throws ModuleDescriptorException {
        if (StringUtil.isNull(property)) {
            throw new ModuleDescriptorException("element.E0001", "null");
        }
        String methodName = StringUtil.getMethodName("get", property);
        try {
            Method method = this.getClass().getMethod(methodName);
            return method.invoke(this);

        } catch (Exception ex) {
            throw new ModuleDescriptorException(ex, "element.E0001", property);
        }
    }

    @Override
    public void setProperty(String property, Object value) {
    }

    /**
     * columnを取得する。
     * 
     * @return column
     */
    public Column getColumn() {
        return column;
    }

    /**
     * columnを設定する。
     * 
     * @param column column
     */
    public void setColumn(Column column) {
        this.column = column;
    }

    /**
     * columnListを取得する。
     * 
     * @return columnList
     */
    public List<Column> getColumnList() {
        return columnList;
    }

    /**
     * columnListを設定する。
     * 
     * @param columnList columnList
     */
    public void setColumnList(final List<Column> columnList) {
        this.columnList = columnList;
    }

}
