/*
 * Describes a customization module that requires formatter-id. On output it clears the helper's
 * parameters and runs its sub-elements. It then reads the first parameter and stores its value as
 * a property under the parameter's name. It also stores the customization text looked up by that
 * value under the "userSource" key. Finally it writes the formatter, so the formatter can read
 * both properties.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.PropertyIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleCustomize extends ModuleDescriptor implements ModuleConstIF {

    protected ModuleCustomize(){}

    private static Map<String, Method> setters = new HashMap<String, Method>();
    static {
    	try {
    		setCommonSetters(setters);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
    }
    
    protected static Map<String, Method> getSetters() {
    	return setters;
    }
    
    protected List<String> checkNecessaryAttribute() {
    	List<String> attrNames = new ArrayList<String>();
    	if (getFormatterId() == null) {
    		attrNames.add(C_FORMATTER_ID);
    	}
    	return attrNames;
    }

    /**
     * 処理結果の出力。
     * @param helper コントロールクラス
     * @throws SSGException 異常終了
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
	    helper.clearParameter();
	    callSubExecOutput(helper);
	    
	    Map<String, ModuleParameter> mapPara = helper.getParameters();
	    if (mapPara != null && !mapPara.isEmpty()) {
		    // Only the first entry the parameter map's iterator returns is used; any others are
		    // ignored.
		    ModuleParameter parameter = (ModuleParameter)mapPara.values().iterator().next();
		    parameter.getValue().getResult(helper);
		    Map<String, PropertyIF> propertyMap = helper.getPropertyMap();
		    Object param = parameter.getValue().getResult(helper);
		    ModuleProperty property = new ModuleProperty();
		    property.setName(parameter.getName());
		    property.setResult(param);
		    String name = property.getName();
		    propertyMap.put(name, property);
		    
		    // The parameter value is cast to String for the lookup; an unknown key gives null,
		    // which becomes "" so the userSource property is always present.
		    String customize = helper.getCustomizes((String)param);
		    if (customize == null) {customize = "";};
		    property = new ModuleProperty();
		    property.setName(C_CUSTOMIZE_KEY);
		    property.setResult(customize);
		    
		    propertyMap.put(property.getName(), property);
	    }
	    writeFormatter(helper);
    }
}
