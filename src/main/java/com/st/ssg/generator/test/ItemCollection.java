package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * クラス名「ItemCollection」の機能概要.
 *
 */
public class ItemCollection implements PrefixIF {
    /** 項目名. **/
    private String itemName = "";
    /** 項目ブロック種別. **/
    private String itemBlockType = "";
    /** 項目ユニット. **/
    private Map<String, ItemUnit> itemUnit = new LinkedHashMap<String, ItemUnit>();

    /**
     * get itemName.
     * @return itemName
     */
    public String getItemName() {
        // Name and block type default to empty strings and the unit map to an empty map, so the
        // getters return non-null until a setter stores null.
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
     * get itemBlockType.
     * @return itemBlockType
     */
    public String getItemBlockType() {
        return itemBlockType;
    }
    
    /**
     * set itemBlockType.
     * @param itemBlockType
     */
    public void setItemBlockType(String itemBlockType) {
        this.itemBlockType = itemBlockType;
    }
    
    /**
     * get itemUnit.
     * @return itemUnit
     */
    public Map<String, ItemUnit> getItemUnit() {
        // Returns the stored map itself. The default LinkedHashMap keeps insertion order, but a
        // map passed to setItemUnit keeps its own ordering.
        return itemUnit;
    }
    
    /**
     * set itemUnit.
     * @param itemUnit
     */
    public void setItemUnit(Map<String, ItemUnit> itemUnit) {
        this.itemUnit = itemUnit;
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
        
        // "item-block-type" becomes getItemBlockType and "item-unit" becomes getItemUnit.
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
