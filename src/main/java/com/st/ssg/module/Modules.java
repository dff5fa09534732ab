package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.page.Event;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 文件名称:	    Modules.java </p>
 * <p> 文件描述:	Module element descriptor.<br/>The declaration of
 *        module.<br/> Note:<br/> 1. It can not have parent module.
 *        The module used to create the output files.<br/> 2. The module
 *        can appear in the outside of base element.<br/> 3. One types
 *        can not appear in one document after complete.
 *         </p>
 * 
 */
public class Modules extends ModuleDescriptor {
    // Generate source type
    private String type;

    /**
     * Elements registered here are kept only in this list. Output reads the base element from the
     * helper instead.
     */
    private List<Element> baseElementList = new ArrayList<Element>();

    protected Modules() {
    }

    /**
     * Maps each attribute name to its setter. It is filled once in the static block, and a failed
     * lookup only prints a stack trace.
     */
    private static Map<String, Method> setters = new HashMap<String, Method>();

    static {
        try {
        	setCommonSetters(setters);
            Class<Modules> cls = Modules.class;
            // type
            String strTypeSetter = StringUtil.getMethodName("set", "type");
            Method typeSetter = cls.getMethod(strTypeSetter, new Class[] {
                    String.class});
            setters.put("type", typeSetter);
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
        // Type is required. It is passed to the helper as the module type.
        if (type == null) {
            attrNames.add("type");
        }
        return attrNames;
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
     * regist base element to the module descriptor.
     * 
     * @param element
     *            the base element
     */
    public void registBaseElement(com.st.ssg.element.Element element) {
        this.baseElementList.add(element);
    }

    /**
     * Get itemColInfo list from the base element of the helper and register
     * it into the container.
     * 
     * @param helper
     * @throws SSGException
     */
    private void getItemColInfo(ModuleDescriptorHelper helper)
            throws SSGException {
        Element baseElement = helper.getBaseElement();
        ItemColInfoExtraction itemExt = new ItemColInfoExtraction(baseElement);
        // The column info list is stored in the container under the base element's id.
        SSGContainer.addItemColInfoList(baseElement.getId(), itemExt
                .getColItemInfoBeanList());
    }

    /**
     * @see com.st.ssg.module.ModuleDescriptor#output(com.st.ssg.module.ModuleDescriptorHelper)
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
        Element baseElement = helper.getBaseElement();
        // Without a base element, SQL and column extraction are skipped, but the children still
        // run.
        if (baseElement != null) {
            // 如果是事务则获取sql
            if(baseElement instanceof Event){
                // Only an Event base element gets SQL info, stored under the event's id.
                Event event = (Event)baseElement;
                SqlInfoExtraction sqlInfoExt = new SqlInfoExtraction(event);
                List<SqlInfoBean> list = sqlInfoExt.getSqlInfo();
                SSGContainer.addSqlInfoList(event.getId(),list);
            }
            
            
            /* get the itemColInfoBeanList */
            this.getItemColInfo(helper);
        }
        // 开始遍历模版树
        helper.setModuleType(this.getType());
        // The module type is set before the children run, so they can read it from the helper.
        this.callSubExecOutput(helper);

        // The writer is closed only after the whole tree has been output. A missing writer is an
        // error unless the type is "property".
        PrintWriter writer = helper.getWriter();
        if (writer != null) {
            writer.close();
        } else {
            if (!"property".equals(this.getType())) {
                throw new ModuleDescriptorException("source.generator.MSG0007");
            }
        }
    }
}
