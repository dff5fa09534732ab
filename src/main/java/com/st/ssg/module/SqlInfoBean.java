/*
 * Holds the parts that SqlInfoExtraction gathers for one SQL statement: the statement type, output
 * column pairs, FROM/JOIN table entries, WHERE condition entries, UPDATE SET pairs and the ORDER
 * BY / GROUP BY texts. The four lists start empty, and their getters hand out the live list, which
 * SqlInfoExtraction fills in place instead of replacing. getProperty lets callers read any of
 * these values by property name through reflection.
 */
package com.st.ssg.module;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * SQLに関する情報を提供するBeanクラス
 * 
 */
public class SqlInfoBean implements PrefixIF, ExtractionIF {

    /**
     * Statement kind as a string. SqlInfoExtraction sets it from the event SQL type and compares
     * it with "SELECT" when deciding whether the first table gets an alias.
     */
    private String sqlType;
    /**
     * Initialised here so the extraction can add entries through the getter. Passing a new list to
     * the setter after that replaces the collected entries with the new list.
     */
    private List<SqlColumnPairBean> columnPairList = new ArrayList<SqlColumnPairBean>();
    private List<SqlTableBean> tableBeanList = new ArrayList<SqlTableBean>();
    private List<SqlInfoConditionBean> conBeanList = new ArrayList<SqlInfoConditionBean>();
    private List<SqlUpdatePairBean> updatePairList = new ArrayList<SqlUpdatePairBean>();
    /**
     * Rewritten SQL expression of the last condition rule whose extraction reports ORDER BY. It
     * stays null when no rule does.
     */
    private String orderby;
    private String groupby;
    private String fullSql;

    /**
     * sqlTypeを取得する。
     * 
     * @return sqlType
     */
    public String getSqlType() {
        return sqlType;
    }

    /**
     * sqlTypeを設定する。
     * 
     * @param sqlType sqlType
     */
    public void setSqlType(String sqlType) {
        this.sqlType = sqlType;
    }

    /**
     * columnPairListを取得する。
     * 
     * @return columnPairList
     */
    public List<SqlColumnPairBean> getColumnPairList() {
        return columnPairList;
    }

    /**
     * columnPairListを設定する。
     * 
     * @param columnPairList columnPairList
     */
    public void setColumnPairList(List<SqlColumnPairBean> columnPairList) {
        this.columnPairList = columnPairList;
    }

    /**
     * tableBeanListを取得する。
     * 
     * @return tableBeanList
     */
    public List<SqlTableBean> getTableBeanList() {
        return tableBeanList;
    }

    /**
     * tableBeanListを設定する。
     * 
     * @param tableBeanList tableBeanList
     */
    public void setTableBeanList(List<SqlTableBean> tableBeanList) {
        this.tableBeanList = tableBeanList;
    }

    /**
     * conBeanListを取得する。
     * 
     * @return conBeanList
     */
    public List<SqlInfoConditionBean> getConBeanList() {
        return conBeanList;
    }

    /**
     * conBeanListを設定する。
     * 
     * @param conBeanList conBeanList
     */
    public void setConBeanList(List<SqlInfoConditionBean> conBeanList) {
        this.conBeanList = conBeanList;
    }

    /**
     * orderbyを取得する。
     * 
     * @return orderby
     */
    public String getOrderby() {
        return orderby;
    }

    /**
     * orderbyを設定する。
     * 
     * @param orderby orderby
     */
    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    /**
     * groupbyを取得する。
     * 
     * @return groupby
     */
    public String getGroupby() {
        return groupby;
    }

    /**
     * groupbyを設定する。
     * 
     * @param groupby groupby
     */
    public void setGroupby(String groupby) {
        this.groupby = groupby;
    }

    /**
     * updatePairListを取得する。
     * 
     * @return updatePairList
     */
    public List<SqlUpdatePairBean> getUpdatePairList() {
        return updatePairList;
    }

    /**
     * updatePairListを設定する。
     * 
     * @param updatePairList updatePairList
     */
    public void setUpdatePairList(final List<SqlUpdatePairBean> updatePairList) {
        this.updatePairList = updatePairList;
    }

    /**
     * fullSqlを取得する。
     * 
     * @return fullSql
     */
    public String getFullSql() {
        return fullSql;
    }

    /**
     * fullSqlを設定する。
     * 
     * @param fullSql fullSql
     */
    public void setFullSql(final String fullSql) {
        this.fullSql = fullSql;
    }

    /**
     * Reads a value by name. StringUtil.getMethodName builds a getter name from "get" and the
     * property, getMethod finds that public no-argument method on the runtime class, and invoke
     * returns its result. A property that StringUtil.isNull rejects fails at once with key
     * element.E0001 and "null". A missing getter, an access problem or an exception thrown by the
     * getter is wrapped with the same key and the property name.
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

}
