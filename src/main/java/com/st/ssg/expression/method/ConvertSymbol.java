/*
 * Maps a symbol name given as a string to the text of the matching ConstIF.Symbol constant.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: ConvertSymbol
 * </p>
 * <p>
 * Description: Convert ssg symbol to normal symbol.
 * </p>
 */
public final class ConvertSymbol extends Method {

    // ==============================================================================
    // Constants.
    // ==============================================================================
    private static final List<Parameter> C_CHECK_PARAMETERS = 
        new ArrayList<Parameter>();
    private static final int C_MINPARAMCOUNT = 1;
    private static final int C_MAXPARAMCOUNT = 1;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    // ==============================================================================
    // Fixed by the define of method.‘convertSymbol’.
    // ==============================================================================
    static {
        Parameter parameter = new Parameter();
        parameter.setType(String.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
    }

    @Override
    public List<Parameter> getCheckParameters() {
        return C_CHECK_PARAMETERS;
    }

    @Override
    public int getMinParamCount() {
        return C_MINPARAMCOUNT;
    }

    @Override
    public int getMaxParamCount() {
        return C_MAXPARAMCOUNT;
    }

    @Override
    public String getReturnType() {
        return C_RETURNTYPE;
    }

    /** {@inheritDoc} */
    public String getResult(ExpressionHelperIF helper) throws SSGException {
        List<ExpressionIF> typeParameters = this.getTypeParameters();
        // The argument is cast to String, so it must evaluate to a String; getResult does not call
        // checkParameter.
        String symbolName = (String) typeParameters.get(0).getResult(helper);
        // The name is upper-cased before Enum.valueOf, so a name in any letter case finds the same
        // constant (abc looks up ABC). A name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        ConstIF.Symbol symbol = ConstIF.Symbol.valueOf(symbolName.toUpperCase());
        // Returns the constant's own symbol text, not its name.
        return symbol.getSymbol();
    }
}
