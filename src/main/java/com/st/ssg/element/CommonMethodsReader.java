/*
 * Uses reflection to collect the methods declared by a configured list of Java classes, stores
 * them on a system element, and writes the element XML out again. main builds the class list from
 * the common-method properties, takes the base element id from its single argument and then calls
 * read(). read() loads elements from XML when the id is not yet in SSGContainer, and fills one map
 * keyed by class name plus method name. It hands that map to the system element as its external
 * libraries, sets the element's update flag and runs XMLElementWriter. Any failure other than an
 * SSGException is wrapped as SSGElementException.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.Method;
import com.st.ssg.element.com.NodeMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <p>
 * 功能说明:
 * 
 * 公共API对象Class
 * </p>
 * <p>
 * 简要流程:
 * 
 * 无。
 * </p>
 */
public final class CommonMethodsReader implements MessageIF, ConstIF {

  /**
   * Log4j对象。
   */
  private static Logger logger = Logger.getLogger(CommonMethodsReader.class);

  /**
   * 基础按要素ID。
   */
  private String baseElementId;

  /**
   * Fully qualified class names that read() loads with Class.forName in list order; a class listed
   * twice only rewrites the same map entries.
   */
  private ArrayList<String> elementClassList;

  /**
   * Upper-cased primitive type names that getClass matches to choose a wrapper class; CHAR has no
   * case there, so char is returned unchanged.
   */
  public enum DataPattern {
    BOOLEAN, BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE, VOID
  }

  /**
   * CommonMethodsReader构造器。
   * 
   * @param elementClassList 公共API Java类列表。
   */
  public CommonMethodsReader(ArrayList<String> elementClassList) {
    this.elementClassList = elementClassList;
  }

  /**
   * 读取公共api并出力XML。
   * 
   * @throws SSGException SSG异常。
   */
  public void read() throws SSGException {
    try {
      // <1> 根据系统ID获取系统要素对象。
      ElementIF baseElement = SSGContainer.getElement(this.baseElementId);
      if (null == baseElement) {
        // <1.1> 为取得元素，先读取XML。
        XMLElementReader xmlReader = new XMLElementReader();
        xmlReader.readElement();
      }
      // The element is looked up again because readElement may have filled the container after the
      // first lookup returned null; if the id is still unknown, the later setExternalLibraries
      // call fails and the failure is wrapped as SSGElementException.
      baseElement = SSGContainer.getElement(this.baseElementId);

      // <2> 根据配置取得java类的公共api并设置到系统中。
      Map<String, Method> commMethods = new LinkedHashMap<String, Method>();
      // Methods from all configured classes go into one insertion-ordered map, keyed by id.
      for (String className : elementClassList) {
        setMethodFromClass(commMethods, className);
      }
      ((com.st.ssg.element.system.System) baseElement).setExternalLibraries(commMethods);
      // the writer writes the common methods of a system marked as updated
      ((com.st.ssg.element.system.System) baseElement).setUpdateFlg(true);
      
      XMLElementWriter writer = new XMLElementWriter();
      writer.setOutPath(SSGUtil.getProjectBasePath()
                        + Property.getSSGProperty("project.element.directory"));
      writer.writeXML();
    } catch (SSGException e) {
      throw e;
    } catch (Exception e) {
      throw new SSGElementException(e, "XMLIO.E0001", "システム");
    }
  }

  @SuppressWarnings("rawtypes")
  private void setMethodFromClass(Map<String, Method> methodMap, String className)
                                                                            throws ClassNotFoundException {
    // Throws ClassNotFoundException when the name cannot be loaded, and read() wraps it.
    // getDeclaredMethods returns every method the class declares, whatever its access, but no
    // inherited ones, and in no fixed order.
    Class elementClass = Class.forName(className);
    for (java.lang.reflect.Method currentMethod :elementClass.getDeclaredMethods()) {
      Method methodElement = new Method();
      String classPath = className;
      String name = currentMethod.getName();
      int modifiers = currentMethod.getModifiers();
      Annotation[] annotions = currentMethod.getDeclaredAnnotations();
      // The id is the class name plus the method name without parameters, so overloads share one
      // id and the last one reflected replaces the earlier entries in the map.
      methodElement.setId(classPath + "." + name);
      methodElement.setDisplayName("");
      methodElement.setDescription(getMethodComment(annotions));
      methodElement.setName(name);
      methodElement.setClassPath(classPath);
      methodElement.setStaticType(Modifier.isStatic(modifiers));
      methodElement.setTypeParameters(getTypeParameters(currentMethod.getParameterTypes()));
      methodElement.setReturnType(getClass(currentMethod.getReturnType()));
      methodMap.put(methodElement.getId(), methodElement);
    }
  }

  /**
   * Maps a primitive class to its wrapper, so int becomes Integer and void becomes Void. Names
   * containing a dot, and array classes, are returned as they are; any other dotless name must
   * match a DataPattern constant, or valueOf throws IllegalArgumentException.
   */
  private Class<?> getClass(Class<?> classFrom) {
    String className = classFrom.getName();
    if (className.contains(".") || classFrom.isArray()) {
      return classFrom;
    }
    switch (DataPattern.valueOf(className.toUpperCase())) {
      case BOOLEAN: return Boolean.valueOf(null).getClass();
      case BYTE:    return Byte.valueOf((byte) 0).getClass();
      case SHORT:   return Short.valueOf("0").getClass();
      case INT:     return  Integer.valueOf(0).getClass();
      case LONG:    return Long.valueOf(0).getClass();
      case FLOAT:   return Float.valueOf(0).getClass();
      case DOUBLE:  return Double.valueOf(0).getClass();
      case VOID:    return Void.class;
      default: return classFrom;
    }
  }

  @SuppressWarnings("rawtypes")
  private Map<String, NodeMap> getTypeParameters(Class<?>[] parameterTypes) {
    Map<String, NodeMap> typeParameterMap = new LinkedHashMap<String, NodeMap>();
    for (int p = 0; p < parameterTypes.length; p++) {
      String id = String.valueOf(p + 1);
      Class value = parameterTypes[p];
      NodeMap nodeMap = new NodeMap();
      nodeMap.setId(id);
      nodeMap.setNode("type");
      nodeMap.setValue(value.getName());
      typeParameterMap.put(id, nodeMap);
    }
    return typeParameterMap;
  }

  /**
   * Joins the toString of each runtime-visible annotation with no separator; a method with no
   * annotations gets an empty description.
   */
  private String getMethodComment(Annotation[] annotions) {
    StringBuilder comment = new StringBuilder();
    for (Annotation annotation : annotions) {
      comment.append(annotation.toString());
    }
    return comment.toString();
  }

  /**
   * 公共API对象main方法。
   * 
   * @param args 作为一个参数接收baseElementId。
   */
  public static void main(String[] args) {
    try {
      if (args.length != 1) {
        logger.error("Parameter is error!");
        logger.error("Usage:");
        logger.error("    CommonMethodsReader <baseElementId>");
        logger.error("\n");
        logger.error("Parameter:");
        logger.error("    baseElementId    the Id of baseElement.");
        return;
      }

      // Each configured common-method key maps to a class name, and the list keeps the order of
      // the keys.
      ArrayList<String> elementClassList = new ArrayList<String>();
      for (String classKey : Property.getCommonMethodKeyList()) {
        elementClassList.add(Property.getCommonMethodProperty(classKey));
      }
      CommonMethodsReader rp = new CommonMethodsReader(elementClassList);

      // Assigned directly to the private field; read() relies on it, so it must be set before
      // read() is called.
      rp.baseElementId = args[0];

      rp.read();
    } catch (SSGException se) {
      logger.error(se.getMessage(), se);
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
    }
  }
}
