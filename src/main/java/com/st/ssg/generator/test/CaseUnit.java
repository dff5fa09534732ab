package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.List;

/**
 * クラス名「CaseUnit」の機能概要.
 *
 */
public class CaseUnit implements PrefixIF {
    
    /** 前提条件リスト. **/
    private List<ListItemClass> preConditions;
    /** 入力引数リスト. **/
    private List<ListItemClass> inputParameters;
    /** 入力項目リスト. **/
    private List<ListItemClass> inputItems;
    /** 入力テーブルカラムリスト. **/
    private List<ListItemClass> inputColumns;
    /** 処理リスト. **/
    private List<ListItemClass> methods;
    /** 出力項目リスト. **/
    private List<ListItemClass> outputItems;
    /** 出力テーブルカラムリスト. **/
    private List<ListItemClass> outputColumns;
    /** 遷移先画面リスト. **/
    private List<ListItemClass> redirects;
    /** エラーIDリスト. **/
    private List<ListItemClass> errorIds;
    
    /**
     * getter/setter.
     */
    
    /**
     * getter preConditions.
     * @return preConditions
     */
    public List<ListItemClass> getPreConditions() {
        // Every list here is null until its setter runs; nothing in this class creates one.
        return preConditions;
    }
    
    /**
     * setter preConditions.
     * @param preConditions
     */
    public void setPreConditions(List<ListItemClass> preConditions) {
        // Setters keep the caller's list itself, so later changes to it show through the getter.
        this.preConditions = preConditions;
    }
    
    /**
     * getter inputParameters.
     * @return inputParameters
     */
    public List<ListItemClass> getInputParameters() {
        return inputParameters;
    }
    
    /**
     * setter inputParameters.
     * @param inputParameters
     */
    public void setInputParameters(List<ListItemClass> inputParameters) {
        this.inputParameters = inputParameters;
    }
    
    /**
     * getter inputItems.
     * @return inputItems
     */
    public List<ListItemClass> getInputItems() {
        return inputItems;
    }
    
    /**
     * setter inputItems.
     * @param inputItems
     */
    public void setInputItems(List<ListItemClass> inputItems) {
        this.inputItems = inputItems;
    }
    
    /**
     * getter inputColumns.
     * @return inputColumns
     */
    public List<ListItemClass> getInputColumns() {
        return inputColumns;
    }
    
    /**
     * setter inputColumns.
     * @param inputColumns
     */
    public void setInputColumns(List<ListItemClass> inputColumns) {
        this.inputColumns = inputColumns;
    }
    
    /**
     * getter methods.
     * @return methods
     */
    public List<ListItemClass> getMethods() {
        return methods;
    }
    
    /**
     * setter methods.
     * @param methods
     */
    public void setMethods(List<ListItemClass> methods) {
        this.methods = methods;
    }
    
    /**
     * getter outputItems.
     * @return outputItems
     */
    public List<ListItemClass> getOutputItems() {
        return outputItems;
    }
    
    /**
     * setter outputItems.
     * @param outputItems
     */
    public void setOutputItems(List<ListItemClass> outputItems) {
        this.outputItems = outputItems;
    }
    
    /**
     * getter outputColumns.
     * @return outputColumns
     */
    public List<ListItemClass> getOutputColumns() {
        return outputColumns;
    }
    
    /**
     * setter outputColumns.
     * @param outputColumns
     */
    public void setOutputColumns(List<ListItemClass> outputColumns) {
        this.outputColumns = outputColumns;
    }
    
    /**
     * getter redirects.
     * @return redirects
     */
    public List<ListItemClass> getRedirects() {
        return redirects;
    }
    
    /**
     * setter redirects.
     * @param redirects
     */
    public void setRedirects(List<ListItemClass> redirects) {
        this.redirects = redirects;
    }
    
    /**
     * getter errorIds.
     * @return errorIds
     */
    public List<ListItemClass> getErrorIds() {
        return errorIds;
    }
    
    /**
     * setter errorIds.
     * @param errorIds
     */
    public void setErrorIds(List<ListItemClass> errorIds) {
        this.errorIds = errorIds;
    }
    
    /**
     * プロパティを取得する。
     * @param property キー
     * @return Object プロパティ
     * @throws SSGElementException EL式不正例外
     */
    public Object getProperty(String property) throws SSGElementException {
        // Maps a hyphenated property name to a getter by upper-casing the first letter of each
        // part and prefixing "get". "input-columns" becomes getInputColumns and "error-ids"
        // becomes getErrorIds. Only public no-argument methods are found.
        if (StringUtil.isNull(property)) {
            // A null property fails here with "null" as the message argument, rather than as a
            // reflection error.
            throw new SSGElementException("element.E0001", "null");
        }
        
        String methodName = "get";
        String[] args = property.split("-");
        for (String arg : args) {
            methodName = methodName + StringUtil.upperFirst(arg);
        }
        
        try {
            // getClass() is the runtime class, so getters declared on a subclass are found as
            // well.
            Method method = getClass().getMethod(methodName);
            return method.invoke(this);
        } catch (Exception ex) {
            // A missing getter and an exception thrown inside one are both reported as
            // element.E0001 with the property name, and the cause is kept.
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
        // Writes through the property interface are ignored; use the typed setters.
        return;
    }
}
