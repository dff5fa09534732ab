/*
 * Runs a switch block. output registers a flag for this element's id as false on the helper, then
 * runs the sub descriptors in order and skips the rest once the flag for that id reads true. input
 * makes the same pass on a clone of the helper, so the flag it registers lives only in that clone.
 * The static setters map ties attribute names to setter methods, so the element can be filled in
 * by reflection.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IoSwitch extends ElementIODescriptor {

  protected IoSwitch() {}

  /**
   * Filled once at class load by reflection; if a lookup fails, the exception is printed and the
   * entries after it are not added.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();
  static {
    try {
      final Class<IoSwitch> cls = IoSwitch.class;
      String strIdSetter = StringUtil.getMethodName("set", "id");
      Method idSetter = cls.getMethod(strIdSetter, new Class[] {String.class});
      setters.put("id", idSetter);

      String strConditionSetter = StringUtil.getMethodName("set", "condition");
      Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] {ExpressionIF.class});
      setters.put("condition", conditionSetter);

    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  protected static Map<String, Method> getSetters() {
    return setters;
  }

  @Override
  protected List<String> checkNecessaryAttribute() {
    // Returns null rather than an empty list when id is present; a non-null list names the missing
    // attributes.
    List<String> attrNames = new ArrayList<String>();
    if (this.getId() == null) {
      attrNames.add("id");
    }
    if (attrNames.size() > 0) {
      return attrNames;
    }
    return null;
  }


  @Override
  protected void output(DescriptorHelper helper) throws SSGException {

    String id = this.getId();
    // Reset to false before the loop, even when there are no subs, so a true left from an earlier
    // run with the same id cannot skip cases.
    helper.registSwitchFlag(id, false);
    List<ElementIODescriptorIF> subs = this.getSubDescriptors();
    if (subs == null || subs.isEmpty()) {
      return;
    }
    for (ElementIODescriptorIF sub : subs) {
      // once a case has matched, the remaining subs are skipped
      Boolean switchFlg = helper.getSwitchCondition(id);
      // The flag is read again before each sub because an earlier sub may have changed it; a null
      // flag counts as not yet matched.
      if (switchFlg != null && switchFlg) {
        continue;
      }
      sub.execOutput(helper);
    }


  }

  @Override
  protected void input(DescriptorHelper helper) throws SSGException {
    DescriptorHelper helperClone = (DescriptorHelper) helper.clone();

    String id = this.getId();
    helperClone.registSwitchFlag(id, false);
    List<ElementIODescriptorIF> subs = this.getSubDescriptors();
    if (subs == null || subs.isEmpty()) {
      return;
    }
    for (ElementIODescriptorIF sub : subs) {
      Boolean switchFlg = helperClone.getSwitchCondition(id);
      if (switchFlg != null && switchFlg) {
        continue;
      }
      sub.execOutput(helperClone);
    }

  }

}
