package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * クラス名「ItemCaseCollection」の機能概要.
 *
 */
public class ItemCaseCollection implements PrefixIF {
    
    /** 項目名. **/
    private String itemName = "";
    /** ケース. **/
    private List<ListItemClass> itemCases = new ArrayList<ListItemClass>();

    /**
     * get itemName.
     * @return itemName
     */
    public String getItemName() {
        // Defaults to an empty string, not null.
        return itemName;
    }
    
    /**
     * set itemName.
     * @param itemName
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    
    /**
     * get itemCases.
     * @return itemCases
     */
    public List<ListItemClass> getItemCases() {
        // Starts as an empty list, and the getter returns the live list. BussinessTestCase appends
        // to it in place when merging events for the same item.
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
        
        // "item-cases" becomes getItemCases and "item-name" becomes getItemName.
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
