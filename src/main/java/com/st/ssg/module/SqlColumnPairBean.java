package com.st.ssg.module;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;

/**
 * <p> 文件名称:   	 src/main/java/com/st/ssg/module/SqlColumnPairBean.java </p>
 * <p> 文件描述:   sql for column pair 
 * 
 */
public class SqlColumnPairBean implements PrefixIF, ExtractionIF {

    /**
     * Holds one column entry for SQL output. Values are read by property name through reflection.
     */
    private String column;

    private String cynonym;

    private String comma;

    private String comment;

    private PageItem item;

    private Column col;

    /**
     * @see com.st.ssg.module.ExtractionIF#getProperty(java.lang.String)
     */
    public Object getProperty(String property) throws ModuleDescriptorException{
        // A missing property name is rejected with element.E0001 and the text "null".
        if (StringUtil.isNull(property)) {
            throw new ModuleDescriptorException("element.E0001", "null");
        }
        // The getter is resolved from the property name and looked up as a public method with no
        // parameters.
        String methodName = StringUtil.getMethodName("get", property);

        Method method;
        try {
            method = this.getClass().getMethod(methodName);
            // Any failure, whether no matching getter, an access problem, or an exception thrown
            // by the getter, is rethrown as element.E0001 with the property name.
            return method.invoke(this);
        } catch (Exception e) {
            throw new ModuleDescriptorException(e, "element.E0001", property);
        }
    }

    /**
     * @see com.st.ssg.expression.PrefixIF#setProperty(java.lang.String, java.lang.Object)
     */
    public void setProperty(String property, Object value) {
    }

    /**
     * column
     * 
     * @return the column
     */
    public String getColumn() {
        return column;
    }

    /**
     * @param column
     *            the column to set
     */
    public void setColumn(String column) {
        this.column = column;
    }

    /**
     * cynonym
     * 
     * @return the cynonym
     */
    public String getCynonym() {
        return cynonym;
    }

    /**
     * @param cynonym
     *            the cynonym to set
     */
    public void setCynonym(String cynonym) {
        this.cynonym = cynonym;
    }

    /**
     * comma
     * 
     * @return the comma
     */
    public String getComma() {
        return comma;
    }

    /**
     * @param comma
     *            the comma to set
     */
    public void setComma(String comma) {
        this.comma = comma;
    }

    /**
     * comment
     * 
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment
     *            the comment to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * item
     * 
     * @return the item
     */
    public PageItem getItem() {
        return item;
    }

    /**
     * @param item
     *            the item to set
     */
    public void setItem(PageItem item) {
        this.item = item;
    }

    /**
     * col
     * 
     * @return the col
     */
    public Column getCol() {
        return col;
    }

    /**
     * @param col
     *            the col to set
     */
    public void setCol(Column col) {
        this.col = col;
    }
}
