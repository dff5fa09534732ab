package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * クラス名「ItemUnit」の機能概要.
 *
 */
public class ItemUnit implements PrefixIF {
    
    /** 項目の値. **/
    private String itemValue = "";
    
    /** ケース. **/
    private List<ListItemClass> itemCases = new ArrayList<ListItemClass>();

    /**
     * get itemValue.
     * @return itemValue
     */
    public String getItemValue() {
        // Defaults to an empty string and the case list to an empty list, so a new unit reads as
        // no value and no cases.
        return itemValue;
    }
    
    /**
     * set itemValue.
     * @param itemValue
     */
    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
    
    /**
     * get itemCases.
     * @return itemCases
     */
    public List<ListItemClass> getItemCases() {
        // Returns the live list, not a copy.
        return itemCases;
    }
    
    /**
     * set itemCases.
     * @param itemCases
     */
    public void setItemCases(List<ListItemClass> itemCases) {
        this.itemCases = itemCases;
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
        
        // "item-value" becomes getItemValue and "item-cases" becomes getItemCases.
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
        // Property writes are ignored.
        return;
    }
}
