package com.st.ssg.generator.test;

import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.expression.PrefixIF;
import com.st.ssg.generator.SSGGeneratorException;

import java.util.List;
import java.util.Map;

/**
 * クラス名「TestCase」の機能概要.
 *
 */
public abstract class TestCase implements PrefixIF, TestCaseIF {
    
    /** 前提条件. **/
    private Map<String, ItemCaseCollection> preConditions;
    /** 入力引数. **/
    private Map<String, ItemCaseCollection> inputParameters;
    /** 入力項目. **/
    private Map<String, ItemCollection> inputItems;
    /** 入力カラム. **/
    private Map<String, TableUnit> inputColumns;
    /** 処理. **/
    private Map<String, ItemCaseCollection> methods;
    /** 出力項目. **/
    private Map<String, ItemCollection> outputItems;
    /** 出力カラム. **/
    private Map<String, TableUnit> outputColumns;
    /** エラーID. **/
    private Map<String, ItemCaseCollection> errorIds;
    /** 遷移先画面. **/
    private Map<String, ItemCaseCollection> redirects;
    /** ケース. **/
    private List<CaseUnit> cases;
    /** ケース数. **/
    private int caseCount;
    /** prefix. **/
    private PrefixIF prefix;
    
    /**
     * getter/setter.
     */
    
    /**
     * get preConditions.
     * @return preConditions
     */
    public Map<String, ItemCaseCollection> getPreConditions() {
        // Every map and the case list start as null and stay so until a setter runs.
        // BussinessTestCase fills only inputItems, methods, errorIds, cases and prefix, so the
        // other getters return null on its result. Through getProperty this is reached as
        // "pre-conditions".
        return preConditions;
    }
    /**
     * set preConditions.
     * @param preConditions
     */
    public void setPreConditions(Map<String, ItemCaseCollection> preConditions) {
        // Setters store the reference they are given without copying, so the caller and this
        // object share the same map.
        this.preConditions = preConditions;
    }
    /**
     * get inputParameters.
     * @return inputParameters
     */
    public Map<String, ItemCaseCollection> getInputParameters() {
        return inputParameters;
    }
    /**
     * set inputParameters.
     * @param inputParameters
     */
    public void setInputParameters(Map<String, ItemCaseCollection> inputParameters) {
        this.inputParameters = inputParameters;
    }
    /**
     * get inputItems.
     * @return inputItems
     */
    public Map<String, ItemCollection> getInputItems() {
        // BussinessTestCase overrides this getter and setter with its own field, so for that
        // subclass the field here is never the one read or written.
        return inputItems;
    }
    /**
     * set inputItems.
     * @param inputItems
     */
    public void setInputItems(Map<String, ItemCollection> inputItems) {
        this.inputItems = inputItems;
    }
    /**
     * get inputColumns.
     * @return inputColumns
     */
    public Map<String, TableUnit> getInputColumns() {
        return inputColumns;
    }
    /**
     * set inputColumns.
     * @param inputColumns
     */
    public void setInputColumns(Map<String, TableUnit> inputColumns) {
        this.inputColumns = inputColumns;
    }
    /**
     * get methods.
     * @return methods
     */
    public Map<String, ItemCaseCollection> getMethods() {
        // Also overridden in BussinessTestCase, which keeps methods in its own field.
        return methods;
    }
    /**
     * set methods.
     * @param methods
     */
    public void setMethods(Map<String, ItemCaseCollection> methods) {
        this.methods = methods;
    }
    /**
     * get outputItems.
     * @return outputItems
     */
    public Map<String, ItemCollection> getOutputItems() {
        return outputItems;
    }
    /**
     * set outputItems.
     * @param outputItems
     */
    public void setOutputItems(Map<String, ItemCollection> outputItems) {
        this.outputItems = outputItems;
    }
    /**
     * get outputColumns.
     * @return outputColumns
     */
    public Map<String, TableUnit> getOutputColumns() {
        return outputColumns;
    }
    /**
     * set outputColumns.
     * @param outputColumns
     */
    public void setOutputColumns(Map<String, TableUnit> outputColumns) {
        this.outputColumns = outputColumns;
    }
    /**
     * get errorIds.
     * @return errorIds
     */
    public Map<String, ItemCaseCollection> getErrorIds() {
        return errorIds;
    }
    /**
     * set errorIds.
     * @param errorIds
     */
    public void setErrorIds(Map<String, ItemCaseCollection> errorIds) {
        this.errorIds = errorIds;
    }
    /**
     * get redirects.
     * @return redirects
     */
    public Map<String, ItemCaseCollection> getRedirects() {
        return redirects;
    }
    /**
     * set redirects.
     * @param redirects
     */
    public void setRedirects(Map<String, ItemCaseCollection> redirects) {
        this.redirects = redirects;
    }
    /**
     * get cases.
     * @return cases
     */
    public List<CaseUnit> getCases() {
        return cases;
    }
    /**
     * set cases.
     * @param cases
     */
    public void setCases(List<CaseUnit> cases) {
        this.cases = cases;
    }
    /**
     * get caseCount.
     * @return caseCount
     */
    public int getCaseCount() {
        // Defaults to 0 and is independent of the size of cases; setting one does not change the
        // other.
        return caseCount;
    }
    /**
     * set caseCount.
     * @param caseCount
     */
    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }
    /**
     * get prefix.
     * @return prefix
     */
    public PrefixIF getPrefix() {
        // In BussinessTestCase's result the prefix is the test case itself, so following prefix
        // from there loops back to the same object.
        return prefix;
    }
    /**
     * set prefix.
     * @param prefix
     */
    public void setPrefix(PrefixIF prefix) {
        this.prefix = prefix;
    }
    /**
     * getTestCases.
     * @param vp ViewPage
     * @return testCase TestCase
     * @throws SSGElementException 例外
     * @throws SSGGeneratorException 例外
     */
    public abstract TestCase getTestCases(ViewPage vp) throws SSGGeneratorException, SSGElementException;
}
