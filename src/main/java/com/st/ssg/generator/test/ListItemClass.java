package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;

/**
 * クラス名「ListItemClass」の機能概要.
 *
 */
public class ListItemClass implements PrefixIF {
    private static final long serialVersionUID = 1L;
    
    /** value. **/
    private int value = 0;

    /**
     * get value.
     * @return value
     */
    public int getValue() {
        // Holds a case number; BussinessTestCase stores its running case index here, starting at
        // 1.
        return value;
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
        
        // The property "value" resolves to getValue, and reflection returns the int boxed as an
        // Integer.
        String methodName = "get";
        String[] args = property.split("-");
        for (String arg : args) {
            methodName = methodName + StringUtil.upperFirst(arg);
        }
        
        try {
            Method method = getClass().getMethod(methodName);
            return method.invoke(this);
        } catch (Exception ex) {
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
        // Property writes are ignored; setValue is the only way to change the number.
        return;
    }
    
    /**
     * set value.
     * @param value
     */
    public void setValue(int value) {
        this.value = value;
    }

}
