/*
 * Base of the descriptor tree. getInstance turns a dom4j element and its child elements into
 * descriptor objects, and execInput and execOutput later walk that tree. For each element,
 * getInstance picks the subclass by element name, records a one-line path for messages, copies
 * attributes through that subclass's setter map, checks required attributes, and then recurses
 * into child elements, passing its own id and block id down as the children's parent values. The
 * exec methods log, delegate to the subclass's input or output, and turn unexpected exceptions
 * into DescriptorException with the path. Subclasses continue into their children in document
 * order through callSubExecInput or callSubExecOutput.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGCompileException;
import com.st.ssg.expression.ExpressionCompiler;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Element;

public abstract class ElementIODescriptor implements ElementIODescriptorIF {
	private static Logger logger = Logger.getLogger(ElementIODescriptor.class);

	private String blockId;
	private String parentBlockId;

	/**
	 * One-line XML text of the source element, set by getInstance and used in every error message.
	 */
	private String descriptorPath;

	private String id;

	/**
	 * Id of the enclosing element at parse time; IoCase uses it to key its switch flag.
	 */
	private String parentId;

	private ExpressionIF condition;

	/**
	 * Stays null until the first child is added, so readers must allow for a null list.
	 */
	private List<ElementIODescriptorIF> subDescriptors;

	/**
	 * Fills the given map with the block-id setter looked up on BlockLoop, so the map should only
	 * serve BlockLoop descriptors. Reflection errors are printed and the key is left out.
	 */
	protected static void setBlockLoopSetters(Map<String, Method> setters) {
		try {
			Class<BlockLoop> cls = BlockLoop.class;
			String strIdSetter = StringUtil.getMethodName("set", C_BLOCK_ID);
			Method idSetter = cls.getMethod(strIdSetter, String.class);
			setters.put(C_BLOCK_ID, idSetter);
		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (NoSuchMethodException nsme) {
			nsme.printStackTrace();
		}
	}

	/**
	 * Same as setBlockLoopSetters, but the setter is looked up on Collection.
	 */
	protected static void setCollectionSetters(Map<String, Method> setters) {
		try {
			Class<Collection> cls = Collection.class;
			String strIdSetter = StringUtil.getMethodName("set", C_BLOCK_ID);
			Method idSetter = cls.getMethod(strIdSetter, String.class);
			setters.put(C_BLOCK_ID, idSetter);
		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (NoSuchMethodException nsme) {
			nsme.printStackTrace();
		}
	}

	public String getBlockId() {
		return blockId;
	}

	public void setBlockId(String id) {
		this.blockId = id;
	}

	public String getParentBlockId() {
		return parentBlockId;
	}

	public void setParentBlockId(String parentBlockId) {
		this.parentBlockId = parentBlockId;
	}

	protected String getDescriptorPath() {
		return descriptorPath;
	}

	protected void setDescriptorPath(String descriptorPath) {
		this.descriptorPath = descriptorPath;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ExpressionIF getCondition() {
		return condition;
	}

	public void setCondition(ExpressionIF condition) {
		this.condition = condition;
	}

	public List<ElementIODescriptorIF> getSubDescriptors() {
		return subDescriptors;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	protected abstract List<String> checkNecessaryAttribute();
	protected abstract void input(DescriptorHelper helper) throws SSGException;

	/**
	 * A DescriptorException passes through as is. Any other exception, including other
	 * SSGExceptions, is wrapped with message E0001 and this descriptor's path.
	 */
	public void execInput(DescriptorHelper helper) throws SSGException {
		logger.debug(getDescriptorPath() + " 処理中");
		try {
			input(helper);
		} catch (DescriptorException de) {
			throw de;
		}
		catch (Exception e) {
			throw new DescriptorException(e, "description.E0001", getDescriptorPath());
		}
	}

	protected abstract void output(DescriptorHelper helper) throws SSGException;

	/**
	 * Mirrors execInput for the output pass, with the same exception wrapping.
	 */
	public void execOutput(DescriptorHelper helper) throws SSGException {
		logger.debug(getDescriptorPath() + " 処理中");
		try {
			output(helper);
		} catch (DescriptorException de) {
			throw de;
		} catch (Exception e) {
			throw new DescriptorException(e, "description.E0001", getDescriptorPath());
		}

	}
	protected void addSubDescriptor(ElementIODescriptorIF sub) {
		if (subDescriptors == null) {
			subDescriptors = new ArrayList<ElementIODescriptorIF>();
		}
		subDescriptors.add(sub);
	}

	public void setSubDescriptors(List<ElementIODescriptorIF> subDescriptors) {
		this.subDescriptors = subDescriptors;
	}

	/**
	 * Recursive factory. An unknown element name fails with InvalidDescriptorNameException before
	 * any attributes are read.
	 */
	public static ElementIODescriptorIF getInstance(Element element, String parentId, String parentBlockId)
			throws DescriptorException, SSGCompileException {
		ElementIODescriptor descriptor = null;

		String eleName = element.getName();
		Map<String, Method> setters = null;

		if (C_ELEMENT_CLASS.equals(eleName)) {
			descriptor = new ElementClass();
			setters = ElementClass.getSetters();
		} else if (C_SHEET.equals(eleName)) {
			descriptor = new Sheet();
			setters = Sheet.getSetters();
		} else if (C_LOOP.equals(eleName)) {
			descriptor = new Loop();
			setters = Loop.getSetters();
		} else if (C_CLOOP.equals(eleName)) {
			descriptor = new Cloop();
			setters = Cloop.getSetters();
		} else if (C_BLOCKLOOP.equals(eleName)) {
			descriptor = new BlockLoop();
			setters = BlockLoop.getSetters();
		} else if (C_COLLECTION.equals(eleName)) {
			descriptor = new Collection();
			setters = Collection.getSetters();
		} else if (C_PROPERTY.equals(eleName)) {
			descriptor = new Property();
			setters = Property.getSetters();
		} else if (C_CELL.equals(eleName)) {
			descriptor = new Cell();
			setters = Cell.getSetters();
		} else if (C_ROW.equals(eleName)) {
			descriptor = new Row();
			setters = Row.getSetters();
		} else if (C_TASK.equals(eleName)) {
			descriptor = new Task();
			setters = Task.getSetters();
		} else if (C_MERGE.equals(eleName)) {
			descriptor = new Merge();
			setters = Merge.getSetters();
		} else if (C_BLOCKCOPY.equals(eleName)) {
			descriptor = new BlockCopy();
			setters = BlockCopy.getSetters();
		} else if (C_VARIABLE.equals(eleName)) {
			descriptor = new IoVariable();
			setters = IoVariable.getSetters();
		} else if (C_CLEAR_PROPERTY.equals(eleName)) {
			descriptor = new ClearProperty();
			setters = ClearProperty.getSetters();
		} else if (C_DATA_VALIDATION.equals(eleName)) {
			descriptor = new DataValidation();
			setters = DataValidation.getSetters();
		} else if (C_IO_SWITCH.equals(eleName)) {
			descriptor = new IoSwitch();
			setters = IoSwitch.getSetters();
		} else if (C_IO_CASE.equals(eleName)) {
			descriptor = new IoCase();
			setters = IoCase.getSetters();
		} else if (C_IO_DEFAULT.equals(eleName)) {
			descriptor = new IoDefault();
			setters = IoDefault.getSetters();
		} else {
			throw new InvalidDescriptorNameException("description.E0002", element.getUniquePath());
		}

		// The path is the element's XML cut at the first newline, so a multi-line element keeps
		// only its first line, which starts with the opening tag. With no newline, the full text
		// is kept.
		String uniquePath = element.asXML();
		int crIndex = uniquePath.indexOf("\n");
		if (crIndex > 0) {
			uniquePath = uniquePath.substring(0, crIndex);
		}
		descriptor.setDescriptorPath(uniquePath);
		descriptor.setParentId(parentId);
		descriptor.setParentBlockId(parentBlockId);

		// Attributes are applied before the children are built, because the children receive this
		// element's id and block id as their parent values.
		setAttributes(element, descriptor, setters);

		List elements = element.elements();
		if (elements != null && elements.size() > 0) {

			// This is an exact-class check: a plain property element and any Task may not contain
			// child elements, while Property subclasses such as ElementClass may.
			if (descriptor.getClass() == Property.class || descriptor instanceof Task)  {
				throw new DescriptorException("description.E0006", descriptor.getClass().getName(), element.getUniquePath());
			}

			for (int i = 0; i < elements.size(); i++) {
				Element subElement = (Element) elements.get(i);

				ElementIODescriptorIF subDescriptor = getInstance(subElement, descriptor.getId(), descriptor.getBlockId());
				descriptor.addSubDescriptor(subDescriptor);
			}
		}

		return descriptor;
	}

	/**
	 * Each attribute value is converted by the first parameter type of its setter. ExpressionIF
	 * values are compiled, Class values are loaded by name, Integer and Boolean values are parsed,
	 * ID_RULE is matched to a constant name, and anything else is passed as the raw string. For
	 * example, an Integer setter given "x" throws NumberFormatException, which is reported as
	 * E0005 with that attribute's name. Boolean.valueOf gives true only for "true" in any letter
	 * case, so "yes" becomes false.
	 */
	private static void setAttributes(Element element, ElementIODescriptor descriptor, Map<String, Method> setters)
			throws DescriptorException {

		List attributes = element.attributes();
		if (attributes != null && attributes.size() > 0) {
			// One compiler is reused for all attributes of this element, and its expression is
			// replaced before each parse.
			ExpressionCompiler compiler = new ExpressionCompiler();

			for (int i = 0; i < attributes.size(); i++) {
				Attribute attribute = (Attribute) attributes.get(i);
				String attrName = attribute.getName();
				Method setter = setters.get(attrName);
				// An attribute with no entry in the setter map is rejected with E0003.
				if (setter == null) {
					throw new DescriptorException("description.E0003", descriptor.getDescriptorPath(), attrName);
				}

				try {
					Class<?> parameter = setter.getParameterTypes()[0];
					String attrValue = attribute.getValue();
					Object attrValueObj = attrValue;

					if (parameter == ExpressionIF.class) {
						compiler.setExpression(attrValue);
						attrValueObj = compiler.parse();
					} else if (parameter == Class.class) {
						attrValueObj = Class.forName(attrValue);
					} else if (parameter == Integer.class) {
						attrValueObj = Integer.valueOf(attrValue);
					} else if (parameter == Boolean.class) {
						attrValueObj = Boolean.valueOf(attrValue);
					} else if (parameter == ID_RULE.class) {
						attrValueObj = ID_RULE.valueOf(attrValue);
					}

					setter.invoke(descriptor, attrValueObj);
				} catch (Exception e) {
					throw new DescriptorException(e, "description.E0005", descriptor.getDescriptorPath(), attrName);
				}
			}
		}
		// Required attributes are checked even when the element has no attributes; a null or empty
		// list means nothing is missing. Missing names are joined with commas, so an ElementClass
		// lacking both gives "prefix,type".
		List<String> attrNames = descriptor.checkNecessaryAttribute();
		if (attrNames != null && attrNames.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < attrNames.size(); i++) {
				if (i > 0) {
					builder.append(",");
				}
				builder.append(attrNames.get(i));
			}
			throw new DescriptorException("description.E0004", descriptor.getDescriptorPath(), builder.toString());
		}
	}

	/**
	 * Runs each child's input in list order; the first exception stops the remaining children.
	 */
	protected void callSubExecInput(DescriptorHelper helper) throws SSGException {
		List<ElementIODescriptorIF> subDescriptors = getSubDescriptors();
			if (subDescriptors != null && subDescriptors.size() > 0) {
			for (ElementIODescriptorIF des : subDescriptors) {
				des.execInput(helper);
			}
		}
	}

	/**
	 * Output counterpart of callSubExecInput; an empty list simply runs no children.
	 */
	protected void callSubExecOutput(DescriptorHelper helper) throws SSGException {
		List<ElementIODescriptorIF> subDescriptors = getSubDescriptors();
		if (subDescriptors != null) {
			for (ElementIODescriptorIF des : subDescriptors) {
				des.execOutput(helper);
			}
		}
	}

	/**
	 * An absent condition counts as true. Otherwise the expression must yield a Boolean, which is
	 * unboxed.
	 */
	public static boolean checkCondition(ExpressionHelper helper, ExpressionIF condition) throws SSGException {
		if (condition != null) {
			return (Boolean) condition.getResult(helper);
		}
		return true;
	}
}
