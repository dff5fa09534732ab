package com.st.ssg.core;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

/**
 * 
 * <p>
 * 類別名稱：Property
 * </p>
 * <p>
 * 類別說明：載入設定檔
 * </p>
 * 
 */
public final class Property implements PropertyIF {

	/**
	 * The constructor is private and no instance leaves the class, so rb is only ever assigned by
	 * the static block.
	 */
	private ResourceBundle rb;

	/**
	 * Static initialisers run in text order, so these instances exist before the block below fills
	 * them; placing the block above them would call setRb on null.
	 */
	private static Property ssgProperty = new Property();
	private static Property commonMethodProperty = new Property();
	private static Property specTemplateProperty = new Property();
	private static Property ssgElementExcelOutputProperty = new Property();
	private static Property ssgTestCaseProperty = new Property();
	private static Property ssgMessageProperty = new Property();
	private static Property ssgElementPageProperty = new Property();

	// init
	static {
		// All seven bundles load once, when the class initialises, using the default locale at
		// that moment. If any one is missing, getBundle throws MissingResourceException, class
		// initialisation fails, and every getter becomes unusable, including those whose bundle
		// exists.
		ssgProperty.setRb(ResourceBundle.getBundle(PropertyIF.C_SSG_PROPERTIES_FILE));
		commonMethodProperty.setRb(ResourceBundle.getBundle(PropertyIF.C_COMMON_METHOD_PROPERTIES_FILE));
		specTemplateProperty.setRb(ResourceBundle.getBundle(PropertyIF.C_SSG_SPEC_TEMPLATE_PROPERTIES_FILE));
		ssgElementExcelOutputProperty.setRb(ResourceBundle.getBundle(PropertyIF.C_SSG_ELEMENT_EXCEL_OUTPUT_FILE));
		ssgTestCaseProperty.setRb(ResourceBundle.getBundle(PropertyIF.C_SSG_TESTCASE_PROPERTIES_FILE));
		ssgMessageProperty.setRb(ResourceBundle.getBundle(PropertyIF.C_ERROR_MESSAGE_PROPERTIES_FILE));
		ssgElementPageProperty.setRb(ResourceBundle.getBundle(PropertyIF.C_SSG_ELEMENT_PAGE_PROPERTIES_FILE));

	}

	/**
	 * Creates a new instance of Property.
	 */
	private Property() {
		super();
	}

	/**
	 * <p>
	 * 方法名稱：getCommonMethodProperty 方法說明：取商用方法組件內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String 屬性內容
	 * </p>
	 */
	public static String getCommonMethodProperty(String key) {
		// getString throws MissingResourceException for an absent key and NullPointerException for
		// a null key; no getter here returns null or a default.
		return commonMethodProperty.getRb().getString(key);
	}

	/**
	 * <p>
	 * 方法名稱：getCommonMethodProperty 方法說明：取商用方法組件內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String 屬性內容
	 * </p>
	 */
	public static String getCommonMethodProperty(String key, Object... args) {
		// The varargs overloads pass the text through MessageFormat, where a single quote starts a
		// quoted section: bundle text "It''s {0}" with argument "x" gives "It's x". A call with
		// only a key picks the one-argument overload and returns the raw text, quotes and braces
		// untouched. The same holds for every getter pair below.
		return MessageFormat.format(commonMethodProperty.getRb().getString(key), args);
	}

	/**
	 * <p>
	 * 方法名稱：getCommonMethodKeyList 方法說明：取Key清單
	 * </p>
	 * <p>
	 * 參數：無
	 * </p>
	 * <p>
	 * 回傳：List<String>：商用方法屬性key名清單
	 * </p>
	 */
	public static List<String> getCommonMethodKeyList() {
		// Each call builds a new list, so callers may change it. The order follows the bundle's
		// key enumeration, not the file, and may include keys from parent bundles; this applies to
		// each key-list method.
		Enumeration<String> eu = commonMethodProperty.getRb().getKeys();
		List<String> listKey = new ArrayList<String>();
		while (eu.hasMoreElements()) {
			listKey.add(eu.nextElement());
		}
		return listKey;
	}

	/**
	 * <p>
	 * 方法名稱：getSpecTemplateProperty 方法說明：取規格書屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSpecTemplateProperty(String key) {
		return specTemplateProperty.getRb().getString(key);
	}

	/**
	 * <p>
	 * 方法名稱：getSpecTemplateProperty 方法說明：取規格書屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSpecTemplateProperty(String key, Object... args) {
		return MessageFormat.format(specTemplateProperty.getRb().getString(key), args);
	}

	/**
	 * <p>
	 * 方法名稱：getSpecTemplateKeyList 方法說明：取Key清單
	 * </p>
	 * <p>
	 * 參數：無
	 * </p>
	 * <p>
	 * 回傳：List<String>：規格書屬性key名清單
	 * </p>
	 */
	public static List<String> getSpecTemplateKeyList() {
		Enumeration<String> eu = specTemplateProperty.getRb().getKeys();
		List<String> listKey = new ArrayList<String>();
		while (eu.hasMoreElements()) {
			listKey.add(eu.nextElement());
		}
		return listKey;
	}

	/**
	 * <p>
	 * 方法名稱：getSSGElementExcelOutputProperty 方法說明：取組建資料規格書轉檔屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSSGElementExcelOutputProperty(String key) {
		return ssgElementExcelOutputProperty.getRb().getString(key);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGElementExcelOutputProperty 方法說明：取組建資料規格書轉檔屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSSGElementExcelOutputProperty(String key, Object... args) {
		return MessageFormat.format(ssgElementExcelOutputProperty.getRb().getString(key), args);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGElementExcelOutputKeyList 方法說明：取組建資料規格書轉檔Key清單
	 * </p>
	 * <p>
	 * 參數：無
	 * </p>
	 * <p>
	 * 回傳：List<String>：規格書屬性key名清單
	 * </p>
	 */
	public static List<String> getSSGElementExcelOutputKeyList() {
		Enumeration<String> eu = ssgElementExcelOutputProperty.getRb().getKeys();
		List<String> listKey = new ArrayList<String>();
		while (eu.hasMoreElements()) {
			listKey.add(eu.nextElement());
		}
		return listKey;
	}

	/**
	 * <p>
	 * 方法名稱：getSSGTestCaseProperty 方法說明：取測試案例屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSSGTestCaseProperty(String key) {
		return ssgTestCaseProperty.getRb().getString(key);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGTestCaseProperty 方法說明：取測試案例屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSSGTestCaseProperty(String key, Object... args) {
		return MessageFormat.format(ssgTestCaseProperty.getRb().getString(key), args);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGTestCaseKeyList 方法說明：取測試案例Key清單
	 * </p>
	 * <p>
	 * 參數：無
	 * </p>
	 * <p>
	 * 回傳：List<String>：測試案例屬性Key名清單
	 * </p>
	 */
	public static List<String> getSSGTestCaseKeyList() {
		Enumeration<String> eu = ssgTestCaseProperty.getRb().getKeys();
		List<String> listKey = new ArrayList<String>();
		while (eu.hasMoreElements()) {
			listKey.add(eu.nextElement());
		}
		return listKey;
	}

	/**
	 * <p>
	 * 方法名稱：getMessageProperty 方法說明：取得系統訊息內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String：系統訊息內容
	 * </p>
	 */
	public static String getMessageProperty(String key) {
		return ssgMessageProperty.getRb().getString(key);
	}

	/**
	 * <p>
	 * 方法名稱：getMessageProperty 方法說明：取得系統訊息內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String：系統訊息內容
	 * </p>
	 */
	public static String getMessageProperty(String key, Object... args) {
		return MessageFormat.format(ssgMessageProperty.getRb().getString(key), args);
	}

	/**
	 * <p>
	 * 方法名稱：getMessageKeyList 方法說明：取系統息Key清單
	 * </p>
	 * <p>
	 * 參數：無
	 * </p>
	 * <p>
	 * 回傳：List<String>：系統訊息Key名清單
	 * </p>
	 */
	public static List<String> getMessageKeyList() {
		Enumeration<String> eu = ssgMessageProperty.getRb().getKeys();
		List<String> listKey = new ArrayList<String>();
		while (eu.hasMoreElements()) {
			listKey.add(eu.nextElement());
		}
		return listKey;
	}

	/**
	 * <p>
	 * 方法名稱：getSSGElementPageProperty 方法說明：取得畫面組件參數內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String：畫面組件參數內容
	 * </p>
	 */
	public static String getSSGElementPageProperty(String key) {
		return ssgElementPageProperty.getRb().getString(key);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGElementPageProperty 方法說明：取得畫面組件參數內容
	 * </p>
	 * <p>
	 * 參數：String key，Object... param
	 * </p>
	 * <p>
	 * 回傳：String：畫面組件參數內容
	 * </p>
	 */
	public static String getSSGElementPageProperty(String key, Object... param) {
		return MessageFormat.format(ssgElementPageProperty.getRb().getString(key), param);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGElementPageKeyList 方法說明：取組件參數Key清單
	 * </p>
	 * <p>
	 * 參數：無
	 * </p>
	 * <p>
	 * 回傳：List<String>：組件參數Key名清單
	 * </p>
	 */
	public static List<String> getSSGElementPageKeyList() {
		Enumeration<String> eu = ssgElementPageProperty.getRb().getKeys();
		List<String> listKey = new ArrayList<String>();
		while (eu.hasMoreElements()) {
			listKey.add(eu.nextElement());
		}
		return listKey;
	}

	/**
	 * <p>
	 * 方法名稱：getSSGProperty 方法說明：取ssg屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSSGProperty(String key) {
		return ssgProperty.getRb().getString(key);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGProperty 方法說明：取ssg屬性內容
	 * </p>
	 * <p>
	 * 參數：String key
	 * </p>
	 * <p>
	 * 回傳：String
	 * </p>
	 */
	public static String getSSGProperty(String key, Object... args) {
		return MessageFormat.format(ssgProperty.getRb().getString(key), args);
	}

	/**
	 * <p>
	 * 方法名稱：getSSGKeyList 方法說明：取Key清單
	 * </p>
	 * <p>
	 * 參數：無
	 * </p>
	 * <p>
	 * 回傳：List<String>：ssg屬性key名清單
	 * </p>
	 */
	public static List<String> getSSGKeyList() {
		Enumeration<String> eu = ssgProperty.getRb().getKeys();
		List<String> listKey = new ArrayList<String>();
		while (eu.hasMoreElements()) {
			listKey.add(eu.nextElement());
		}
		return listKey;
	}

	/**
	 * @return the rb
	 */
	public ResourceBundle getRb() {
		return rb;
	}

	/**
	 * @param rb
	 *            the rb to set
	 */
	public void setRb(ResourceBundle rb) {
		this.rb = rb;
	}

}
