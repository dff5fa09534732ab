/*
 * Shared base for the TestCase subclasses extending it, exposing its properties to name lookups by
 * building a getter name from the property and invoking it reflectively; getTestCases returns null
 * and writes through setProperty have no effect.
 */
package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.generator.SSGGeneratorException;

import java.lang.reflect.Method;

/**
 * クラス名「NormalTestCase」の機能概要.
 *
 */
public class NormalTestCase extends TestCase {
    
    /**
     * 業務画面系テストケース取得.
     * 
     * @param viewPage viewPage
     * @return TestCase テストケース
     * @throws SSGGeneratorException 例外
     * @throws SSGElementException 例外
     */
    @Override
    public TestCase getTestCases(ViewPage viewPage) throws SSGGeneratorException, SSGElementException {
        return null;
    }
    
    @Override
    public Object getProperty(String property) throws SSGElementException {
        if (StringUtil.isNull(property)) {
            throw new SSGElementException("element.E0001", "null");
        }
        
        // For "case-count" the loop builds getCaseCount, which resolves against the runtime class,
        // so getters of subclasses answer too.
        String methodName = "get";
        String[] args = property.split("-");
        for (String arg : args) {
            methodName = methodName + StringUtil.upperFirst(arg);
        }
        
        try {
            Method method = getClass().getMethod(methodName);
            return method.invoke(this);
        } catch (Exception ex) {
            // Reflection failures and exceptions from the getter itself all surface as
            // element.E0001 with the requested property.
            throw new SSGElementException(ex, "element.E0001", property);
        }
    }

    @Override
    public void setProperty(String property, Object value) throws SSGElementException {
    }

}
