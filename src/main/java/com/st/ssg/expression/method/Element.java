/*
 * Searches the base element and then its ancestors for the first one whose node name equals the
 * argument, returning that element or null. Each ancestor is found by cutting the last
 * dot-separated part off the id and looking the shorter id up in SSGContainer.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: Element
 * </p>
 * <p>
 * Description: Get the base element or its nearest parent element with a
 * given node name. return that Element when found, otherwise null.
 * </p>
 */
public final class Element extends Method {

	// ==============================================================================
	// Constants.
	// ==============================================================================
	private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();
	private static final int C_MINPARAMCOUNT = 1;
	private static final int C_MAXPARAMCOUNT = 1;
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// ==============================================================================
	// Fixed by the define of method.‘element’.
	// ==============================================================================
	static {
		Parameter parameter = new Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	/** {@inheritDoc} */
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		// The argument is compared with node names through String.equals, so a result that is not
		// a String never matches.
		Object eleName = this.getTypeParameters().get(0).getResult(helper);
		this.checkParameter(0, eleName);

        Object result = null;
        com.st.ssg.element.Element element = helper.getBaseElement();
        String baseId = element.getId();
        // The do-while checks the base element before any id is shortened. For the id a.b.c the
        // elements a.b.c, a.b and a are checked in that order. After a, which has no dot, baseId
        // becomes empty and the loop ends.
        do{
            String nodeName = element.getNodeName();
            if(nodeName.equals(eleName)){
                result = element;
                break;
            }else{
                // indexOf must be above 0, so an id whose first character is a dot ends the search
                // after the current element.
                if(baseId.indexOf(".")>0){
                    baseId=baseId.substring(0,baseId.lastIndexOf("."));
                    element = SSGContainer.getElement(baseId);
                }else{
                    baseId="";
                }
            }
        }while(baseId.length()>0);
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
