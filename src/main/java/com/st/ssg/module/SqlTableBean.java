/*
 * Holds one FROM or JOIN entry for generated SQL, set by SqlInfoExtraction. tableStr is the
 * ready-made fragment: a table name, a self-aliased table, or a LEFT JOIN with its ON conditions.
 * comment is the table's display name. getProperty reads either value by name through reflection.
 */
package com.st.ssg.module;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;

/**
 * 
 * SQLのFROMに関する情報を提供するBeanクラス
 * 
 */
public class SqlTableBean implements PrefixIF, ExtractionIF {

    private String tableStr;
    private String comment;

    /**
     * Builds a getter name from "get" and the property, then invokes it. A blank name or any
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
     * tableStrを取得する。
     * 
     * @return tableStr
     */
    public String getTableStr() {
        return tableStr;
    }

    /**
     * tableStrを設定する。
     * 
     * @param tableStr tableStr
     */
    public void setTableStr(String tableStr) {
        this.tableStr = tableStr;
    }

    /**
     * commentを取得する。
     * 
     * @return comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * commentを設定する。
     * 
     * @param comment comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }
}
