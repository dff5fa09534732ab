/*
 * Declares a named parameter whose value is an expression. The static block maps the name and
 * value attributes to their reflected setters, and checkNecessaryAttribute lists whichever of the
 * two is null. output evaluates the expression against the helper, keeps the outcome in result and
 * registers this object with the helper under its name. ModuleProperty clears the helper's
 * parameters before running its children, so parameters registered during those children's output
 * are the ones its replaceParameter reads.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 文件名称:      	ModuleParameter.java </p>
 * <p> 文件描述:      	Module parameter class </p>
 * 
 */
public class ModuleParameter extends ModuleDescriptor {
    private String name;
    private ExpressionIF value;
    private Object result;

    protected ModuleParameter() {
    }

    /**
     * One map per class, shared by all instances and filled once in the static block, from
     * attribute name to the setter Method to call for it. If a lookup throws, the stack trace is
     * printed and only the entries put before it remain.
     */
    private static Map<String, Method> setters = new HashMap<String, Method>();

    static {
        try {
        	setCommonSetters(setters);
            Class<ModuleParameter> cls = ModuleParameter.class;
            // name
            String strNameSetter = StringUtil.getMethodName("set", "name");
            Method nameSetter = cls.getMethod(strNameSetter, new Class[] {
                    String.class});
            setters.put("name", nameSetter);
            // value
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
        // Returns the names of required attributes that are missing: an empty list means both name
        // and value are set, and with neither set it holds name, then value.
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
     * result
     * 
     * @return the result
     */
    public Object getResult() {
        return result;
    }

    /**
     * @param result
     *            the result to set
     */
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#output(com.st.ssg.module.ModuleDescriptorHelper)
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
        // The expression is evaluated before registering, so the stored result is already there
        // when the helper receives this object. A null value throws NullPointerException here,
        // which is the case checkNecessaryAttribute reports.
        this.setResult(this.getValue().getResult(helper));
        helper.registParameter(this.getName(), this);
    }
}
