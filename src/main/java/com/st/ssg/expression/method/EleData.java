package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: EleData
 * </p>
 * <p>
 * Description: Get the element's data from the source element data of the
 * base element. When that data is a Map object, the value stored under the
 * given key is returned; the key is the element id.<br>
 * For example A Map which contains element_id as its key is like that:<br>
 * {"element_3":"0000060020",<br>
 * "element_1":2008-08-08}<br>
 * From above map we know the data of element which has a id "element_3" is
 * "0000060020" which has a String type, and the data of element which has a id
 * "element_1" is date "2008-08-08".<br>
 * Make sure you know the last element's id when using this method, for the key
 * in Map is the element's id.<br>
 * Use the method as following:<br>
 * <code>baseQryCriterion.method.eleData('element_3')</code>||
 * <code>baseQryCriterion.method.eleData(pathHeadQryCriterion.element_3)</code><br>
 * </p>
 */
public final class EleData extends Method {
	// ==============================================================================
	// Constants which are similar with the method.‘eleData’.
	// ==============================================================================
	private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();
	private static final int C_MINPARAMCOUNT = 1;
	private static final int C_MAXPARAMCOUNT = 1;
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// ==============================================================================
	// Fixed by the define of method.‘eleData’.
	// ==============================================================================
	static {
		Parameter parameter = new Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	/** {@inheritDoc} */
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		// The key is the element id used to look up one entry in the Map data.
		Object key = this.getTypeParameters().get(0).getResult(helper);
		this.checkParameter(0, key);

		Object result = null;
		/*
		 * The method only gets data from a Map whose keys are element ids and
		 * whose values are the element data; any other data is returned as it
		 * is.
		 */
		Object object = SSGContainer.getSourceElementData().get(
				helper.getBaseElement().getId());
		// When the data is not a Map, or the key is null, the whole data object is returned.
		result = object;
		if (key != null && object instanceof Map) {
			Map<?, ?> elementDataMap = (Map<?, ?>) object;
			// A key that is absent from the Map gives null.
			result = elementDataMap.get(key);
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public List<Parameter> getCheckParameters() {
		return C_CHECK_PARAMETERS;
	}

	/** {@inheritDoc} */
	@Override
	public int getMinParamCount() {
		return C_MINPARAMCOUNT;
	}

	/** {@inheritDoc} */
	@Override
	public int getMaxParamCount() {
		return C_MAXPARAMCOUNT;
	}

	/** {@inheritDoc} */
	@Override
	public String getReturnType() {
		return C_RETURNTYPE;
	}

}
