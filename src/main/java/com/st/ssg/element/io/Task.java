/*
 * Queues deferred work on input. Once the condition passes, it evaluates handler to an object that
 * must implement TaskIF, evaluates the optional value against the current helper, and puts both,
 * together with the fixed parameter key, into a core Task that is appended to SSGContainer.
 * checkNecessaryAttribute requires handler and parameter at parse time, which is why input calls
 * getHandler without a null check. Setters are found by reflection as in the other descriptors,
 * with parameter as the only attribute that is plain text.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.TaskIF;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task descriptor. On input, queues a task in SSGContainer for work that must wait until every
 * element has been read: the element given by handler receives the parameter (key) with the
 * value evaluated now, e.g.
 *
 * <pre>
 * &lt;task handler="$item:" parameter="length.read" value="#CELL(#ROW(), 9)"/&gt;
 * </pre>
 *
 * The reader runs the queue after input. It takes no children. Output does nothing.
 */
public class Task extends ElementIODescriptor {

  private ExpressionIF handler;

  /**
   * Plain text, not an expression: the key under which the handler later receives the value, such
   * as "length.read".
   */
  private String parameter;

  private ExpressionIF value;

  private static Map<String, Method> setters = new HashMap<String, Method>();
  static {
    try {
      final Class<Task> cls = Task.class;
      String strHandlerSetter = StringUtil.getMethodName("set", C_HANDLER);
      Method handlerSetter = cls.getMethod(strHandlerSetter, new Class[] {ExpressionIF.class});
      setters.put(C_HANDLER, handlerSetter);
      String strParameterSetter = StringUtil.getMethodName("set", C_PARAMETER);
      // Looked up with a String argument, unlike the others, to match setParameter. Changing only
      // one of the two signatures makes getMethod fail here.
      Method parameterSetter = cls.getMethod(strParameterSetter, new Class[] {String.class});
      setters.put(C_PARAMETER, parameterSetter);
      String strValueSetter = StringUtil.getMethodName("set", C_VALUE);
      Method valueSetter = cls.getMethod(strValueSetter, new Class[] {ExpressionIF.class});
      setters.put(C_VALUE, valueSetter);
      String strConditionSetter = StringUtil.getMethodName("set", C_CONDITION);
      Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] {ExpressionIF.class});
      setters.put(C_CONDITION, conditionSetter);
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  static Map<String, Method> getSetters() {
    return setters;
  }

  @Override
  protected List<String> checkNecessaryAttribute() {
    List<String> attrNames = new ArrayList<String>();
    if (this.handler == null) {
      attrNames.add(C_HANDLER);
    }
    if (StringUtil.isNull(this.parameter)) {
      attrNames.add(C_PARAMETER);
    }
    // Names every missing attribute at once, for example [handler, parameter] when both are
    // absent, and returns null rather than an empty list when nothing is missing.
    if (attrNames.size() > 0) {
      return attrNames;
    }
    return null;
  }

  public ExpressionIF getHandler() {
    return handler;
  }

  public void setHandler(ExpressionIF handler) {
    this.handler = handler;
  }

  public String getParameter() {
    return parameter;
  }

  public void setParameter(String parameter) {
    this.parameter = parameter;
  }

  public ExpressionIF getValue() {
    return value;
  }

  public void setValue(ExpressionIF value) {
    this.value = value;
  }

  @Override
  protected void input(DescriptorHelper helper) throws SSGException {
    if (!ElementIODescriptor.checkCondition(helper, this.getCondition())) {
      return;
    }
    Object handlerObj = this.getHandler().getResult(helper);
    // A null result also fails this test and raises E0005 on handler.
    if (!(handlerObj instanceof TaskIF)) {
      throw new DescriptorException("description.E0005", this.getDescriptorPath(), C_HANDLER);
    }
    // The value is taken now, while the current row and sheet are still those of this read.
    Object valueObj = null;
    if (this.getValue() != null) {
      valueObj = this.getValue().getResult(helper);
    }
    // Written out in full because this descriptor class is also named Task. Each queued task
    // carries one handler and one parameter.
    com.st.ssg.core.Task task = new com.st.ssg.core.Task();
    task.registryHandler((TaskIF) handlerObj);
    // When value is absent, the parameter is still registered, with null as its value.
    task.registryParameter(this.getParameter(), valueObj);
    SSGContainer.addTask(task);
  }

  /**
   * Output queues no task and runs no children.
   */
  @Override
  protected void output(DescriptorHelper helper) throws SSGException {}

}
