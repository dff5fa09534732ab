package com.st.ssg.core;

import com.st.ssg.com.SSGException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Passes each registered parameter in turn to a delegate handler.
 */
public class Task implements TaskIF, Comparable<Object> {

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * the object for task
	 */
	private TaskIF handler;
	
	/**
	 * paramters.
	 */
	private Map<String, Object> parameters = new LinkedHashMap<String, Object>();
	
	/**
	 * regist parameter.
	 * @param key the key for obj
	 * @param obj the obj for handler
	 */
	public void registryParameter(String key, Object obj){
		// A repeated key replaces the value but keeps its first insertion position.
		parameters.put(key, obj);
	}
	
	/**
	 * registHandler.
	 * @param task
	 */
	public void registryHandler(TaskIF task){
		this.handler = task;
	}
	
	/* (non-Javadoc)
	 * @see com.st.ssg.core.TaskIF#handler(java.lang.Object)
	 */
	public void handler(Object obj) throws SSGException {
		// registryHandler must have been called first whenever parameters exist; the obj argument
		// is not used.
		if(!parameters.isEmpty()){
			Iterator<Map.Entry<String, Object>> iterator = getParameters().entrySet().iterator();
			while(iterator.hasNext()){
				Object parameter = (Map.Entry<String, Object>) iterator.next();
				if(parameter != null){
					// The delegate receives each Map.Entry (key and value) in insertion order, not
					// the bare value.
					handler.handler(parameter);
				}
			}
		}
	}

	/**
	 * getParameters.
	 * @return Map paramters
	 */
	private Map<String, Object> getParameters() {
		return this.parameters;
	}
	
	/**
	 * Every task compares equal to any object, so a stable sort leaves queue order unchanged.
	 */
	public int compareTo(Object o) {
		return 0;
	}

}
