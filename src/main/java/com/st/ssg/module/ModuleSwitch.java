/*
 * Runs its child descriptors in order until the helper reports the switch condition for this
 * element's id as true; every later child is then skipped. An id is required because the flag is
 * keyed by it.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 文件名称:    	ModuleSwitch.java </p>
 * <p> 文件描述:      	模块切换元素定义类 </p>
 * 
 */
public class ModuleSwitch extends ModuleDescriptor {

    protected ModuleSwitch() {
    }

    private static Map<String, Method> setters = new HashMap<String, Method>();

    static {
    	setCommonSetters(setters);
    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#getSetters()
     */
    protected static Map<String, Method> getSetters() {
        return setters;
    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#checkNecessaryAttribute()
     */
    protected List<String> checkNecessaryAttribute() {
        List<String> attrNames = new ArrayList<String>();
        if (this.getId() == null) {
            attrNames.add("id");
        }
        return attrNames;
    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#output(com.st.ssg.module.ModuleDescriptorHelper)
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
        String id = this.getId();
        // The flag is reset to false on every output, so a true left from an earlier pass does not
        // suppress the children. A null flag also lets a child run.
        helper.registSwitchFlag(id, false);
        List<ModuleDescriptorIF> subs = this.getSubDescriptors();
        if (subs == null || subs.isEmpty()) {
            return;
        }
        for (ModuleDescriptorIF sub : subs) {
            Boolean switchFlg = helper.getSwitchCondition(id);
            if (switchFlg != null && switchFlg.booleanValue()) {
                continue;
            }
            sub.execOutput(helper);
        }
    }
}
