/*
 * Defines a named variable. When its optional condition holds on a clone of the helper, it
 * evaluates the value expression, keeps the outcome in its own result field and registers itself
 * as a property under its name on that clone. input and output do exactly the same steps. The
 * instance itself is registered, not the value, so anything holding it sees the result of the
 * latest evaluation.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PropertyIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IoVariable extends ElementIODescriptor implements PropertyIF {

  private String name;
  private ExpressionIF value;

  /**
   * Overwritten on each input or output run whose condition passes; it keeps its previous value
   * when the condition fails.
   */
  private Object result;

  /**
   * 实现内部条件判断，既是此条件满足的情况下才加入到helper中。
   */
  private ExpressionIF condition;

  /**
   * Keys are the attribute names name, value and condition; a failed lookup is printed and the
   * keys after it are left out.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();
  static {
    try {
      final Class<IoVariable> cls = IoVariable.class;
      String strNameSetter = StringUtil.getMethodName("set", "name");
      Method nameSetter = cls.getMethod(strNameSetter, new Class[] {String.class});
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

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ExpressionIF getValue() {
    return value;
  }

  public void setValue(ExpressionIF value) {
    this.value = value;
  }


  public Object getResult() {
    return result;
  }


  public void setResult(Object result) {
    this.result = result;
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
    // name and value are both required; the list names each one that is missing, and null means
    // both are set.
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

    // The condition and value are evaluated against the clone, and the property is added to that
    // clone, not to the helper passed in.
    ExpressionHelper helperClone = helpper.clone();
    if (!ElementIODescriptor.checkCondition(helperClone, this.getCondition())) {
      return;
    }
    // The result is set before addProperty, so the registered instance already carries the new
    // value.
    this.setResult(this.getValue().getResult(helperClone));
    helperClone.addProperty(this.getName(), this);

  }


  @Override
  protected void output(DescriptorHelper helper) throws SSGException {
    ExpressionHelper helperClone = helper.clone();
    if (!ElementIODescriptor.checkCondition(helperClone, this.getCondition())) {
      return;
    }
    this.setResult(this.getValue().getResult(helperClone));
    helperClone.addProperty(this.getName(), this);

  }

  public String toXMLString() {
    return null;
  }

}
