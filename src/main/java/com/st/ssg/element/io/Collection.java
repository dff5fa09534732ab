/*
 * Builds or reuses element objects in a map held by a reference variable while input is read, then
 * runs the sub-descriptors against the current element. input checks the condition and then an
 * optional break rule. The break value is compared with the one stored on the DescriptorHelper, so
 * consecutive inputs with the same value reuse the current element instead of building a new one.
 * Element ids come either from an existing element named by reference, or from getId, which joins
 * the holder's id with a sequence id or with the value of a sub-descriptor Property called "name".
 * The clear flag and the cached name Property are instance state kept across calls.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.ReferenceVariable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 集合类
 *
 */
public class Collection extends ElementClass {
	private static Logger logger = Logger.getLogger(Collection.class);

	/**
	 * Chooses how getId builds an id; it is set through the XML attribute "id".
	 */
	private ElementIODescriptorIF.ID_RULE idRule;
	
	private static final String C_ID_RULE_NAME = "idRule";
	/** 中断指示xml配置关键字 */
	private static final String C_BREAK_NAME = "breakRule";
	/** 柄継続指示xml配置关键字 */
	private static final String C_CONTINUE_NAME = "isContinue";
	

	/**
	 * Evaluated to a String in input. An empty result skips the whole input, and a value equal to
	 * the previous one stored on the helper stops a new element from being created.
	 */
	private ExpressionIF breakRule;
	/**
	 * When true, the next input replaces the existing map with a new empty one. input then sets it
	 * to false, so the clearing happens only once.
	 */
	private Boolean clear;
	/**
	 * Only read when the break value repeats; true then also skips the sub-descriptors.
	 */
	private Boolean isContinue = false;
	private String reference;
	
	/**
	 * Filled by getId only under the SEQAUTO and SEQINDEX rules. input writes it to the new
	 * element's "name" property when it is not empty.
	 */
	private String elementNameProperty;

	private static Map<String, Method> setters;
	
	static {
		setters = new HashMap<String, Method>();
		
		try {
			// Called first, so any key that the puts below also use gets its entry replaced.
			setCollectionSetters(setters);
			
			Class<Collection> cls = Collection.class;
			/* "idRule"属性支援XML配置
			 * 与之相关字段为idRule
			 */
			String strIdSetter = StringUtil.getMethodName("set", C_ID_RULE_NAME);
			Method idSetter = cls.getMethod(strIdSetter, ElementIODescriptorIF.ID_RULE.class);
			// The XML keys differ from the setter names: "id" sets idRule, "break" sets breakRule
			// and "continue" sets isContinue.
			setters.put("id", idSetter);

			String strPrefixSetter = StringUtil.getMethodName("set", "prefix");
			Method prefixSetter = cls.getMethod(strPrefixSetter, String.class);
			setters.put("prefix", prefixSetter);
			
			String strTypeSetter = StringUtil.getMethodName("set", "type");
			Method typeSetter = cls.getMethod(strTypeSetter, Class.class);
			setters.put("type", typeSetter);
			
			String strNameSetter = StringUtil.getMethodName("set", "name");
			Method nameSetter = cls.getMethod(strNameSetter, ExpressionIF.class);
			setters.put("name", nameSetter);
			
			/* "breakRule"属性支援XML配置
			 * 与之相关字段为breakRule
			 */
			String strBreakRuleSetter = StringUtil.getMethodName("set", C_BREAK_NAME);
			Method breakRuleSetter = cls.getMethod(strBreakRuleSetter, ExpressionIF.class);
			setters.put("break", breakRuleSetter);
			/* 柄継続指示xml配置"isContinue"属性支援XML配置
			 * 与之相关字段为isContinue
			 */
			String strIsContinueSetter = StringUtil.getMethodName("set", C_CONTINUE_NAME);
			Method isContinueSetter = cls.getMethod(strIsContinueSetter, Boolean.class);
			setters.put("continue", isContinueSetter);

			String strReferenceSetter = StringUtil.getMethodName("set", "reference");
			Method referenceSetter = cls.getMethod(strReferenceSetter, String.class);
			setters.put("reference", referenceSetter);
			
			String strConditionSetter = StringUtil.getMethodName("set", "condition");
			Method conditionSetter = cls.getMethod(strConditionSetter, ExpressionIF.class);
			setters.put("condition", conditionSetter);
			
			String strClearFlgSetter = StringUtil.getMethodName("set", "clear");
			Method clearFlgSetter = cls.getMethod(strClearFlgSetter, Boolean.class);
			setters.put("clear", clearFlgSetter);
		}
		catch (SecurityException e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
		}
		catch (NoSuchMethodException e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
		}
	}
	
	static Map<String, Method> getSetters() {
		return setters;
	}

	private ElementIODescriptorIF.ID_RULE getIdRule() {
		return idRule;
	}

	public void setIdRule(ElementIODescriptorIF.ID_RULE idRule) {
		this.idRule = idRule;
	}

	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();

		// prefix and type are required only when there is no reference, because a referenced
		// element is taken from the helper instead of being created; name is always required.
		if (getReference() == null && StringUtil.isNull(this.getPrefix())) {
			attrNames.add("prefix");
		}
		if (getReference() == null && this.getType() == null) {
			attrNames.add("type");
		}
		if (this.getName() == null) {
			attrNames.add("name");
		}
		
		if (attrNames.size() > 0) {
			return attrNames;
		}
		else {
			return null;   // 必须属性全部存在
		}
	}

	@Override
	protected void input(DescriptorHelper helper) throws SSGException {
		try {
			boolean b = checkCondition(helper, this.getCondition());
			if (b == false) {
				return;
			}
			
			/* break支援XML配置 */
			boolean isBreak = true;
			ExpressionIF breakRule = this.getBreakRule();
			if (breakRule != null){
				String breakObjectOld = helper.getBreakObject();
				String breakObject = (String) breakRule.getResult(helper);
				if (StringUtil.isNull(breakObject)) {
					return;
				}
				// Example: inputs with break values A, A, B create elements for the first A and
				// for B. The second A only runs the sub-descriptors, and only if isContinue is
				// false.
				if (breakObjectOld != null && breakObjectOld.equals(breakObject)){
					isBreak = false;
				}else{
					helper.setBreakObject(breakObject);
				}
			}
			
			if (isBreak){
				ReferenceVariable refVar = (ReferenceVariable)this.getName();
				if (refVar == null){
					throw new DescriptorException("description.E0005", this.getDescriptorPath(), "prefix");
				}
				
				ElementIF element = null;
				String reference = this.getReference();
				String id;
				boolean bReference = false;
				if (StringUtil.isNull(reference) == false) {
					// A referenced element keeps its own id. It is neither looked up in the map
					// nor given new id or name properties.
					element = (ElementIF)helper.getPrefix(reference);
					id = element.getId();
					bReference = true;
				}
				else {
					id = this.getId(helper);
				}
				
				Map<String, ElementIF> elements = (Map<String, ElementIF>)refVar.getResult(helper);
				// A LinkedHashMap keeps elements in insertion order. It is stored back into the
				// reference variable so later inputs find the same map.
				if (elements == null) {
					elements = new LinkedHashMap<String, ElementIF>();
					refVar.setResult(helper, elements);
					this.clear = false;
				}
				else {
					if (this.clear != null && this.clear == true) {
						elements = new LinkedHashMap<String, ElementIF>();
						refVar.setResult(helper, elements);
						this.clear = false;
					}
					
					if (bReference == false) {
						// Looking up by id lets repeated input with the same id update one element
						// rather than add a second; the put below then rewrites the same entry.
						element = elements.get(id);
					}
				}
				
				if (element == null) {
					Class<ElementIF> type = this.getType();
					// type must have an accessible no-argument constructor. A failure here is
					// wrapped below as a DescriptorException that names the type attribute.
					element = type.newInstance();
				}
				elements.put(id, element);
				
				helper.addPrefix(this.getPrefix(), element);
				
				if (bReference == false) {
					element.setProperty("id", id);
					if (!StringUtil.isNull(elementNameProperty)) {
						element.setProperty("name", elementNameProperty);
					}
				}
			}
			
			// Sub-descriptors run for every new element, and for a repeated break value unless
			// isContinue is true.
			if (isBreak || this.getIsContinue() == false){
				this.callSubExecInput(helper);
			}
		}
		catch (SSGException se) {
			throw se;
		}
		catch (Exception e) {
			throw new DescriptorException(e, "description.E0005", this.getDescriptorPath(), "type");
		}
	}
	/** 中断指示设定 */
	public ExpressionIF getBreakRule() {
		return breakRule;
	}
	/** 中断指示设定 */
	public void setBreakRule(ExpressionIF breakRule) {
		this.breakRule = breakRule;
	}
	public Boolean getClear() {
		return clear;
	}

	public void setClear(Boolean clear) {
		this.clear = clear;
	}
	
	public Boolean getIsContinue() {
		return isContinue;
	}

	public void setIsContinue(Boolean isContinue) {
		this.isContinue = isContinue;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	protected String getId(ExpressionHelper helper) throws SSGException {
		// The holder is the element registered under the name variable's prefix, and its id is the
		// base for the new id.
		String holderPrefix = ((ReferenceVariable)this.getName()).getPrefix();
		ElementIF holder = (ElementIF)helper.getPrefix(holderPrefix);
		
		String id = null;
		String baseId = holder.getId();
		
		ElementIODescriptorIF.ID_RULE idRule = this.getIdRule();
		// Both sequence rules ask the holder for the next id for this type; SEQINDEX also passes
		// the helper's loop index. The result also serves as the element name.
		if (idRule == ElementIODescriptorIF.ID_RULE.SEQAUTO || idRule == ElementIODescriptorIF.ID_RULE.SEQINDEX) {
			if (idRule == ElementIODescriptorIF.ID_RULE.SEQAUTO) {
				id = holder.createSeqId(this.getType());
			}
			else {
				id = holder.createSeqId(this.getType(), helper.getLoopIndex());
			}
			this.elementNameProperty = id;
			
			if (id == null) {
				throw new DescriptorException("description.E0007", "name", this.getDescriptorPath());
			}
		}
		else {			
			Property nameProperty = this.getNameProperty();
			// The Property whose name variable is "name" is searched for once among the
			// sub-descriptors and cached through setNameProperty, so later calls skip the scan.
			if (nameProperty == null) {
				List<ElementIODescriptorIF> subDescriptors = this.getSubDescriptors();
				for (ElementIODescriptorIF des : subDescriptors) {
					if (des instanceof Property) {
						Property desProperty = (Property)des;
						ReferenceVariable refVar = (ReferenceVariable)desProperty.getName();
						String propertyName = refVar.getName();
						if ("name".equals(propertyName)) {
							nameProperty = desProperty;
							this.setNameProperty(nameProperty);
							break;
						}
					}
				}
			}
			
			if (nameProperty == null) {
				throw new DescriptorException("description.E0007", "name", this.getDescriptorPath());
			}
			
			// The name Property's value expression, evaluated against the current helper, gives
			// the local part of the id.
			id = (String)nameProperty.getValue().getResult(helper);
		}
		
		// Both branches end here, so every id built by getId is joined onto the holder's id.
		id = Element.appendId(baseId, id);
		
		return id;
	}
	protected void setId(ExpressionHelper helper, ElementIF element, ReferenceVariable refVar) throws SSGException {
		// Does nothing when the element has no non-empty "name". Otherwise its id is rebuilt from
		// the id of the holder named by refVar and that name.
		String name = (String)element.getProperty("name");
		if (StringUtil.isNull(name) == false) {
			String holderPrefix = refVar.getPrefix();
			ElementIF holder = (ElementIF)helper.getPrefix(holderPrefix);
			String baseId = holder.getId();
			
			String id = Element.appendId(baseId, name);
			element.setProperty("id", id);
		}
	}
}
