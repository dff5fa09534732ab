/*
 * Base class for SSG elements: holds the id, name, display name, description and an update flag,
 * and gives string-based reflective access to a subclass's public bean properties. getProperty and
 * setProperty turn a hyphenated property name into a getter or setter name and call it.
 * getProperty also accepts an optional [n] index into a Map or List result. setProperty converts
 * String input to the getter's type and marks the element updated. setId registers the element in
 * SSGContainer, getNodeMap turns the children of one XML node into NodeMap entries, and toString
 * delegates to a static toXMLString on the concrete class.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.com.NodeMap;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;

public abstract class Element extends XMLParse implements ElementIF, ElementConstIF {

  /**
   * Log4j对象。
   */
  private static Logger logger = Logger.getLogger(Element.class);

  /**
   * 原名称。表单上用来显示用户申请用的中文名称
   */
  private String displayName;

  /**
   * 要素名称
   */
  private String name;

  /**
   * 描述
   */
  private String description;

  /**
   * 要素ID
   */
  private String id;

  /** 用于修改后标记 **/
  private boolean updateFlg;

  /**
   * 取得该节点名称。
   * 
   * @return 节点名称。
   * 
   */
  @Override
  public String getNodeName() {
    return null;
  }

  /**
   * 根据要素ID获取要素方法名获取要素值。
   * 
   * @return property 要素值。
   * @throws SSGElementException SSG要素异常。
   * 
   */
  @Override
  public Object getProperty(String property) throws SSGElementException {

    if (StringUtil.isNull(property)) {
      throw new SSGElementException("element.E0001", "null");
    }

    Object result = null;
    String name = property;
    try {
      Integer index = null;
      // A bracket counts only after at least one character: "items[2]" gives name "items" and
      // index 2, while "[2]" or a missing "]" leaves the whole text as the name.
      int start = property.indexOf("[");
      int end = property.indexOf("]");
      if (start > 0 && end > start) {
        name = name.substring(0, start);
        index = Integer.valueOf(property.substring(start + 1, end));
      }

      String methodName = "get";
      // Each hyphen-separated part goes through StringUtil.upperFirst and is appended to "get";
      // getMethod finds only public methods, including inherited ones.
      String[] args = name.split("-");
      for (String arg : args) {
        methodName = methodName + StringUtil.upperFirst(arg);
      }
      Method method = this.getClass().getMethod(methodName);
      result = method.invoke(this);
      if (index != null) {
        if (result instanceof Map<?, ?>) {
          // A Map is indexed by the position of its values in iteration order, which for a
          // LinkedHashMap is insertion order; an index past the end throws and is wrapped. A
          // result that is neither a Map nor a List ignores the index.
          result = ((Map<?, ?>)result).values().toArray()[index];
        } else if (result instanceof List<?>) {
          result = ((List<?>)result).get(index);
        }
      }

      return result;
    } catch (Exception e) {
      logger.debug("要素ID：" + this.getId());
      throw new SSGElementException(e, "element.E0001", property);
    }

  }

  /**
   * 设置要素的Property。
   * 
   * @param property 要素的Property。
   * @param value 设置值。
   * @throws SSGElementException SSG要素异常。
   * 
   */
  @Override
  public void setProperty(String property, Object value) throws SSGElementException {

    if (StringUtil.isNull(property)) {
      throw new SSGElementException("element.E0001", "null");
    }

    String methodName = "set";
    // There is no [n] handling here: the whole name, split on hyphens, builds the setter name.
    String[] args = property.split("-");
    for (String arg : args) {
      methodName = methodName + StringUtil.upperFirst(arg);
    }
    try {

      String getterName = "get" + methodName.substring(3);
      // The getter is looked up first because its return type is the exact parameter type
      // getMethod needs to find the setter; a property without a public getter cannot be set.
      Method getter = this.getClass().getMethod(getterName);
      Class<?> paraType = getter.getReturnType();
      Method setter = this.getClass().getMethod(methodName, paraType);

      Object newValue = value;
      // Only String input to a non-String property is converted, through SSGUtil.getObjectValue;
      // other values are passed unchanged, so a value of the wrong type fails in invoke.
      if (paraType != String.class && value != null && value.getClass() == String.class) {
        newValue = SSGUtil.getObjectValue(paraType, (String)value);
      }

      setter.invoke(this, newValue);
      // Set only after the setter returns without error, so a failed call leaves the flag as it
      // was.
      this.setUpdateFlg(true);
    } catch (Throwable e) {
      logger.debug("要素ID：" + this.getId());
      throw new SSGElementException(e, "element.E0001", property);
    }
  }

  /**
   * 获取文档对应的Map对象。
   * 
   * @param doc 文档对象。
   * @param xmlBase 额外关键字。
   * @param key 节点路径。
   * 
   * @return 文档对应的Map对象。
   */
  protected static Map<String, NodeMap> getNodeMap(Document doc, String xmlBase, String key) {
    return getNodeMap(doc, xmlBase + key);
  }

  /**
   * 获取文档对应的Map对象。
   * 
   * @param doc 文档对象。
   * @param key 节点路径。
   * 
   * @return 文档对应的Map对象。
   */
  protected static Map<String, NodeMap> getNodeMap(Document doc, String key) {

    Map<String, NodeMap> map = new LinkedHashMap<String, NodeMap>();

    // selectSingleNode evaluates key as an XPath and uses only the first match; when nothing
    // matches, an empty map is returned.
    org.dom4j.Element element = (org.dom4j.Element)doc.selectSingleNode(key);
    if (element != null) {
      Iterator<org.dom4j.Element> list = element.elementIterator();
      while (list.hasNext()) {
        NodeMap nodeMap = new NodeMap();
        org.dom4j.Element node = list.next();
        nodeMap.setNode(node.getName());
        nodeMap.setValue(node.getText());
        nodeMap.setId(node.attributeValue("id"));
        nodeMap.setRefId(node.attributeValue("ref-id"));
        nodeMap.setSrc(node.attributeValue("src"));
        // Keyed by the id attribute, so children without one all share the null key, and among
        // children with the same id only the last is kept.
        map.put(node.attributeValue("id"), nodeMap);
      }
    }
    return map;
  }

  /**
   * 获取原名称。表单上用来显示用户申请用的中文名称
   * 
   * @return 原名称。
   * 
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * 设置原名称。表单上用来显示用户申请用的中文名称
   * 
   * @param displayName 原名称。
   * 
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * 获取要素名称。
   * 
   * @return 要素名称。
   * 
   */
  public String getName() {
    return name;
  }

  /**
   * 设置要素名称。
   * 
   * @param name 要素名称。
   * 
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * 获取描述。
   * 
   * @return 描述。
   * 
   */
  public String getDescription() {
    return description;
  }

  /**
   * 设置描述。
   * 
   * @param description 描述。
   * 
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * 获取要素ID。
   * 
   * @return 要素ID。
   * 
   */
  public String getId() {
    return this.id;
  }

  /**
   * 设置要素ID。<br>
   * 并将Element放入Map容器。
   * 
   * @param id 要素ID。
   * 
   */
  public void setId(String id) {
    this.id = id;
    // Registers this object in SSGContainer under the given id each time it is called, which is
    // how SSGContainer.getElement finds it.
    SSGContainer.addElemelt(id, this);
  }

  /**
   * 生成唯一要素的ID。
   * 
   * @param type 当前Element的类型
   * @return createSeqId 唯一要素的ID。
   * 
   */
  public String createSeqId(Class<?> type) {
    return null;
  }

  /**
   * 生成唯一要素的ID。
   * 
   * @param type 当前Element的类型
   * @return createSeqId 唯一要素的ID。
   * 
   */
  public String createSeqId(Class<?> type, int index) {
    return null;
  }

  /**
   * 在要素ID后面依次追加"."和追加ID
   * 
   * @param baseId 要素ID
   * @param appendId 追加ID
   * 
   * @return 添加ID后的要素ID
   */
  public static String appendId(String baseId, String appendId) {
    String id = baseId;
    id = StringUtil.padRight(id, ".");
    id = StringUtil.padRight(id, appendId);
    return id;
  }

  public String toString() {
    try {
      // Needs a toXMLString declared on the concrete class itself that takes exactly that class;
      // because invoke gets a null target, the method must be static. Any failure prints the stack
      // trace and returns an empty string, as a null result also does.
      Method method = this.getClass().getDeclaredMethod("toXMLString", this.getClass());

      Object result = method.invoke(null, this);
      if (result == null) {
        return "";
      }
      return result.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * setProperty sets this to true after each successful change; in this class only setUpdateFlg
   * can clear it.
   */
  public boolean getUpdateFlg() {
    return updateFlg;
  }

  public void setUpdateFlg(boolean updateFlg) {
    this.updateFlg = updateFlg;
  }
}
