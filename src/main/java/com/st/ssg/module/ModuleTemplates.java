/*
 * Registers the helper's base element under a configured prefix and then runs its child
 * descriptors, but only if the element's condition holds.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.check.CheckText;
import com.st.ssg.com.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 文件名称:	    ModuleTemplates.java </p>
 * <p> 文件描述:	    模版元素定义类 </p>
 */
public class ModuleTemplates extends ModuleDescriptor {
    // 模版元素前缀
    private String prefix;

    protected ModuleTemplates() {
    }

    private static Map<String, Method> setters = new HashMap<String, Method>();

    static {
        try {
        	setCommonSetters(setters);
            Class<ModuleTemplates> cls = ModuleTemplates.class;
            // prefix
            String strPrefixSetter = StringUtil.getMethodName("set", "prefix");
            Method prefixSetter = cls.getMethod(strPrefixSetter,
                    new Class[] { String.class });
            setters.put("prefix", prefixSetter);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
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
        // Uses the blank check rather than a null check, so a prefix that CheckText.chkBlank
        // reports blank is listed as missing just like an absent one.
        if (CheckText.chkBlank(this.getPrefix())) {
            attrNames.add("prefix");
        }
        return attrNames;
    }

    /**
     * prefix
     * 
     * @return the prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * @param prefix
     *            the prefix to set
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * 对模版元素进行前缀设定，并对子元素进行分析，调用
     * 
     * @see com.st.ssg.module.ModuleDescriptor#output(com.st.ssg.module.ModuleDescriptorHelper)
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
        // The prefix is added before the condition is checked, so the base element stays
        // registered under it even when the children are skipped.
        helper.addPrefix(this.getPrefix(), helper.getBaseElement());
        if (!this.checkCondition(helper, getCondition())) {
            return;
        }
        this.callSubExecOutput(helper);
    }
}
