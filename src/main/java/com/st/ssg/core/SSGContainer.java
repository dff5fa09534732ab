package com.st.ssg.core;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.AjaxFramework;
import com.st.ssg.element.com.AppFramework;
import com.st.ssg.element.com.Check;
import com.st.ssg.element.com.DataPattern;
import com.st.ssg.element.com.DataType;
import com.st.ssg.element.com.DatabaseKeyword;
import com.st.ssg.element.com.Method;
import com.st.ssg.element.com.SSGColumnType;
import com.st.ssg.element.com.TacitCheck;
import com.st.ssg.element.db.Schema;
import com.st.ssg.element.db.Sequence;
import com.st.ssg.element.db.Table;
import com.st.ssg.element.db.View;
import com.st.ssg.element.page.BusinessPageItem;
import com.st.ssg.element.page.EventSql;
import com.st.ssg.element.page.Page;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.PageItemBlock;
import com.st.ssg.element.system.SubSystem;
import com.st.ssg.module.FormatterTemplate;
import com.st.ssg.module.ItemColInfoBean;
import com.st.ssg.module.SqlInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.log4j.Logger;

/**
 * This object is used to hold all revisable information.
 * 
 */
public final class SSGContainer implements ConstIF {

	/**
	 * Log object.
	 */
	private static Logger logger =
		Logger.getLogger(EventSql.class);

	/**
	 * SSG execution mode.
	 */
	private static CoreConstIF.MODE mode;

	/**
	 * Execution module.
	 */
	private static CoreConstIF.ModulePattern currentmodule;

	/**
	 * Existence of backup.
	 */
	private static boolean backupKbn;

	/**
	 * Whether to overwrite.
	 */
	private static boolean overWriteKbn;

	/**
	 * Default constructor.
	 */
	private SSGContainer() {
		// Every member is static, so the private constructor keeps the class from being
		// instantiated.
		super();
	}
	
	/**
	 * Current framework
	 */
	private static String currentFramework;
	
	/**
	 * All FormatterTemplate Object
	 */
	private static Map<String, FormatterTemplate> formatterMap =
		new HashMap<String, FormatterTemplate>();

	/**
	 * All element object
	 */
	private static Map<String, Element> elementMap =
		new HashMap<String, Element>();

	/**
	 * All method object
	 */
	private static Map<String, Method> methodMap =
		new HashMap<String, Method>();
	
	/**
	 * All message object
	 */
	private static Map<String, com.st.ssg.element.com.Message> messageMap =
		new HashMap<String, com.st.ssg.element.com.Message>();
	
	/**
	 * All Check's map
	 */
	private static Map<String, Check> checkMap =
		new HashMap<String, Check>();
	
	/**
	 * All dataType's map
	 */
	private static Map<String, DataType> dataTypeMap =
		new HashMap<String, DataType>();
	
	/**
	 * All dataPatternMap's map
	 */
	private static Map<String, DataPattern> dataPatternMap =
		new HashMap<String, DataPattern>();
	
	/**
	 * All Tacit Check's map
	 */
	private static Map<ElementIF.PageItemType, TacitCheck> tacitCheckMap =
		new HashMap<ElementIF.PageItemType, TacitCheck>();

	/**
	 * Framework infomation
	 */
	private static Map<String, AppFramework> appFrameWorkMap =
		new HashMap<String, AppFramework>();

	/**
	 * Ajax Framework information
	 */
	private static Map<String, AjaxFramework> ajaxMap =
		new HashMap<String, AjaxFramework>();

	/**
	 * All system infomation.
	 */
	private static Map<String, com.st.ssg.element.system.System> systemMap =
		new HashMap<String, com.st.ssg.element.system.System>();

	/**
	 * All sub system infomation.
	 */
	private static Map<String, SubSystem> subSystemMap =
		new HashMap<String, SubSystem>();

	/**
	 * All page information.
	 */
	private static Map<String, Page> pageMap = new HashMap<String, Page>();

	/**
	 * All scheme information.
	 */
	private static Map<String, Schema> schemaMap =
		new HashMap<String, Schema>();

	/**
	 * All table information.
	 */
	private static Map<String, Table> tableMap =
		new HashMap<String, Table>();

	/**
	 * All view information.
	 */
	private static Map<String, View> viewMap =
		new HashMap<String, View>();

	/**
	 * All sequence information.
	 */
	private static Map<String, Sequence> sequenceMap =
		new HashMap<String, Sequence>();
	
	/**
	 * User specified information.
	 */
	private static Map<String, String> parameters =
		new HashMap<String, String>();
	
	/**
	 * Customize information
	 */
	private static Map<String, String> customizes =
		new HashMap<String, String>();

	/**
	 * Original element information provided with the format XML Map
	 */
	private static Map<String, Object> sourceElementData =
		new HashMap<String, Object>();

	/**
	 * Publish Properties
	 */
	private static Map<String, String> specInfoExtraction;

	/**
	 * The backup folder name information
	 */
	private static Map<String, String> backupMap =
		new HashMap<String, String>();

	/**
	 * Module Pattern Map
	 */
	private static Map<CoreConstIF.ModulePattern, String> modulePatternMap =
		new HashMap<CoreConstIF.ModulePattern, String>();
	
	private static DatabaseKeyword keywords;
	
	/**
	 * the business control page item's templates
	 */
	private static Map<String, BusinessPageItem> businessPageItemMap =
		new HashMap<String, BusinessPageItem>();

	/**
	 * All task object
	 */
	private static Queue<TaskIF> taskList = new LinkedList<TaskIF>();


    /**
     *  the item columns information of page for create sql.
     */
    private static Map<String,List<ItemColInfoBean>> itemColInfoList = new HashMap<String,List<ItemColInfoBean>>();

    /**
     *  the sqls information of page for create sql.
     */
    private static Map<String,List<SqlInfoBean>> sqlInfoList = new HashMap<String,List<SqlInfoBean>>();
    
    
    /**
     * Outer key is the database part of a column-type key and inner key is the full column-type
     * key; inner maps are created on first use by getDatabaseSSGColumnTypeMap.
     */
    private static Map<String,Map<String,SSGColumnType>> ssgColumnMaps = new HashMap<String,Map<String,SSGColumnType>>();
	static {
		// Runs after the field initializers and replaces the empty modulePatternMap with this one,
		// so the three module paths exist before any caller reads them.
		Map<CoreConstIF.ModulePattern, String> map =
			new HashMap<CoreConstIF.ModulePattern, String>();
		map.put(CoreConstIF.ModulePattern.STANDARD, "module/standard/");
		// DISPLAY maps to an empty string rather than being left out, so getModulePattern returns
		// "" for it and null only for an unknown pattern.
		map.put(CoreConstIF.ModulePattern.DISPLAY, "");
		map.put(CoreConstIF.ModulePattern.MASTER, "module/master/");
		SSGContainer.setModulePatternMap(map);
	}

	/**
	 * Acquisition of an element by the ID from the element list.
	 * 
	 * @param id
	 *            ID
	 * @return Element object.
	 */
	public static Element getElement(final String id) {
		// A missing ID is logged as an error but not thrown, so callers must handle a null result.
		Element ele = elementMap.get(id);
        if(ele == null){
            logger.error(Message.getMessage("element.E0006",id));
        }
		return ele;
	}

	/**
	 * Acquisition of system information from the ID.
	 * 
	 * @param id
	 *            ID
	 * @return system object
	 * @throws SSGElementException
	 *             accelerator for exception
	 */
	public static com.st.ssg.element.system.System getSystem(final String id)
			throws SSGElementException {
		// A null ID gives null without touching the map.
		if (id == null) {
			return null;
		}
		String systemId = id;
		// The system key is the text before the first dot, e.g. "sys.sub.page" gives "sys"; an ID
		// with no dot, or a leading dot, is looked up whole.
		if (id.indexOf(".") > 0) {
			systemId = id.substring(0, id.indexOf("."));
		}
		return getSystemMap().get(systemId);
	}

	/**
	 * Acquisition of sub system information from the ID.
	 * 
	 * @param id
	 *            ID
	 * @return sub system object
	 * @throws SSGElementException
	 *             accelerator for exception
	 */
	public static SubSystem getSubSystem(final String id)
			throws SSGElementException {
		// Needs a dot at index 1 or later, otherwise null.
		if (!checkID(id)) {
			return null;
		}

		String subSystemId = id;
		if (id.indexOf(".") > 0) {
			// The key is the first two segments, e.g. "sys.sub.page" gives "sys.sub"; for "sys."
			// split drops the trailing empty part, length is 1, and the whole ID is looked up.
			String[] param = id.replace(".", "/").split("/");
			if (param.length >= 2) {
				subSystemId = param[0] + "." + param[1];
			}
		}
		return getSubSystemMap().get(subSystemId);
	}

	/**
	 * Acquisition of a table from the list, which is acquired by the table ID.
	 * 
	 * @param id
	 *            table ID
	 * @return Table object.
	 * 
	 * @throws SSGElementException
	 *             accelerator for exception
	 */
	public static Table getTable(final String id)
			throws SSGElementException {
		if (!checkID(id)) {
			return null;
		}

		// The ID must have a schema part and a name part, e.g. "sch.tbl" gives ["sch", "tbl"].
		String[] param = split(id);

		// The cache is keyed by the full ID; on a miss the table is built and registered both here
		// and in its schema.
		Table table = getTableMap().get(id);
		if (table == null) {
			table = Table.getInstance(id);
			getTableMap().put(table.getId(), table);
			// The schema under param[0] must already be registered through addElemelt, or this
			// dereferences null.
			getSchemaMap().get(param[0]).getTables().put(param[0] + "."
					+ param[1], table);
		}
		return table;
	}

	/**
	 * getpageItem
	 * @param itemName name or display name of the item
	 * @param element the page item block to search
	 * @return the last matching page item, or null
	 */
	public static PageItem getPageItemFromName(String itemName, ElementIF element){
		// Only a PageItemBlock is searched; any other element, or a block without items, gives
		// null. itemName must not be null.
		PageItem pageItem = null;

		if(element instanceof PageItemBlock){

			PageItemBlock pageItemBlock = (PageItemBlock)element;

			Map<String, PageItem> pageItems = pageItemBlock.getPageItems();

			if(pageItems == null){
				return pageItem;
			}

			for(PageItem tmpPageItem: pageItems.values()){

				// Matches on either name or display name; when several match, the last one in the
				// map's iteration order wins.
				if(itemName.equals(tmpPageItem.getName()) || itemName.equals(tmpPageItem.getDisplayName())){
					pageItem = tmpPageItem;
				}
			}
		}

		return pageItem;
	}


	/**
	 * Acquisition of a View from the list, which is acquired by the view ID.
	 * 
	 * @param id
	 *            view ID
	 * @return View object.
	 * 
	 * @throws SSGElementException
	 *             accelerator for exception
	 */
	public static View getView(final String id)
			throws SSGElementException {
		if (!checkID(id)) {
			return null;
		}

		String[] param = split(id);

		// Same lazy creation as getTable: built on a miss and registered in viewMap and in the
		// schema's views, which must already exist.
		View view = getViewMap().get(id);
		if (view == null) {
			view = View.getInstance(id);
			getViewMap().put(view.getId(), view);
			getSchemaMap().get(param[0]).getViews().put(param[0] + "."
					+ param[1], view);
		}
		return view;
	}

	/**
	 * getSequence
	 * 
	 * @param id
	 *            sequence ID
	 * @return Sequence
	 * @throws SSGElementException
	 * 
	 */
	public static Sequence getSequence(final String id)
			throws SSGElementException {
		if (!checkID(id)) {
			return null;
		}

		String[] param = split(id);

		// Same lazy creation as getTable, registered in sequenceMap and in the schema's sequences.
		Sequence sequence = getSequenceMap().get(id);
		if (sequence == null) {
			sequence = Sequence.getInstance(id);
			getSequenceMap().put(sequence.getId(), sequence);
			getSchemaMap().get(param[0]).getSequences().put(param[0] + "."
					+ param[1], sequence);
		}
		return sequence;
	}

	/**
	 * checkID.
	 * 
	 * @param id
	 * @return boolean
	 */
	private static boolean checkID(final String id) {
		// Accepts only IDs with a dot at index 1 or later, e.g. "s.t" passes, ".t" and "st" fail.
		if (id != null && id.indexOf(".") >= 1) {
			return true;
		}
		return false;
	}

	/**
	 * Object to split id (for table id and view id).
	 * 
	 * @param id
	 * @return String[]
	 */
	private static String[] split(final String id) {
		// Dots are turned into slashes before splitting, so an existing slash also separates
		// segments; trailing empty segments are dropped.
		return id.replace(".", "/").split("/");
	}

	/**
	 * @return the mode
	 */
	public static CoreConstIF.MODE getMode() {
		return mode;
	}

	/**
	 * @param mode the mode to set
	 */
	public static void setMode(final CoreConstIF.MODE mode) {
		SSGContainer.mode = mode;
	}
	/**
	 * @return the pageMap
	 */
	public static Map<String, Page> getPageMap() {
		// Returns the live map, not a copy; changes made by the caller change the container. The
		// other map getters behave the same way.
		return pageMap;
	}

	/**
	 * @param pageMap
	 *        the pageMap to set
	 */
	public static void setPageMap(final Map<String, Page> pageMap) {
		SSGContainer.pageMap = pageMap;
	}

	/**
	 * @return the methodMap
	 */
	public static Map<String, Method> getMethodMap() {
		return methodMap;
	}

	/**
	 * @param key String
	 * @return Method
	 */
	public static Method getMethod(final String key) {
		return methodMap.get(key);
	}

	/**
	 * @param methodMap
	 *        the methodMap to set
	 */
	public static void setMethodMap(final Map<String, Method> methodMap) {
		SSGContainer.methodMap = methodMap;
	}

	/**
	 * add method to methodMap.
	 * @param key String
	 * @param method Method
	 */
	public static void addMethod(final String key, final Method method) {
		methodMap.put(key, method);
	}

	/**
	 * @return the schemaMap
	 */
	public static Map<String, Schema> getSchemaMap() {
		return schemaMap;
	}

	/**
	 * @param id String
	 * @return Schema
	 */
	public static Schema getSchemaHolder(final String id) {
		if (StringUtil.isNull(id)) {
			return null;
		}

		// Takes everything before the last dot, e.g. "s.t.c" gives "s.t"; the ID must contain a
		// dot or substring throws.
		int index = id.lastIndexOf(".");
		return getSchemaMap().get(id.substring(0, index));
	}

	/**
	 * @param schemaMap
	 *        the schemaMap to set
	 */
	public static void setSchemaMap(final Map<String, Schema> schemaMap) {
		SSGContainer.schemaMap = schemaMap;
	}

	/**
	 * @return the tableMap
	 */
	public static Map<String, Table> getTableMap() {
		return tableMap;
	}

	/**
	 * @param tableMap
	 *        the tableMap to set
	 */
	public static void setTableMap(final Map<String, Table> tableMap) {
		SSGContainer.tableMap = tableMap;
	}

	/**
	 * @return the viewMap
	 */
	public static Map<String, View> getViewMap() {
		return viewMap;
	}

	/**
	 * @param viewMap
	 *        the viewMap to set
	 */
	public static void setViewMap(final Map<String, View> viewMap) {
		SSGContainer.viewMap = viewMap;
	}

	/**
	 * @return AppFrameWorkMap
	 */
	public static Map<String, AppFramework> getAppFrameWorkMap() {
		return appFrameWorkMap;
	}
	/**
	 * @param appFrameWorkMap
	 * the appFrameWorkMap to set
	 */
	public static void setAppFrameWorkMap(final Map<String, AppFramework> appFrameWorkMap) {
		SSGContainer.appFrameWorkMap = appFrameWorkMap;
	}

	/**
	 * @return the formatterMap
	 */
	public static Map<String, FormatterTemplate> getFormatterMap() {
		return formatterMap;
	}

	/**
	 * @param formatterMap
	 *        the formatterMap to set
	 */
	public static void setFormatterMap(final Map<String, FormatterTemplate> formatterMap) {
		SSGContainer.formatterMap = formatterMap;
	}

	/**
	 * add formatter to formatterMap.
	 * @param key String
	 * @param formatter FormatterTemplate
	 */
	public static void addFormatter(final String key, final FormatterTemplate formatter) {
		formatterMap.put(key, formatter);
	}

	/**
	 * @return the systemMap
	 */
	public static Map<String, com.st.ssg.element.system.System> getSystemMap() {
		return systemMap;
	}

	/**
	 * @param systemMap
	 *        the systemMap to set
	 */
	public static void setSystemMap(final Map<String, com.st.ssg.element.system.System> systemMap) {
		SSGContainer.systemMap = systemMap;
	}

	/**
	 * @return the subSystemMap
	 */
	public static Map<String, SubSystem> getSubSystemMap() {
		return subSystemMap;
	}

	/**
	 * @param subSystemMap
	 *        the subSystemMap to set
	 */
	public static void setSubSystemMap(final Map<String, SubSystem> subSystemMap) {
		SSGContainer.subSystemMap = subSystemMap;
	}

    /**
     * Get Ajax Framework map.
     * @return Map
     */
	public static Map<String, AjaxFramework>getAjaxMap() {
		return ajaxMap;
	}

    /**
     * Set Ajax Framework map.
     * @param ajaxMap Map
     */
    public static void setAjaxMap(final Map<String, AjaxFramework> ajaxMap) {
        SSGContainer.ajaxMap = ajaxMap;
    }

	/**
	 * @return the sequenceMap
	 */
	public static Map<String, Sequence> getSequenceMap() {
		return sequenceMap;
	}

	/**
	 * @param sequenceMap
	 *        the sequenceMap to set
	 */
	public static void setSequenceMap(final Map<String, Sequence> sequenceMap) {
		SSGContainer.sequenceMap = sequenceMap;
	}

	/**
	 * @return the taskList
	 */
	public static Queue<TaskIF> getTaskList() {
		return taskList;
	}

	/**
     * add task to taskList.
     * @param task TaskIF
	 */
	public static void addTask(final TaskIF task) {
		// Tasks are queued FIFO and appended at the tail.
		taskList.add(task);
	}

	/**
	 * @return the parameters
	 */
	public static Map<String, String> getParameters() {
		return parameters;
	}

	/**
	 * @param parameters
	 *        the parameters to set
	 */
	public static void setParameters(final Map<String, String> parameters) {
		SSGContainer.parameters = parameters;
	}

	/**
	 * @param key String
	 * @return the customizes
	 */
	public static String getCustomize(String key) {
		return customizes.get(key);
	}

	/**
	 * @param key String
	 * @param customize String
	 */
	public static void setCustomize(final String key, final String customize) {
		SSGContainer.customizes.put(key, customize);
	}

	/**
	 * @return the currentFramework
     */
	public static String getCurrentFramework() {
		return currentFramework;
	}

	/**
	 * @param currentFramework
	 *        the currentFramework to set
     */
	public static void setCurrentFramework(final String currentFramework) {
        SSGContainer.currentFramework = currentFramework;
	}

	/**
	 * @return the backupKbn
     */
	public static boolean isBackupKbn() {
		return backupKbn;
	}

	/**
	 * @param backupKbn
	 *        the backupKbn to set
     */
	public static void setBackupKbn(final boolean backupKbn) {
		SSGContainer.backupKbn = backupKbn;
	}

	/**
	 * @return the backupMap
	 */
	public static Map<String, String> getBackupMap() {
		return backupMap;
	}

	/**
	 * @param backupMap
	 *        the backupMap to set
	 */
	public static void setBackupMap(final Map<String, String> backupMap) {
		SSGContainer.backupMap = backupMap;
	}

	/**
	 * @return the overWriteKbn
	 */
	public static boolean isOverWriteKbn() {
		return overWriteKbn;
	}
	/**
	 * @param overWriteKbn the overWriteKbn to set
	 */
	public static void setOverWriteKbn(final boolean overWriteKbn) {
		SSGContainer.overWriteKbn = overWriteKbn;
	}

	/**
	 * @return the currentmodule
	 */
	public static CoreConstIF.ModulePattern getCurrentModule() {
		return currentmodule;
	}
	/**
	 * @param modulePattern the current module to set
	 */
	public static void setCurrentModule(final CoreConstIF.ModulePattern modulePattern) {
		SSGContainer.currentmodule = modulePattern;
	}

	/**
	 * @return the modulePatternMap
	 */
	public static Map<CoreConstIF.ModulePattern, String> getModulePatternMap() {
		return modulePatternMap;
	}

	/**
	 * getModulePattern.
	 * 
	 * @param key
	 *            ModulePattern
	 * @return String
	 */
	public static String getModulePattern(final CoreConstIF.ModulePattern key) {
		return getModulePatternMap().get(key);
	}

	/**
	 * @param modulePatternMap
	 *        the modulePatternMap to set
	 */
	public static void setModulePatternMap(final Map<CoreConstIF.ModulePattern,
			String> modulePatternMap) {
		SSGContainer.modulePatternMap = modulePatternMap;
	}

	/**
	 * @return the elementMap
	 */
	public static Map<String, Element> getElemeltMap() {
		return elementMap;
	}

	/**
	 * add element to elementMap.
	 * @param key String
	 * @param element Element
	 */
	public static void addElemelt(final String key, final Element element) {
		elementMap.put(key, element);
		// Schemas are also put into schemaMap under the same key; getTable, getView and
		// getSequence depend on that entry.
		if (element instanceof Schema) {
			getSchemaMap().put(key, (Schema) element);
		}
	}

	/**
	 * @return the checkMap
	 */
	public static Map<String, Check> getCheckMap() {
		return checkMap;
	}
	
	/**
	 * Acquisition of the check from the key.
	 * 
	 * @param key String
	 * @return Check
	 */
	public static Check getCheck(String key) {
		return checkMap.get(key);
	}

	/**
	 * @param checkMap
	 *        the checkMap to set
	 */
	public static void setCheckMap(final Map<String, Check> checkMap) {
		SSGContainer.checkMap = checkMap;
	}

	/**
	 * add check to checkMap.
	 * @param key String
	 * @param check Check
	 */
	public static void addCheck(final String key, final Check check) {
		checkMap.put(key, check);
	}

	/**
	 * @return the sourceElementData
	 */
	public static Map<String, Object> getSourceElementData() {
		return sourceElementData;
	}


	/**
	 * Add the original element information, provided with the format XML.
	 * @param key	String
	 * @param sourceElementData	Object
	 */
	public static void addSourceElementData(final String key, final Object sourceElementData) {
	    // Values for a repeated key are merged rather than replaced when one side is a Map.
	    if(SSGContainer.sourceElementData.containsKey(key)){
	        Object object = SSGContainer.sourceElementData.get(key);
	        // If the stored value is a Map, the new value is put into it under the same key and
	        // the stored map stays; if neither side is a Map, the new value is dropped.
	        if(object instanceof Map){
	            ((Map)object).put(key, sourceElementData);
	        } else if(sourceElementData instanceof Map){
	            ((Map)sourceElementData).put(key, object);
	            // The incoming Map takes over the slot after it has absorbed the previous value.
	            SSGContainer.sourceElementData.put(key, sourceElementData);
	        }
	    } else {
            SSGContainer.sourceElementData.put(key, sourceElementData);
	    }
	}

	/**
	 * @param sourceElementData
	 *        the sourceElementData to set
	 */
	public static void setSourceElementData(final Map<String, Object> sourceElementData) {
		SSGContainer.sourceElementData = sourceElementData;
	}

    /**
     * @param specInfoExtraction setter function
     */
    public static void setSpecInfoExtraction(final Map<String, String> specInfoExtraction) {
        SSGContainer.specInfoExtraction = specInfoExtraction;
    }

    /**
     * return the specInfoExtraction.
     * @return specInfoExtraction Map<String,String>
     */
    public static Map<String, String> getSpecInfoExtraction() {
        // Has no initial value, so this is null until setSpecInfoExtraction is called.
        return specInfoExtraction;
    }

	/**
	 * @return the tacitCheckMap
	 */
	public static Map<ElementIF.PageItemType, TacitCheck> getTacitCheckMap() {
		return tacitCheckMap;
	}
	
	/**
	 * Acquisition of the Tacit check from the key.
	 * 
	 * @param key PageItemType
	 * @return TacitCheck
	 */
	public static TacitCheck getTacitCheck(ElementIF.PageItemType key) {
		return tacitCheckMap.get(key);
	}
	
	/**
	 * Acquisition of the checks from the page item.
	 * @param pageItem pageItem
	 * @return checkMap
	 * @throws SSGException Exception
	 */
	public static Map<String, Check> getChecks(PageItem pageItem) throws SSGException {
		// A LinkedHashMap keeps the order in which checks are added: blank, max length, min
		// length, then tacit checks.
		Map<String, Check> checkMap = new LinkedHashMap<String, Check>();
		if(pageItem == null)
		{
			return checkMap;
		}

		// DATE items and null items get no checks, not even the required check.
		if(ElementIF.PageItemType.DATE == pageItem.getEntryType()){
			return checkMap;
		}

		String pageItemId = pageItem.getId();

		// The item's system must be registered, or getSystem returns null and this throws.
		ElementIF.LengthCheckType lcType = SSGContainer.getSystem(pageItemId).getLengthCheckType();
		TacitCheck tacitCheck = SSGContainer.getTacitCheck(pageItem.getEntryType());
		String key = "";

		// 必須チェック項目の定義
		Boolean required = pageItem.getRequired();
		if(required != null && required == true){
			key = ElementIF.CheckType.BLANK.toString();
			addCheckMap(checkMap,key);
		}


		// 桁数チェックの定義
		if(pageItem.getLength() != null){
			// The length value takes precedence over maxLength; both select the same max-length
			// check, and FULLCHAR systems use the full-width variant.
			if(lcType == ElementIF.LengthCheckType.FULLCHAR){
				key = ElementIF.CheckType.FULL_MAX_LENGTH.toString();
			}else{
				key = ElementIF.CheckType.MAX_LENGTH.toString();
			}
			addCheckMap(checkMap, key);
		}else if(pageItem.getMaxLength() != null){
			if(lcType == ElementIF.LengthCheckType.FULLCHAR){
				key = ElementIF.CheckType.FULL_MAX_LENGTH.toString();
			}else{
				key = ElementIF.CheckType.MAX_LENGTH.toString();
			}
			addCheckMap(checkMap, key);
		}

		if(pageItem.getMinLength() != null){
			if(lcType == ElementIF.LengthCheckType.FULLCHAR){
				key = ElementIF.CheckType.FULL_MIN_LENGTH.toString();
			}else{
				key = ElementIF.CheckType.MIN_LENGTH.toString();
			}
			addCheckMap(checkMap, key);
		}

		if(tacitCheck != null){
			// Tacit checks replace entries with the same key but keep those entries' original
			// positions.
			checkMap.putAll(tacitCheck.getChecks());
		}

		return checkMap;
	}

	/**
	 * Key imported in list format.
	 * @param pageItem pageItem
	 * @return List<Check> listRet
	 * @throws SSGException Exception
	 */
	public static List<Check> getChecksList(PageItem pageItem) throws SSGException {
		// Required (blank) checks come first, followed by the rest.
		Map<String, Check> checkMap = getChecks(pageItem);
		List<Check> listRet = new ArrayList<Check>();
		
		// Type names are compared as strings, so any BLANK-type check, including one from a tacit
		// check, is moved ahead; each pass keeps the map order.
		for(Check chk : checkMap.values()){
			if(ElementIF.CheckType.BLANK.toString().equals(chk.getType().toString())){
				listRet.add(chk);
			}
		}
		
		for(Check chk : checkMap.values()){
			if(!ElementIF.CheckType.BLANK.toString().equals(chk.getType().toString())){
				listRet.add(chk);
			}
		}
		
		return listRet;
	}

	private static void addCheckMap(Map<String, Check> checkMap, String key) {
		// Keys with no registered check are skipped without error.
		Check check = getCheck(key);
		if (check != null) {
			checkMap.put(key, check);
		}
	}
	
	/**
	 * Acquisition of the Tacit check from the key.
	 * 
	 * @param key String
	 * @return TacitCheck
	 */
    public static TacitCheck getTacitCheck(final String key) {
    	if(StringUtil.isNull(key)) {
    		return null;
    	}
    	
    	// The lookup is case-insensitive, e.g. "date" finds DATE; a name with no matching
    	// PageItemType makes valueOf throw IllegalArgumentException.
    	return getTacitCheck(ElementIF.PageItemType.valueOf(key.toUpperCase()));
    }
	
	/**
	 * @param tacitCheckMap the tacitCheckMap to set
	 */
	public static void setTacitCheckMap(Map<ElementIF.PageItemType, TacitCheck> tacitCheckMap) {
		SSGContainer.tacitCheckMap = tacitCheckMap;
	}
	
	/**
	 * add TacitCheck to tacitCheckMap.
	 * @param key PageItemType
	 * @param tacitCheck TacitCheck
	 */
	public static void addTacitCheck(ElementIF.PageItemType key, TacitCheck tacitCheck) {
		tacitCheckMap.put(key, tacitCheck);
	}

	/**
	 * getSuperElementByLevel.
	 * @param self ElementIF
	 * @param level int
	 * @return ElementIF
	 */
	public static ElementIF getSuperElement(ElementIF self, int level) {

		// Level 0 returns self unchanged.
		ElementIF superEle = self;

		for (int i = 0; i < level; i++) {
			String id = superEle.getId();
			String name = superEle.getName();
			// Removes the separator and the trailing name, e.g. ID "a.b.c" with name "c" gives
			// "a.b".
			String superId = id.substring(0, id.lastIndexOf(name) - 1);

			// A missing parent gives null, and the next iteration then throws.
			superEle = (ElementIF) SSGContainer.getElement(superId);
		}


		return superEle;
	}


    /**
     * getSuperElementByClassName.
     * @param self ElementIF
     * @param element Class<?>
     * @return ElementIF
     */
    public static ElementIF getSuperElement(ElementIF self, Class<?> element){
        if ((self == null) || (element == null)) {
            return null;
        }
        // Only an exact class name matches; subclasses of the requested class are passed over.
        if (self.getClass().getName().equals(element.getName())) {
            return self;
        }
        String id = self.getId();
        String name = self.getName();

        logger.debug("The current Element ID is  :" + id);
        logger.debug("The current Element name is:" + name);
        if (id != null) {
            // Same parent derivation as the level-based overload, e.g. "a.b.c" with name "c" gives
            // "a.b".
            String superId = id.substring(0, id.lastIndexOf(name) - 1);
            ElementIF superElement = SSGContainer.getElement(superId);
            // Recurses upward; when no parent is found, the next call gets null and returns null.
            return SSGContainer.getSuperElement(superElement, element);
        }
        return null;
    }
    
    


	/**
	 * @return the dataTypeMap
	 */
	public static Map<String, DataType> getDataTypeMap() {
		return dataTypeMap;
	}

	/**
	 * @param dataTypeMap the dataTypeMap to set
	 */
	public static void setDataTypeMap(final Map<String, DataType> dataTypeMap) {
		SSGContainer.dataTypeMap = dataTypeMap;
	}
	
	/**
	 * add dataType to dataTypeMap.
	 * @param key String
	 * @param dataType DataType
	 */
	public static void addDataType(String key, DataType dataType) {
		dataTypeMap.put(key, dataType);
	}

	/**
	 * getDataType.
	 * @param key String
	 * @return DataType
	 */
	public static DataType getDataType(String key){
		return dataTypeMap.get(key);
	}

	
	
	/**
	 * @param messageMap the messageMap to set
	 */
	public static void setMessageMap(final Map<String, com.st.ssg.element.com.Message> messageMap) {
		SSGContainer.messageMap = messageMap;
	}

	/**
	 * @return the messageMap
	 */
	public static Map<String, com.st.ssg.element.com.Message> getMessageMap() {
		return messageMap;
	}


	/**
	 * add message to messageMap.
	 * @param key String
	 * @param message Message
	 */
	public static void addMessage(String key, com.st.ssg.element.com.Message message) {
		messageMap.put(key, message);
	}

	/**
	 * @return the keywords
	 */
	public static DatabaseKeyword getKeywords() {
		return keywords;
	}
	/**
	 * @param keywords the keywords to set
	 */
	public static void setKeywords(DatabaseKeyword keywords) {
		SSGContainer.keywords = keywords;
	}

	
	/**
	 * @param dataPatternMap the dataPatternMap to set
	 */
	public static void setDataPattern(Map<String, DataPattern> dataPatternMap) {
		SSGContainer.dataPatternMap = dataPatternMap;
	}
	
	/**
	 * @param key the key to get pattern
	 * @return DataPattern
	 */
	public static DataPattern getDataPattern(String key) {
		return dataPatternMap.get(key);
	}
	
	
	/**
	 * addDataPattern.
	 * @param key String
	 * @param dataPattern DataPattern
	 */
	public static void addDataPattern(String key, DataPattern dataPattern) {
		dataPatternMap.put(key, dataPattern);
	}

	/**
	 * Acquisition of the itemColInfoList from the key.
	 * 
	 * @param key String
	 * @return getItemColInfoList key
	 */
	public static List<ItemColInfoBean> getItemColInfoList(String key) {
      return itemColInfoList.get(key);
  }

    /**
     * add to itemColInfoList.
     * @param key String
     * @param list List<ItemColInfoBean>
     */
    public static void addItemColInfoList(String key, List<ItemColInfoBean> list) {
        SSGContainer.itemColInfoList.put(key, list);
    }

  /**
   * Acquisition of the sqlInfoList from the key.
   * 
   * @param key String
   * @return List<SqlInfoBean>
   */
  public static List<SqlInfoBean> getSqlInfoList(String key) {
      return sqlInfoList.get(key);
  }

    /**
     * add to sqlInfoList.
     * @param key String
     * @param list List<SqlInfoBean>
     */
    public static void addSqlInfoList(String key, List<SqlInfoBean> list) {
        SSGContainer.sqlInfoList.put(key, list);
    }

    /**
     * @return the businessPageItemMap
     */
    public static Map<String, BusinessPageItem> getBusinessPageItemMap() {
        return businessPageItemMap;
    }

    /**
     * getBusinessPageItem.
     * @param key String
     * @return BusinessPageItem
     */
    public static BusinessPageItem getBusinessPageItem(String key) {
        return businessPageItemMap.get(key);
    }

    /**
     * @param key String
     * @param item BusinessPageItem
     */
    public static void addBusinessPageItemMap(String key, BusinessPageItem item) {
        SSGContainer.businessPageItemMap.put(key, item);
    }


	public static void addSSGColumnType(String key, SSGColumnType columnType) {
		String db = "";
		Map<String,SSGColumnType> map = null;
		if(StringUtil.isNotNull(key)){
			// Entries are grouped by the database part StringUtil.subString takes from the key;
			// the full key is the entry key.
			db = StringUtil.subString(key, ".");
			map = getDatabaseSSGColumnTypeMap(db);
			map.put(key, columnType);
		}
		
	}
	public static SSGColumnType getSSGColumnType(String key) {
		String db = "";
		SSGColumnType ret = null;
		Map<String,SSGColumnType> map = null;
		if(StringUtil.isNotNull(key)){
			// A lookup also creates and registers an empty group for an unseen database.
			db = StringUtil.subString(key, ".");
			map = getDatabaseSSGColumnTypeMap(db);
			ret = map.get(key);
		}
		return ret;
	}
	
	public static void	addDatabaseSSGColumnTypeMap(String key, Map<String,SSGColumnType> map){
		ssgColumnMaps.put(key, map);
	}
	public static Map<String,SSGColumnType> getDatabaseSSGColumnTypeMap(String key){
		// Never returns null; an unknown key gets a new empty map that is stored before it is
		// returned.
		Map<String,SSGColumnType> ret  = ssgColumnMaps.get(key);
		if(ret == null){
			ret = new HashMap<String, SSGColumnType>();
			addDatabaseSSGColumnTypeMap(key, ret);
		}
		return ret;
	}

}
