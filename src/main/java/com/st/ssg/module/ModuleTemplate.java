/*
 * Expands a module template file named by src. output builds the path from three configured
 * directories plus src, and getModuleDescriptor parses that file and turns its root element into a
 * descriptor. That descriptor then runs with the same helper, so prefixes, parameters and buffers
 * are shared across the boundary. The file is parsed again on every output call.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.Property;
import com.st.ssg.core.XMLParse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * <p> 文件名称:      	ModuleTemplate.java </p>
 * <p> 文件描述:      	根据参数指定条件source 输出模版的定义类 </p>
 * 
 */
public class ModuleTemplate extends ModuleDescriptor {
    // 输出文件模板名称
    private String src;

    protected ModuleTemplate() {
    }

    /**
     * Holds the src setter plus whatever setCommonSetters adds, filled once per class.
     */
    private static Map<String, Method> setters = new HashMap<String, Method>();

    static {
        try {
        	setCommonSetters(setters);
            Class<ModuleTemplate> cls = ModuleTemplate.class;
            // src
            String strSrcSetter = StringUtil.getMethodName("set", "src");
            Method srcSetter = cls.getMethod(strSrcSetter, new Class[] {
                    String.class});
            setters.put("src", srcSetter);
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
        if (this.getSrc() == null) {
            attrNames.add("src");
        }
        return attrNames;
    }

    /**
     * src
     * 
     * @return the src
     */
    public String getSrc() {
        return src;
    }

    /**
     * @param src
     *            the src to set
     */
    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * @param path
     * @return the module descriptor read from the template file
     * @throws ModuleDescriptorException
     */
    public ModuleDescriptorIF getModuleDescriptor(String path)
            throws ModuleDescriptorException {
        Document doc;
        try {
            doc = XMLParse.createDocument(path);
            Element element = doc.getRootElement();
            // This template's own id is passed to ModuleDescriptor.getInstance along with the
            // parsed root element.
            ModuleDescriptorIF moduleDes = ModuleDescriptor.getInstance(
                    element, getId());

            return moduleDes;
        } catch (Exception ex) {
            // Any failure, from parsing through building the descriptor, is rethrown as a
            // ModuleDescriptorException with key element.E0002 and the path.
            throw new ModuleDescriptorException(ex, "element.E0002", path);
        }

    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#output(com.st.ssg.module.ModuleDescriptorHelper)
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
        // Get module descriptor from the template source.
        String basePath = Property.getSSGProperty("project.directory")
                + Property.getSSGProperty("project.template.directory")
                + Property.getSSGProperty("project.module.template.directory");
        // The three properties and src are joined without adding separators, so each configured
        // directory must end with its own separator. Example: /proj/ + tmpl/ + mod/ + list.xml
        // gives /proj/tmpl/mod/list.xml.
        String moduleFileName = basePath + this.getSrc();

        ModuleDescriptorIF moduledes = this.getModuleDescriptor(moduleFileName);
        moduledes.execOutput(helper);
    }
}
