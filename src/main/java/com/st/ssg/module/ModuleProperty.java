/*
 * Produces a named property and registers itself with the helper as a PropertyIF. The text comes
 * either from a helper buffer or from its value expression. When ref-buffer-id is set, output
 * reads that buffer's text, then drops the buffer and its unique-list entry. Otherwise it clears
 * the helper's parameters, runs its child descriptors so they can register fresh ones, and lets
 * replaceParameter compute the result. With type customize and parameters present, each parameter
 * is published into the helper's property map before a Formatter value is evaluated.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PropertyIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 文件名称:      	ModuleProperty.java </p>
 * <p> 文件描述:      	Module property class </p>
 * 
 */
public class ModuleProperty extends ModuleDescriptor implements ModuleConstIF,
        PropertyIF {
    private String name;

    private ExpressionIF value;

    private Object result;

    private String type;

    private String refBufferId;

    protected ModuleProperty() {
    }

    /**
     * Maps attribute names to setters, filled once per class. The hyphenated key ref-buffer-id is
     * the attribute name as written, while the setter is looked up by the name
     * StringUtil.getMethodName builds from it.
     */
    private static Map<String, Method> setters = new HashMap<String, Method>();

    static {
        try {
        	setCommonSetters(setters);
            Class<ModuleProperty> cls = ModuleProperty.class;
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
            // type
            String strTypeSetter = StringUtil.getMethodName("set", "type");
            Method typeSetter = cls.getMethod(strTypeSetter, new Class[] {
                    String.class});
            setters.put("type", typeSetter);
            // ref-buffer-id
            String strRefBufferIdSetter = StringUtil.getMethodName("set",
                    "ref-buffer-id");
            Method refBufferIdSetter = cls.getMethod(strRefBufferIdSetter,
                    new Class[] { String.class });
            setters.put("ref-buffer-id", refBufferIdSetter);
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
        // Name is required, and exactly one of value and ref-buffer-id must be given; both absent
        // or both present adds both names. Example: with value and ref-buffer-id both set this
        // gives [value, ref-buffer-id], and with only name and value set it gives [].
        List<String> attrNames = new ArrayList<String>();
        if (name == null) {
            attrNames.add("name");
        }
        if (value == null && refBufferId == null) {
            attrNames.add("value");
            attrNames.add("ref-buffer-id");
        }
        if (value != null && refBufferId != null) {
            attrNames.add("value");
            attrNames.add("ref-buffer-id");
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
     * type
     * 
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * refBufferId
     * 
     * @return the refBufferId
     */
    public String getRefBufferId() {
        return refBufferId;
    }

    /**
     * @param refBufferId
     *            the refBufferId to set
     */
    public void setRefBufferId(String refBufferId) {
        this.refBufferId = refBufferId;
    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#output(com.st.ssg.module.ModuleDescriptorHelper)
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
        String bufferId = this.getRefBufferId();
        // The buffer and its unique-list entry are removed right after being read, so its content
        // is consumed by this property.
        if (StringUtil.isNotNull(bufferId)) {
            StringBuilder buffer = helper.getBuffer(bufferId);
            this.setResult(buffer.toString());
            helper.removeBuffer(bufferId);
            helper.removeBufferUniqueList(bufferId);
        } else {
        	// Parameters are cleared before the children run, so replaceParameter sees only
        	// parameters registered during this property's own children, not ones left by an
        	// earlier property.
        	helper.clearParameter();
        	this.callSubExecOutput(helper);
        	this.replaceParameter(helper);
        }
        // Registration comes last on both paths, so the result is already set when the property
        // becomes reachable through the helper.
        helper.addProperty(this.getName(), (PropertyIF)this);
    }
    
    /**
     * Replace the function of parameter.
     * @param helper
     * @throws SSGException
     */
    private void replaceParameter(ModuleDescriptorHelper helper)throws SSGException {
        // Without type customize, or with no parameters, the result is just the value expression's
        // result. Otherwise the value must evaluate to a Formatter; any other outcome leaves the
        // result null.
        Map<String, ModuleParameter> mapPara = helper.getParameters();
        if (!"customize".equals(this.getType()) || mapPara == null || mapPara.isEmpty()) {
            this.setResult(this.getValue().getResult(helper));
        } else {
        	Object result = null;
            Object object=this.getValue().getResult(helper);
            if(object!=null && object instanceof Formatter){
            	Map<String, PropertyIF> propertyMap = helper.getPropertyMap();
                for (ModuleParameter parameter : mapPara.values()) {
					// Each parameter expression is evaluated again here rather than reading its
					// stored result, and the outcome is published as a property under the
					// parameter's name.
					Object param = parameter.getValue().getResult(helper);
					// name
					ModuleProperty property = new ModuleProperty();
					property.setName(parameter.getName());
					property.setResult(param);
					String name = property.getName();
                    propertyMap.put(name, property);
                    // userSource
					String key = (String)param;
					String customize = helper.getCustomizes(key);
                    if(customize==null){customize="";}
					property = new ModuleProperty();
					// userSource is the same key on every pass, so after the loop it holds the
					// customization of the parameter visited last.
					property.setName("userSource");
					property.setResult(customize);
					name = property.getName();
					propertyMap.put(name, property);
                }
                // The Formatter is evaluated only after every parameter property has been put into
                // the property map.
                result = ((Formatter)object).getResult(helper);
            }
            this.setResult(result);
        }
	}

    /**
	 * @see com.st.ssg.expression.PropertyIF#toXMLString()
	 */
	public String toXMLString() {
		return null;
	}
}
