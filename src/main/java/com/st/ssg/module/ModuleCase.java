/*
 * Describes a case branch of a switch, which requires a condition attribute. On output it
 * registers a true switch flag under its parent's id, then runs its sub-elements, then writes its
 * formatter, in that order.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleCase extends ModuleDescriptor {
	
    protected ModuleCase(){}

    private static Map<String, Method> setters = new HashMap<String, Method>();
    static {
    	setCommonSetters(setters);
    }
    
    protected static Map<String, Method> getSetters() {
    	return setters;
    }
    
    protected List<String> checkNecessaryAttribute() {
    	List<String> attrNames = new ArrayList<String>();
    	if (getCondition() == null) {
    		attrNames.add(ModuleConstIF.C_CONDITION);
    	}
    	return attrNames;
    }

    /**
     * 処理結果の出力。
     * @param helper コントロールクラス
     * @throws SSGException 異常終了
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
    	helper.registSwitchFlag(this.getParentId(), true);
        callSubExecOutput(helper);
        writeFormatter(helper);
   }
    
}
