/*
 * Describes the default branch of a switch, which has no required attributes. On output it runs
 * its sub-elements and then writes its formatter. Unlike ModuleCase, it registers no switch flag.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleDefault extends ModuleDescriptor {

    protected ModuleDefault(){}

    private static Map<String, Method> setters = new HashMap<String, Method>();
    static {
    	setCommonSetters(setters);
    }
    
    protected static Map<String, Method> getSetters() {
    	return setters;
    }

    protected List<String> checkNecessaryAttribute() {
    	List<String> attrNames = new ArrayList<String>();
    	// An empty list means no attribute is reported missing.
    	return attrNames;
    }

    /**
     * 処理結果の出力。
     * @param helper コントロールクラス
     * @throws SSGException 異常終了
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
	    callSubExecOutput(helper);
	    writeFormatter(helper);
    }
}
