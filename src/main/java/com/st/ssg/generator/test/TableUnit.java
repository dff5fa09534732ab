package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * クラス名「TableUnit」の機能概要.
 *
 */
public class TableUnit implements PrefixIF {
    /** テーブルID. **/
    private String tableId;
    
    /** カラムリスト. **/
    private List<ColumnUnit> columnList = new ArrayList<ColumnUnit>();

    /**
     * get tableId.
     * @return tableId
     */
    public String getTableId() {
        // The table id is null until set, while the column list starts empty.
        return tableId;
    }

    /**
     * set tableId.
     * @param tableId
     */
    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    /**
     * get columnList.
     * @return columnList
     */
    public List<ColumnUnit> getColumnList() {
        // Returns the live list; columns the caller adds to it stay in this unit.
        return columnList;
    }

    /**
     * set columnList.
     * @param columnList
     */
    public void setColumnList(List<ColumnUnit> columnList) {
        this.columnList = columnList;
    }

    /**
     * プロパティを取得する。
     * @param property キー
     * @return Object プロパティ
     * @throws SSGElementException EL式不正例外
     */
    public Object getProperty(String property) throws SSGElementException {
        if (StringUtil.isNull(property)) {
            throw new SSGElementException("element.E0001", "null");
        }
        
        // "table-id" becomes getTableId and "column-list" becomes getColumnList.
        String methodName = "get";
        String[] args = property.split("-");
        for (String arg : args) {
            methodName = methodName + StringUtil.upperFirst(arg);
        }
        
        try {
            Method method = getClass().getMethod(methodName);
            return method.invoke(this);
        } catch (Exception ex) {
            // A missing getter and an exception raised inside one both end here as element.E0001.
            throw new SSGElementException(ex, "element.E0001", property);
        }
    }

    /** プロパティを設定する。
     * @param proerty プロパティ名
     * @param vlalue 値
     * @throws SSGElementException EL式不正例外
     */
    @Override
    public void setProperty(String proerty, Object vlalue) throws SSGElementException {
        // Property writes are ignored.
        return;
    }
}
