/*
 * Builds a tree of output descriptors from a dom4j XML element and later walks that tree to write
 * generated output. getInstance maps each element name to a concrete descriptor subclass and fills
 * its properties by reflectively invoking setters from a per-class map keyed by attribute name. It
 * then recurses over child elements, passing the new descriptor's id as their parentId. At output
 * time execOutput evaluates the optional condition against the helper and calls the subclass
 * output, which can use callSubExecOutput to run children in document order and writeFormatter to
 * print a formatter result. Failures surface as ModuleDescriptorException with a message id and
 * the element's first XML line.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.SSGCompileException;
import com.st.ssg.core.XMLParse;
import com.st.ssg.expression.ExpressionCompiler;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionIF;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * XMLファイルの定義情報を持つクラス
 */
public abstract class ModuleDescriptor extends XMLParse implements ModuleDescriptorIF
, CoreConstIF, MessageIF {
	private String id;
	/**
	 * Expression registered under the attribute name formatter-id, whose result writeFormatter
	 * casts to Formatter.
	 */
	private ExpressionIF formatterId;
	private ExpressionIF expFormatter;
	/**
	 * Evaluated by checkCondition; a null condition, or a null result from it, means the
	 * descriptor is output.
	 */
	private ExpressionIF condition;
	/**
	 * First line of the element's XML text, set in getInstance and passed into every error message
	 * raised for this descriptor.
	 */
	private String descriptorPath;
	/**
	 * Children in document order; stays null until the first addSubDescriptor, so readers must
	 * handle null.
	 */
	private List<ModuleDescriptorIF> subDescriptors;
	/**
	 * Id of the enclosing descriptor, which is null when the parent had no id attribute or for the
	 * root call's argument.
	 */
	private String parentId;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ExpressionIF getFormatterId() {
		return formatterId;
	}

	public void setFormatterId(ExpressionIF formatterId) {
		this.formatterId = formatterId;
	}

	public ExpressionIF getExpFormatter() {
		return expFormatter;
	}

	public void setExpFormatter(ExpressionIF expFormatter) {
		this.expFormatter = expFormatter;
	}

	public ExpressionIF getCondition() {
		return this.condition;
	}

	public void setCondition(ExpressionIF condition) {
		this.condition = condition;
	}

	public String getDescriptorPath() {
		return this.descriptorPath;
	}

	public void setDescriptorPath(String descriptorPath) {
		this.descriptorPath = descriptorPath;
	}

	public List<ModuleDescriptorIF> getSubDescriptors() {
		return this.subDescriptors;
	}

	public void setSubDescriptors(List<ModuleDescriptorIF> subDescriptors) {
		this.subDescriptors = subDescriptors;
	}

	protected void addSubDescriptor(ModuleDescriptorIF sub) {
		if (this.subDescriptors == null) {
			this.subDescriptors = new ArrayList<>();
		}
		this.subDescriptors.add(sub);
	}

	public String getParentId() {
		return this.parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Elementに属性から検査対象となる必須属性名のリストを返す
	 *
	 * @return 未設定な必須属性のリスト
	 */
	protected abstract List<String> checkNecessaryAttribute();

	/**
	 * 出力処理(サブクラスでオーバーライドする)
	 *
	 * @param helper 共通情報
	 * @throws SSGException
	 */
	protected abstract void output(ModuleDescriptorHelper helper) throws SSGException;

	/**
	 * 出力処理(すべてのモジュールの共通情報(条件判断等)を判定し、出力処理を実行する)
	 * 
	 * @param helper 共通情報
	 * @throws SSGException
	 */
	@Override
	public void execOutput(ModuleDescriptorHelper helper) throws SSGException {
		// Loop, templates and include descriptors skip the condition check here and always reach
		// output; every other descriptor is output only when checkCondition returns true.
		try {
			if (this instanceof ModuleLoop || this instanceof ModuleTemplates
				|| this instanceof ModuleInclude) {
				output(helper);
			} else {
				if (checkCondition(helper)) {
					output(helper);
				}
			}
		} catch (ModuleDescriptorException e) {
			// Already-wrapped errors pass through unchanged so the innermost descriptor path is
			// kept; anything else, such as a ClassCastException from a non-Boolean condition
			// result, is wrapped as E0001 with this descriptor's path.
			throw e;
		} catch (Exception e) {
			throw new ModuleDescriptorException(e, "description.E0001",
					getDescriptorPath());
		}
	}
	
	
	/**
	 * 共通属性のセッターメソッドをMapに登録する
	 *
	 * @param setters
	 */
	protected static void setCommonSetters(Map<String, Method> setters) {
		// Looks up the public setters for id, formatter-id and condition by reflection on
		// ModuleSwitch, which inherits them from this class, and registers them under the XML
		// attribute names that setAttributes uses as keys. If a lookup fails, the stack trace is
		// printed and the remaining entries are not added.
		try {
			Class<ModuleSwitch> cls = ModuleSwitch.class;
			String strIdSetter = StringUtil.getMethodName("set", "id");
			Method idSetter = cls.getMethod(strIdSetter, String.class);
			setters.put("id", idSetter);
			String strFormatterId = StringUtil.getMethodName("set",
					"formatter-id");
			Method formatterIdSetter = cls.getMethod(strFormatterId, ExpressionIF.class);
			setters.put("formatter-id", formatterIdSetter);
			String strConditionSetter = StringUtil.getMethodName("set",
					"condition");
			Method conditionSetter = cls.getMethod(strConditionSetter,
					ExpressionIF.class);
			setters.put("condition", conditionSetter);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public static ModuleDescriptorIF getInstance(Element element
		, String parentId) throws ModuleDescriptorException
	,SSGCompileException {
		ModuleDescriptor descriptor = null;
		String eleName = element.getName();
		//ハイフンをアンダースコアに置換
		eleName = eleName.replace("-", "_").toUpperCase();
		Map<String, Method> setters = null;
		// The name is normalized first, e.g. module-loop becomes MODULE_LOOP; a name with no Nodes
		// constant makes valueOf throw IllegalArgumentException, while a constant without a case
		// here reaches default and raises InvalidDescriptorNameException.
		switch (Nodes.valueOf(eleName)) {
		case MODULE_TEMPLATES:
			descriptor = new ModuleTemplates();
			setters = ModuleTemplates.getSetters();
			break;
		case MODULE_TEMPLATE:
			descriptor = new ModuleTemplate();
			setters = ModuleTemplate.getSetters();
			break;
		case MODULES:
			descriptor = new Modules();
			setters = Modules.getSetters();
			break;
		case MODULE_INCLUDE:
			descriptor = new ModuleInclude();
			setters = ModuleInclude.getSetters();
			break;
		case MODULE_PROPERTY:
			descriptor = new ModuleProperty();
			setters = ModuleProperty.getSetters();
			break;
		case MODULE_FILE:
			descriptor = new ModuleFile();
			setters = ModuleFile.getSetters();
			break;
		case MODULE_PARAMETER:
			descriptor = new ModuleParameter();
			setters = ModuleParameter.getSetters();
			break;
		case MODULE_OUTPUT:
			descriptor = new ModuleOutput();
			setters = ModuleOutput.getSetters();
			break;
		case MODULE_LOOP:
			descriptor = new ModuleLoop();
			setters = ModuleLoop.getSetters();
			break;
		case MODULE_SWITCH:
			descriptor = new ModuleSwitch();
			setters = ModuleSwitch.getSetters();
			break;
		case MODULE_CASE:
			descriptor = new ModuleCase();
			setters = ModuleCase.getSetters();
			break;
		case MODULE_DEFAULT:
			descriptor = new ModuleDefault();
			setters = ModuleDefault.getSetters();
			break;
		case MODULE_BUFFER:
			descriptor = new ModuleBuffer();
			setters = ModuleBuffer.getSetters();
			break;
		case MODULE_PREFIX:
			descriptor = new ModulePrefix();
			setters = ModulePrefix.getSetters();
			break;
		case MODULE_CUSTOMIZE:
			descriptor = new ModuleCustomize();
			setters = ModuleCustomize.getSetters();
			break;
		default:
			throw new InvalidDescriptorNameException(
					"description.E0002", element.getUniquePath());
		}
		// Only the text before the first newline of the element's XML is kept, so a multi-line
		// element is identified by its start tag line; with no newline the whole string is kept.
		String uniquePath = element.asXML();
		int crIndex = uniquePath.indexOf("\n");
		if (crIndex > 0) {
			uniquePath = uniquePath.substring(0, crIndex);
		}
		descriptor.setDescriptorPath(uniquePath);
		descriptor.setParentId(parentId);
		// 属性確認
		ModuleDescriptor.setAttributes(element, descriptor, setters);
		//子要素確認
		List elements = element.elements();
		// Attributes are applied before children are built so that descriptor.getId() below
		// already holds the id attribute; children are parsed depth-first and appended in document
		// order.
		if (elements != null && elements.size() > 0) {
			Class<? extends ModuleDescriptor> descriptorClass =
					(Class<? extends ModuleDescriptor>) descriptor.getClass();
			// Parameter elements must be leaves; any child element raises E0006 with the class
			// name and element path.
			if (descriptorClass == ModuleParameter.class) {
				throw new ModuleDescriptorException(
					"description.E0006"
					, descriptor.getClass().getName()
					, element.getUniquePath()
				);
			}
			for (int i = 0; i < elements.size(); i++) {
				Element subElement = (Element)elements.get(i);
				ModuleDescriptorIF subDescriptor =
					ModuleDescriptor.getInstance(subElement, descriptor.getId());
				descriptor.addSubDescriptor(subDescriptor);
			}
		}
		return descriptor;
	}
	
	/**
	 * エレメントの属性を追加
	 * 
	 * @param element
	 * @param descriptor
	 * @param setters
	 * @throws ModuleDescriptorException
	 */
	private static void setAttributes(Element element
		, ModuleDescriptor descriptor, Map<String, Method> setters) 
				throws ModuleDescriptorException {
		// Every attribute must have a setter in the map or E0003 is thrown. The value is converted
		// according to the setter's first parameter type: ExpressionIF is compiled, Class is
		// loaded by name, Integer and Boolean are parsed, and anything else is passed as the raw
		// String.
		List attributes = element.attributes();
		//属性確認
		if (attributes != null && attributes.size() > 0) {
			// One compiler serves all attributes of this element, re-seeded by setExpression
			// before each parse.
			ExpressionCompiler compiler = new ExpressionCompiler();
			for (int i = 0; i < attributes.size(); i++) {
				Attribute attribute = (Attribute)attributes.get(i);
				String attrName = attribute.getName();
				Method setter = setters.get(attrName);
				if (setter == null) {
					throw new ModuleDescriptorException(
						"description.E0003"
						, descriptor.getDescriptorPath(), attrName);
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
					}
					setter.invoke(descriptor, attrValueObj);
				} catch (Exception e) {
					throw new ModuleDescriptorException(e
						, "description.E0005"
						, descriptor.getDescriptorPath()
						, attrName
					);
				}
			}
		}
		//必須属性確認
		List<String> attrNames = descriptor.checkNecessaryAttribute();
		// The required-attribute check runs after all setters, even when the element has no
		// attributes, so subclasses see the final field values; missing names are joined with
		// commas, e.g. id and value give id,value, for E0004.
		if (attrNames.size() > 0) {
			StringBuilder builder = new StringBuilder();
			int i = 0;
			for (String str: attrNames) {
				if (i > 0) {
					builder.append(",");
				}
				builder.append(str);
				i++;
			}
			throw new ModuleDescriptorException(
				"description.E0004"
				, descriptor.getDescriptorPath(), builder.toString());
		}
	}
	
	/**
	 * 子のexecOutputを呼び出すcallSubExecOutput
	 * 
	 * @param helper
	 * @throws SSGException
	 */
	protected void callSubExecOutput(ModuleDescriptorHelper helper) 
			throws SSGException {
		// Children go through execOutput, so each applies its own condition; a null child list
		// counts as empty, and the first failing child stops the rest.
		List<ModuleDescriptorIF> subDescriptors = getSubDescriptors();
		if (subDescriptors != null) {
			for (ModuleDescriptorIF des: subDescriptors) {
				des.execOutput(helper);
			}
		}
	}
	
	/**
	 * Same rule as the private overload but for an expression chosen by the caller: a null
	 * expression or null result gives true; otherwise the result must be a Boolean or a
	 * ClassCastException follows.
	 */
	protected boolean checkCondition(ExpressionHelper helper, ExpressionIF con) 
			throws SSGException {
		boolean flg = true;
		if (con != null) {
			Object obj = con.getResult(helper);
			if (obj != null) {
				flg = (boolean)con.getResult(helper);
			}
		}
		return flg;
	}
	
	/**
	 * 出力判定
	 *
	 * @param helper
	 * @return true:出力する
	 * @throws SSGException
	 */
	private boolean checkCondition(ExpressionHelper helper) 
			throws SSGException {
		boolean flg = true;
		ExpressionIF con = getCondition();
		// With no condition attribute the descriptor is always output.
		if (con != null) {
			Object obj = con.getResult(helper);
			if (obj != null) {
				flg = (boolean)con.getResult(helper);
			}
		}
		return flg;
	}
	
	protected void writeFormatter(ModuleDescriptorHelper helper) 
			throws SSGException {
		// The formatter-id expression must evaluate to a Formatter, whose own result is printed; a
		// null result prints nothing and needs no writer.
		ExpressionIF formatterId = getFormatterId();
		if (formatterId != null) {
			Formatter formatter =
					(Formatter)formatterId.getResult(helper);
			Object result = formatter.getResult(helper);
			if (result != null) {
				// Escaped quotes are unescaped before printing, e.g. a\"b is written as a"b.
				PrintWriter writer = helper.getWriter();
				if (writer == null) {
					throw new ModuleDescriptorException("source.generator.MSG0007");
				}
				// \"→"へ置換
				writer.print(result.toString().replace("\\\"", "\""));
			}
		}
	}
}
