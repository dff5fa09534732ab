/*
 * Describes a buffer module whose output is appended to a named StringBuilder held by the helper,
 * optionally at most once per unique key. At class load, a static map from attribute names to
 * setter methods is built through reflection. It holds the common setters plus buffer-id and
 * unique. buffer-id and formatter-id are reported as required. On output, sub-elements run first,
 * then the formatter result is appended to the buffer.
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

public class ModuleBuffer extends ModuleDescriptor {
    /**
     * バッファID
     */
    private String bufferId;
    
    /**
     * ユニークキー
     */
    private ExpressionIF unique;

    protected ModuleBuffer(){}

    /**
     * The map is static and belongs to this class, so it is filled once at class initialization
     * and shared by all instances.
     */
    private static Map<String, Method> setters = new HashMap<String, Method>();
    static {
    	try {
    		setCommonSetters(setters);
	
    		Class<ModuleBuffer> cls = ModuleBuffer.class;
    		String strBufferId = ModuleConstIF.C_BUFFER_ID;
			String strBufferIdSetter = StringUtil.getMethodName("set", strBufferId);
			// getMethod finds only public methods, so setBufferId must stay public and take
			// exactly a String; otherwise the exception is printed and the entry is left out of
			// the map.
			Method bufferIdSetter = cls.getMethod(strBufferIdSetter, String.class);
			setters.put(ModuleConstIF.C_BUFFER_ID, bufferIdSetter);
			
			String strUniqueSetter = StringUtil.getMethodName("set", ModuleConstIF.C_UNIQUE);
			Method uniqueSetter = cls.getMethod(strUniqueSetter, ExpressionIF.class);
			setters.put(ModuleConstIF.C_UNIQUE, uniqueSetter);

    	} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

    }
    
    protected static Map<String, Method> getSetters() {
    	return setters;
    }
        
	public String getBufferId() {
		return bufferId;
	}

	public void setBufferId(String bufferId) {
		this.bufferId = bufferId;
	}

	public ExpressionIF getUnique() {
		return unique;
	}

	public void setUnique(ExpressionIF unique) {
		this.unique = unique;
	}

    protected List<String> checkNecessaryAttribute() {
    	List<String> attrNames = new ArrayList<String>();
    	if (getBufferId() == null) {
    		attrNames.add(ModuleConstIF.C_BUFFER_ID);
    	}
    	if (getFormatterId() == null) {
    		attrNames.add(ModuleConstIF.C_FORMATTER_ID);
    	}
    	return attrNames;
    }
    
    /**
     * 処理結果の出力。
     * @param helper コントロールクラス
     * @throws SSGException 異常終了
     */
    protected void output(ModuleDescriptorHelper helper) throws SSGException {
    	callSubExecOutput(helper);
    	
    	String bufferId = this.getBufferId();
    	// The unique-value list comes from the helper per buffer id, so deduplication spans every
    	// buffer module writing to the same buffer.
    	List<String> list = helper.getBufferUniqueListMap(bufferId);
    	ExpressionIF unique = this.getUnique();
    	if (unique != null) {
    		// The unique expression's result is cast to String. If two outputs both evaluate to
    		// "A", only the first appends, and the second leaves the buffer unchanged.
    		String strTmp = (String)unique.getResult(helper);
    		if (!list.contains(strTmp)) {
    			list.add(strTmp);
    			this.appendBuffer(helper);
    		}
    	} else {
			this.appendBuffer(helper);
    	}
    }

    private void appendBuffer(ModuleDescriptorHelper helper) throws SSGException {
		// Reads the bufferId field directly, which holds the same value output looked up.
		StringBuilder buffer = helper.getBuffer(bufferId);
		Formatter formatter = (Formatter)this.getFormatterId().getResult(helper);
		Object result = formatter.getResult(helper);
		// A null formatter result appends nothing.
		if (result != null) {
			buffer.append(result.toString());
		}
    }
}
