package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * クラス名「ColumnUnit」の機能概要.
 *
 */
public class ColumnUnit implements PrefixIF {
    
    /** カラムID. **/
    private String columnId;
    
    /** ケース. **/
    private List<ListItemClass> cases = new ArrayList<ListItemClass>();
    
    /** カラム項目. **/
    private ItemCollection itemCollection;

    /**
     * get columnId.
     * @return columnId
     */
    public String getColumnId() {
        return columnId;
    }
    
    /**
     * set columnId.
     * @param columnId
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
    
    /**
     * get cases.
     * @return cases
     */
    public List<ListItemClass> getCaseList() {
        // The getter is named getCaseList, so the property name is "case-list", not "cases".
        return cases;
    }
    
    /**
     * set cases.
     * @param cases
     */
    public void setCaseList(List<ListItemClass> cases) {
        this.cases = cases;
    }
    
    /**
     * get itemCollection.
     * @return itemCollection
     */
    public ItemCollection getColumns() {
        // Reached as property "columns"; the field name itemCollection does not work as a property
        // name.
        return itemCollection;
    }
    
    /**
     * set itemCollection.
     * @param itemCollection
     */
    public void setColumns(ItemCollection itemCollection) {
        this.itemCollection = itemCollection;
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
        
        // "column-id" becomes getColumnId; the name must match a public no-argument getter.
        String methodName = "get";
        String[] args = property.split("-");
        for (String arg : args) {
            methodName = methodName + StringUtil.upperFirst(arg);
        }
        
        try {
            Method method = getClass().getMethod(methodName);
            return method.invoke(this);
        } catch (Exception ex) {
            // Lookup and invocation failures both become element.E0001 with the property name.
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
