/*
 * Creates or reuses an object of a configured class, registers it in the descriptor helper under a
 * prefix, and then runs the nested descriptors so their expressions can read and fill that object.
 * The static setter map links the attribute names prefix, type, name, value and condition to
 * setters, which setAttributes uses to fill the fields from XML. In the input pass the name
 * reference is read, filled with a new instance if empty, and written back. In the output pass the
 * existing object is only registered.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.ElementIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PrefixIF;
import com.st.ssg.expression.ReferenceVariable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElementClass extends Property {
  private String prefix;
  private Class<ElementIF> type;

  private Property nameProperty;

  private ExpressionIF condition;

  /**
   * Built once by reflection. If a lookup fails, the error is printed and the key stays absent, so
   * that attribute is later rejected as unknown.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();
  static {
    try {
      Class<ElementClass> cls = ElementClass.class;
      String strPrefixSetter = StringUtil.getMethodName("set", C_PREFIX);
      Method prefixSetter = cls.getMethod(strPrefixSetter, String.class);
      setters.put(C_PREFIX, prefixSetter);

      String strTypeSetter = StringUtil.getMethodName("set", C_TYPE);
      Method typeSetter = cls.getMethod(strTypeSetter, Class.class);
      setters.put(C_TYPE, typeSetter);

      String strNameSetter = StringUtil.getMethodName("set", C_NAME);
      Method nameSetter = cls.getMethod(strNameSetter, ExpressionIF.class);
      setters.put(C_NAME, nameSetter);

      String strValueSetter = StringUtil.getMethodName("set", C_VALUE);
      Method valueSetter = cls.getMethod(strValueSetter, ExpressionIF.class);
      setters.put(C_VALUE, valueSetter);

      String strConditionSetter = StringUtil.getMethodName("set", C_CONDITION);
      Method conditionSetter = cls.getMethod(strConditionSetter, ExpressionIF.class);
      setters.put(C_CONDITION, conditionSetter);

    } catch (SecurityException se) {
      se.printStackTrace();
    } catch (NoSuchMethodException nsme) {
      nsme.printStackTrace();
    }
  }

  static Map<String, Method> getSetters() {
    return setters;
  }

  /**
   * Reports prefix and type as missing when unset. Returns null rather than an empty list when
   * both are present, and the caller treats null as no error.
   */
  protected List<String> checkNecessaryAttribute() {
    List<String> attrNames = new ArrayList<String>();
    if (StringUtil.isNull(prefix)) {
      attrNames.add(C_PREFIX);
    }
    if (type == null) {
      attrNames.add(C_TYPE);
    }

    if (attrNames.size() > 0) {
      return attrNames;
    }
    return null;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public Class<ElementIF> getType() {
    return type;
  }

  public void setType(Class<ElementIF> type) {
    this.type = type;
  }

  protected Property getNameProperty() {
    return nameProperty;
  }

  protected void setNameProperty(Property nameProperty) {
    this.nameProperty = nameProperty;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  protected void input(DescriptorHelper helper) throws SSGException {
    try {
      // A false condition skips this element and all of its children for the input pass.
      if (!checkCondition(helper, getCondition())) {
        return;
      }

      // The name must be a reference expression; any other expression type gives a
      // ClassCastException, which is wrapped below under the type attribute.
      ReferenceVariable refVar = (ReferenceVariable) getName();
      if (refVar == null) {
        throw new DescriptorException("description.E0005", getDescriptorPath(), C_PREFIX);
      }
      ElementIF element = (ElementIF) refVar.getResult(helper);
      if (element == null) {
        // A new object is made only when the reference holds nothing, using the type's public
        // no-argument constructor. An existing object is reused and keeps its values.
        element = type.newInstance();
      }

      // Registering the object before the children run lets their expressions resolve the prefix
      // to it.
      helper.addPrefix(getPrefix(), element);
      refVar.setResult(helper, element);

      callSubExecInput(helper);
      return;

    } catch (SSGException se) {
      throw se;
    } catch (Exception e) {
      throw new DescriptorException(e, "description.E0005", getDescriptorPath(), C_TYPE);
    }
  }

  protected void output(DescriptorHelper helper) throws SSGException {
    String prefix = getPrefix();
    ExpressionIF name = getName();
    // There are three cases: with no name, the children run without anything registered; if the
    // name's result is null, the children are skipped; otherwise that result, cast to PrefixIF, is
    // bound to the prefix first.
    if (name != null) {
      if (name.getResult(helper) != null) {
        helper.addPrefix(prefix, (PrefixIF) name.getResult(helper));
        callSubExecOutput(helper);
      }
    } else {
      callSubExecOutput(helper);
    }
  }

  public ExpressionIF getCondition() {
    return condition;
  }

  public void setCondition(ExpressionIF condition) {
    this.condition = condition;
  }
}
