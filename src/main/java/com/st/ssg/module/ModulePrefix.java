/*
 * Binds a name to a prefix object produced by an expression. The static block maps the name and
 * value attributes to their reflected setters, and checkNecessaryAttribute lists whichever is
 * null. output evaluates the value against the helper and passes the outcome to helper.addPrefix
 * under the name. Unlike ModuleParameter, nothing is kept on the instance, so the evaluated object
 * lives only in the helper.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 文件名称:      	ModulePrefix.java </p>
 * <p> 文件描述:      	class ModulePrefix </p>
 * 
 */
public class ModulePrefix extends ModuleDescriptor implements ModuleConstIF {
    private ExpressionIF value;

    private String name;

    protected ModulePrefix() {
    }

    /**
     * Built once per class at class load, keyed by the attribute names used to pick a setter. A
     * failed lookup prints its stack trace and leaves the map without that entry and any later
     * ones.
     */
    private static Map<String, Method> setters = new HashMap<String, Method>();

    static {
        try {
        	setCommonSetters(setters);
            Class<ModulePrefix> cls = ModulePrefix.class;
            // name
            String strNameSetter = StringUtil.getMethodName("set", "name");
            Method nameSetter = cls.getMethod(strNameSetter, new Class[] {
                    String.class});
            setters.put("name", nameSetter);
            // expression
            String strValueSetter = StringUtil.getMethodName("set", "value");
            Method valueSetter = cls.getMethod(strValueSetter, new Class[] {
                    ExpressionIF.class});
            setters.put("value", valueSetter);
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
        // Missing attributes come back in the order name, value; an empty list means both are
        // present.
        List<String> attrNames = new ArrayList<String>();
        if (name == null) {
            attrNames.add("name");
        }
        if (value == null) {
            attrNames.add("value");
        }
        return attrNames;
    }

    /**
     * value
     * 
     * @return the value
     */
    public ExpressionIF getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(ExpressionIF value) {
        this.value = value;
    }

    /**
     * name
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#output(com.st.ssg.module.ModuleDescriptorHelper)
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
        // The expression result is cast to PrefixIF, so an expression yielding any other type
        // throws ClassCastException here before anything is registered.
        helper.addPrefix(this.getName(), (PrefixIF) this.getValue().getResult(
                helper));
    }
}
