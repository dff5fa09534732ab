/*
 * Assigns a value to a referenced variable during input when the optional condition holds. The
 * name expression must be a ReferenceVariable; the value expression is evaluated, and the result
 * is written through that reference against the helper passed in. output does nothing.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.ReferenceVariable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Property extends ElementIODescriptor {

  /**
   * An expression rather than a plain string; input casts it to ReferenceVariable, so any other
   * expression type there throws ClassCastException.
   */
  private ExpressionIF name;
  private ExpressionIF value;

  private ExpressionIF condition;

  /**
   * Maps attribute names to setters, found by reflection at class load; failures are printed and
   * the keys after them are left out.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();
  static {
    try {
      final Class<Property> cls = Property.class;
      String strNameSetter = StringUtil.getMethodName("set", "name");
      Method nameSetter = cls.getMethod(strNameSetter, new Class[] {ExpressionIF.class});
      setters.put("name", nameSetter);
      String strValueSetter = StringUtil.getMethodName("set", "value");
      Method valueSetter = cls.getMethod(strValueSetter, new Class[] {ExpressionIF.class});
      setters.put("value", valueSetter);
      String strConditionSetter = StringUtil.getMethodName("set", "condition");
      Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] {ExpressionIF.class});
      setters.put("condition", conditionSetter);
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  @Override
  public ExpressionIF getCondition() {
    return condition;
  }

  @Override
  public void setCondition(ExpressionIF condition) {
    this.condition = condition;
  }

  static Map<String, Method> getSetters() {
    return setters;
  }

  @Override
  protected List<String> checkNecessaryAttribute() {
    // name and value are both required; null means both are set.
    List<String> attrNames = new ArrayList<String>();
    if (this.name == null) {
      attrNames.add("name");
    }
    if (this.value == null) {
      attrNames.add("value");
    }
    if (attrNames.size() > 0) {
      return attrNames;
    }
    return null;
  }

  @Override
  protected void input(DescriptorHelper helpper) throws SSGException {

    // Works on the helper passed in, not a clone, so the assignment is visible to later
    // descriptors that share it.
    if (!ElementIODescriptor.checkCondition(helpper, this.getCondition())) {
      return;
    }
    ReferenceVariable refVar = (ReferenceVariable) this.getName();
    // The value is evaluated before the write, so an expression that reads the same variable sees
    // its old value.
    Object result = value.getResult(helpper);
    refVar.setResult(helpper, result);
  }

  @Override
  protected void output(DescriptorHelper helper) throws SSGException {}

  public ExpressionIF getName() {
    return name;
  }

  public void setName(ExpressionIF name) {
    this.name = name;
  }

  public ExpressionIF getValue() {
    return value;
  }

  public void setValue(ExpressionIF value) {
    this.value = value;
  }

}
