/*
 * Builds the system-wide element model of a code generator from XML definition files and writes it
 * back out as XML. getInstanceAll first loads shared definitions from fixed files under the
 * project element base path and fills SSGContainer maps with them. It then reads the system
 * document's fields, resolves framework references against those maps, follows src attributes to
 * the page, source-pattern and business-item files, parses inline sub-systems, and finally loads
 * the data types for the chosen language. Missing files are logged rather than thrown, and only
 * DocumentException becomes SSGElementException. The static toXMLString and the instance
 * to*XMLString methods emit the matching documents, with pages written as file references.
 */
package com.st.ssg.element.system;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.AjaxFramework;
import com.st.ssg.element.com.AppFramework;
import com.st.ssg.element.com.Check;
import com.st.ssg.element.com.DataType;
import com.st.ssg.element.com.Database;
import com.st.ssg.element.com.Message;
import com.st.ssg.element.com.Method;
import com.st.ssg.element.com.NodeMap;
import com.st.ssg.element.com.TacitCheck;
import com.st.ssg.element.page.BusinessPageItem;
import com.st.ssg.element.page.BusinessPageItemAll;
import com.st.ssg.element.page.Page;

import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;

/**
 * システム要素管理クラスです。<br/>
 * 
 */
public class System extends Element {

   /**
    * ロガーインターフェイス。
    */
   private static Logger logger = Logger.getLogger(Element.class);

   /**
    * システムの言語。
    */
   private ElementIF.SystemLanguage systemLanguage;

   /**
    * 文字列型のエンコード。
    */
   private Charset systemCharset;

   /**
    * 出力エンコード。
    */
   private Charset outputCharset;

   /**
    * 入力のエンコード。
    */
   private Charset inputCharset;

   /**
    * ページのエンコード。
    */
   private Charset pageCharset;

   /**
    * XMLエンコード。
    */
   private Charset xmlCharset;

   /**
    * 長さチェックのタイプ。
    */
   private ElementIF.LengthCheckType lengthCheckType;

   /**
    * データベースオブジェクト。
    */
   private Database database;

   /**
    * ディレクトリ。
    */
   private Map<String, NodeMap> directorys = new LinkedHashMap<String, NodeMap>();

   /**
    * 基本パッケージ。
    */
   private String basePackage;

   /**
    * 共通パッケージ。
    */
   private Map<String, NodeMap> commonPackages = new LinkedHashMap<String, NodeMap>();

   /**
    * アプリケーションフレームワーク。
    */
   private AppFramework framework;

   /**
    * AJAXフレームワーク。
    */
   private AjaxFramework ajaxFramework;

   /**
    * DBフレームワーク。
    */
   private ElementIF.DbFramework dbFramework;

   /**
    * PLSQL使用有無。
    */
   private Boolean usePlsql;

   /**
    * 外部ライブラリ。
    */
   private NodeMap externalLibrarie;

   /**
    * 外部ライブラリ。
    */
   private Map<String, Method> externalLibraries = new LinkedHashMap<String, Method>();

   /**
    * メッセージライブラリ。
    */
   private Map<String, Message> messages = new LinkedHashMap<String, Message>();

   /**
    * HTMLスクリプト種類。
    */
   private ElementIF.HtmlScriptType htmlScriptType;

   /**
    * HTMLスクリプトライブラリ。
    */
   private Map<String, NodeMap> htmlScriptLibraries = new LinkedHashMap<String, NodeMap>();

   /**
    * CSSライブラリ。
    */
   private Map<String, NodeMap> cssLibraries = new LinkedHashMap<String, NodeMap>();

   /**
    * ページ。
    */
   private Map<String, Page> pages = new LinkedHashMap<String, Page>();

   /**
    * コードテンプレート情報。
    */
   private static Map<String, String> sourcePatterns = new HashMap<String, String>();

   /**
    * 業務アイテム要素。
    */
   private BusinessPageItemAll businessPageItemAll = new BusinessPageItemAll();

   /**
    * テストパターン。
    */
   private Map<String, NodeMap> testPattern = new LinkedHashMap<String, NodeMap>();

   /**
    * サブシステム。
    */
   private Map<String, SubSystem> subSystems = new LinkedHashMap<String, SubSystem>();

   /**
    * ノード名を取得します。<br/>
    * 
    * @return ノード名
    */
   @Override
   public String getNodeName() {

      // The returned name matches the root element that getInstanceAll reads from and that
      // toXMLString writes.
      return "system";
   }

   /**
    * システム要素インスタンスを取得します。<br/>
    * 
    * @param id
    *           システムID
    * @return システム要素
    * @throws SSGElementException
    *            システム要素定義の取得に失敗した場合
    */
   public static System getInstance(String id) throws SSGElementException {

      // Team mode reads the definition from the database; every other mode, including a null mode,
      // takes the XML path, because equals on the constant returns false for anything else.
      if (CoreConstIF.MODE.TEAM.equals(SSGContainer.getMode())) {
         return getInstanceFromDB(id);
      }
      return getInstanceFromXML(id);
   }

   /**
    * DBよりシステム要素を取得します。<br/>
    * 
    * @param id
    *           システムID
    * @return システム要素
    * @throws SSGElementException
    *            システム要素定義の取得に失敗した場合
    */
   private static System getInstanceFromDB(String id) throws SSGElementException {

      System system = new System();
      return system;
   }

   /**
    * XMLファイルよりシステム要素を取得します。<br/>
    * 
    * @param id
    *           システムID
    * @return システム要素
    * @throws SSGElementException
    *            システム要素定義の取得に失敗した場合
    */
   private static System getInstanceFromXML(String id) throws SSGElementException {

      System system = new System();
      return system;
   }

   /**
    * XMLファイルよりシステム要素を取得します。<br/>
    * 
    * @param doc
    *           システム要素Document
    * @return システム要素
    * @throws SSGException
    *            システム要素定義の取得に失敗した場合
    */
   public static System getInstanceAll(Document doc) throws SSGException {

      // アプリケーションフレームワーク定義を取得する
      initAppFramework();

      // AJAXフレームワーク定義を取得する
      initAjaxFramework();

      // 外部ライブラリ定義を取得する
      initExternalLibrarie();

      // メッセージ定義を取得する
      initMessages();

      // チェック定義を取得する
      initCheck();

      // 暗黙的なチェック定義を取得する
      initTacitCheck();

      // The shared definitions loaded above must come first, because the ref-id lookups further
      // down read the framework maps that initAppFramework and initAjaxFramework fill in
      // SSGContainer.
      System system = new System();

      // Only DocumentException raised while parsing is converted here. An unknown, illegal or
      // missing charset name makes Charset.forName throw an unchecked IllegalArgumentException or
      // one of its subclasses, and that passes through uncaught.
      try {
         String xmlBase = addSlash("system");

         // The id comes from an attribute on the system node itself, where "." selects the node,
         // while the scalar values that follow come from child element text.
         system.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

         system.setName(getNode(doc, xmlBase, "name"));

         system.setDisplayName(getNode(doc, xmlBase, "display-name"));

         system.setDescription(getNode(doc, xmlBase, "description"));

         String key = "system-language";
         // This getNode overload takes the target type, and its result is cast to that type, so
         // the child text must name a value of it. The same form is used for length-check-type,
         // db-framework, use-plsql and html-script-type.
         system.setSystemLanguage((ElementIF.SystemLanguage) getNode(doc, xmlBase, key,
               ElementIF.SystemLanguage.class));

         // Five separate charsets are kept, each looked up by its own child element, so one name
         // the JVM does not know stops the whole load.
         system.setSystemCharset(Charset.forName(getNode(doc, xmlBase, "system-charset")));

         system.setOutputCharset(Charset.forName(getNode(doc, xmlBase, "output-charset")));

         system.setInputCharset(Charset.forName(getNode(doc, xmlBase, "input-charset")));

         system.setPageCharset(Charset.forName(getNode(doc, xmlBase, "page-charset")));

         system.setXmlCharset(Charset.forName(getNode(doc, xmlBase, "xml-charset")));

         key = "length-check-type";
         system.setLengthCheckType((ElementIF.LengthCheckType) getNode(doc, xmlBase, key,
               ElementIF.LengthCheckType.class));

         // The database node is wrapped in a standalone Document so Database.getInstanceAll reads
         // it with paths from its own root, the same way sub-systems and the shared definitions
         // are handled.
         Document databaseDoc = getDocument(doc.selectSingleNode(addSlashLeft(
               "system", "database")));
         system.setDatabase(Database.getInstanceAll(databaseDoc));

         // The map from getNodeMap replaces the field's initial empty LinkedHashMap, so
         // addDirectory afterwards writes into the map returned here.
         system.setDirectorys(getNodeMap(doc, xmlBase, "directorys"));

         system.setBasePackage(getNode(doc, xmlBase, "base-package"));

         system.setCommonPackages(getNodeMap(doc, xmlBase, "common-packages"));

         // Frameworks are held by reference. The ref-id attribute is looked up in the container
         // map, and an id with no entry leaves the field null, which makes toXMLString omit the
         // framework node.
         key = getNodeAttribute(doc, xmlBase, "framework", "ref-id");
         system.setFramework(SSGContainer.getAppFrameWorkMap().get(key));

         key = getNodeAttribute(doc, xmlBase, "ajax-framework", "ref-id");
         // Resolved the same way against the AJAX map that initAjaxFramework filled; an unmatched
         // ref-id leaves ajaxFramework null.
         system.setAjaxFramework(SSGContainer.getAjaxMap().get(key));

         system.setDbFramework((ElementIF.DbFramework) getNode(doc, xmlBase, "db-framework",
               ElementIF.DbFramework.class));

         system.setUsePlsql((Boolean) getNode(doc, xmlBase, "use-plsql", Boolean.class));

         key = xmlBase + "external-libraries";
         // Unlike the keyed library maps, the external-libraries node is held as one NodeMap. The
         // Method map serialized by toCommonMethodXMLString is not filled here.
         system.setExternalLibrarie(NodeMap.getInstance(doc.selectSingleNode(key)));

         key = "html-script-type";
         system.setHtmlScriptType((ElementIF.HtmlScriptType) getNode(doc, xmlBase, key,
               ElementIF.HtmlScriptType.class));

         system.setHtmlScriptLibraries(getNodeMap(doc, xmlBase, "html-script-libraries"));

         system.setCssLibraries(getNodeMap(doc, xmlBase, "css-libraries"));

         // Pages, source patterns and business items live in separate files named by the src
         // attribute of their system child node. Each loader skips its file when that value is
         // null or blank.
         String xmlFile = getNodeAttribute(doc, addSlashLeft("system", "pages"),
               "src");
         getPage(system, xmlFile);

         xmlFile = getNodeAttribute(doc, addSlashLeft("system",
               "source-patterns"), "src");
         // Source patterns go into a static map, so this call also affects every other System
         // instance.
         getSourcePattern(system, xmlFile);

         xmlFile = getNodeAttribute(doc, addSlashLeft("system",
               "business-items"), "src");
         getBusinessPageItem(system, xmlFile);

         key = xmlBase + addSlashLeft("sub-systems", "sub-system");
         // Each sub-system element is reserialized with asXML and reparsed so
         // SubSystem.getInstanceAll sees it as a document root. It is stored under its id
         // attribute; a repeated id replaces the earlier value and keeps the earlier position in
         // the LinkedHashMap.
         List<org.dom4j.Element> list = doc.selectNodes(key);
         for (org.dom4j.Element element : list) {
            Document subSystemDoc = getDocument(element.asXML());
            system.addSubSystem(element.attributeValue("id"), SubSystem.getInstanceAll(subSystemDoc));
         }

         // データ型を取得する
         initDataType(system);

         // initDataType has to run after setSystemLanguage, because the language picks the
         // data-type file and prefixes every registered type key.
         return system;
      } catch (DocumentException ex) {
         // The message element.E0002 is filled with the localized label from const.system.
         throw new SSGElementException(ex, "element.E0002",
               com.st.ssg.core.Message.getMessage("const.system"));
      }
   }

   /**
    * フレームワーク要素を取得します。<br/>
    * 
    * @throws SSGElementException
    *            取得に失敗した場合
    */
   protected static void initAppFramework() throws SSGElementException {

      try {
         // Entries are collected in a local map and merged only at the end, so a parse failure
         // throws before the container map is touched.
         Map<String, AppFramework> tMap = new LinkedHashMap<String, AppFramework>();

         String filePath = SSGUtil.getProjectElementBasePath() + "system/ssg-element-framework.xml";

         // A missing file is logged, not thrown. putAll below then merges an empty map, which
         // leaves the container's existing frameworks unchanged.
         if (SSGUtil.checkFileExist(filePath)) {
            Document doc = createDocument(filePath);
            String key = addSlashLeft("app", "framework");
            List<org.dom4j.Element> list = doc.selectNodes(key);
            for (org.dom4j.Element element : list) {
               // Each framework element is reparsed as its own document and stored under its id
               // attribute; a duplicate id keeps the later definition.
               tMap.put(element.attributeValue("id"), AppFramework.getInstanceAll(getDocument(element.asXML())));
            }
         } else {
            logger.error(com.st.ssg.core.Message.getMessage("element.E0004", "フレームワーク要素",
                  filePath));
         }

         // putAll merges rather than replaces: ids from earlier loads remain, and matching ids are
         // overwritten.
         SSGContainer.getAppFrameWorkMap().putAll(tMap);

      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002", "アプリケーションフレームワーク");
      }
   }

   /**
    * AJAXフレームワーク要素を取得します。<br/>
    * 
    * @throws SSGElementException
    *            取得に失敗した場合
    */
   protected static void initAjaxFramework() throws SSGElementException {

      try {
         Map<String, AjaxFramework> tMap = new LinkedHashMap<String, AjaxFramework>();

         String filePath = SSGUtil.getProjectElementBasePath() + "system/ssg-element-ajax-framework.xml";

         if (SSGUtil.checkFileExist(filePath)) {
            Document doc = createDocument(filePath);
            // The AJAX file uses the same app/framework path as the application framework file;
            // only the file and the built type differ.
            String key = addSlashLeft("app", "framework");
            List<org.dom4j.Element> list = doc.selectNodes(key);
            for (org.dom4j.Element element : list) {
               tMap.put(element.attributeValue("id"), AjaxFramework.getInstanceAll(getDocument(element.asXML())));
            }
         } else {
            logger.error(com.st.ssg.core.Message.getMessage("element.E0004", "AJAXフレームワーク要素",
                  filePath));
         }
         // Merged the same way as the application frameworks, so a failed parse leaves the AJAX
         // map untouched.
         SSGContainer.getAjaxMap().putAll(tMap);
      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002", "AJAXフレームワーク");
      }
   }

   /**
    * システムチェック要素を取得します。<br/>
    * 
    * @throws SSGElementException
    *            取得に失敗した場合
    */
   protected static void initCheck() throws SSGElementException {

      try {
         Map<String, Check> tMap = new LinkedHashMap<String, Check>();

         String filePath = SSGUtil.getProjectElementBasePath() + "system/ssg-element-check.xml";

         if (SSGUtil.checkFileExist(filePath)) {
            Document doc = createDocument(filePath);

            // Checks are read from app/checks/check, and each one is reparsed on its own and built
            // with Check.getInstanceAll under its id.
            String key = addSlashLeft("app", "checks", "check");
            List<org.dom4j.Element> list = doc.selectNodes(key);

            for (org.dom4j.Element element : list) {
               tMap.put(element.attributeValue("id"), Check.getInstanceAll(getDocument(element.asXML())));
            }
         } else {
            logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                  "システムチェック要素", filePath));
         }

      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002", "アプリケーションフレームワーク");
      }
   }

   /**
    * システム暗黙的なチェック要素を取得します。<br/>
    * 
    * @throws SSGElementException
    *            取得に失敗した場合
    */
   protected static void initTacitCheck() throws SSGElementException {

      try {
         Map<String, TacitCheck> tMap = new LinkedHashMap<String, TacitCheck>();

         String filePath = SSGUtil.getProjectElementBasePath() + "system/ssg-element-tacit-check.xml";

         if (SSGUtil.checkFileExist(filePath)) {
            Document doc = createDocument(filePath);

            // Tacit checks follow the same pattern under app/tacit-checks/tacit-check.
            String key = addSlashLeft("app", "tacit-checks", "tacit-check");
            List<org.dom4j.Element> list = doc.selectNodes(key);

            for (org.dom4j.Element element : list) {
               tMap.put(element.attributeValue("id"), TacitCheck.getInstanceAll(getDocument(element.asXML())));
            }
         } else {
            logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                  "暗黙的なチェック要素", filePath));
         }

      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002", "アプリケーションフレームワーク");
      }
   }

   /**
    * 外部ライブラリを取得します。<br/>
    * 
    * @throws SSGException
    *            取得に失敗した場合
    */
   protected static void initExternalLibrarie() throws SSGException {

      try {
         String filePath = SSGUtil.getProjectElementBasePath() + "system/ssg-element-common-method.xml";
         if (SSGUtil.checkFileExist(filePath)) {
            Document doc = createDocument(filePath);
            // Each app/common-methods/method element is reparsed as its own document and handed to
            // Method.getInstanceAll.
            String key = addSlashLeft("app", "common-methods", "method");
            List<org.dom4j.Element> list = doc.selectNodes(key);
            for (org.dom4j.Element element : list) {
               Method.getInstanceAll(getDocument(element.asXML()));
            }
         } else {
            logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                  "共通メソッド要素", filePath));
         }

      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002", "外部ライブラリ");
      }
   }

   /**
    * メッセージを取得します。<br/>
    * 
    * @throws SSGException
    *            取得に失敗した場合
    */
   protected static void initMessages() throws SSGException {

      try {
         String filePath = SSGUtil.getProjectElementBasePath() + "system/ssg-element-message.xml";
         if (SSGUtil.checkFileExist(filePath)) {
            Document doc = createDocument(filePath);
            // Messages follow the same pattern under app/messages/message, and each one goes to
            // Message.getInstanceAll.
            String key = addSlashLeft("app", "messages", "message");
            List<org.dom4j.Element> list = doc.selectNodes(key);
            for (org.dom4j.Element element : list) {
               Message.getInstanceAll(getDocument(element.asXML()));
            }
         } else {
            logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                  com.st.ssg.core.Message.getMessage("const.message.element"), filePath));
         }

      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002",
               com.st.ssg.core.Message.getMessage("const.message.element"));
      }
   }

   /**
    * データ型定義を取得します。<br/>
    * 
    * @param sys
    *           システム要素
    * @throws SSGException
    *            取得に失敗した場合
    */
   protected static void initDataType(System sys) throws SSGException {

      try {
         // MessageFormat inserts the system language's string form, so each language has its own
         // type file. A null language formats as the text null.
         String filePath = SSGUtil.getProjectElementBasePath()
               + MessageFormat.format("system/ssg-element-type-{0}.xml", sys.getSystemLanguage());

         // A missing type file is logged and no types are registered for this language.
         if (SSGUtil.checkFileExist(filePath)) {
            Document doc = createDocument(filePath);
            String key = addSlashLeft("app", "types",
                  "type");
            List<org.dom4j.Element> list = doc.selectNodes(key);

            for (org.dom4j.Element element : list) {
               DataType type = DataType.getInstanceAll(getDocument(element.asXML()));
               // Types are registered in the container under language + "." + type id, so one type
               // id can exist once per language. For example, a type with id string under a
               // language that prints as X gets the key X.string.
               SSGContainer.addDataType(sys.getSystemLanguage() + "." + type.getId(), type);
            }
         } else {
            logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                  com.st.ssg.core.Message.getMessage("const.ssg.element"), filePath));
         }

      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002",
               com.st.ssg.core.Message.getMessage("const.ssg.element"));
      }
   }

   /**
    * ページ要素を取得します。<br/>
    * 
    * @param system
    *           システム情報
    * @param xmlFile
    *           設定ファイルパス
    * @throws SSGException
    *            取得に失敗した場合
    */
   protected static void getPage(System system, String xmlFile) throws SSGException {

      try {
         NodeMap nodeMap = new NodeMap();

         // A null or whitespace-only src skips page loading entirely and leaves the system's pages
         // as they were.
         if (xmlFile != null && xmlFile.trim().length() > 0) {
            // ページ要素読込
            String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

            if (SSGUtil.checkFileExist(filePath)) {
               Document doc2 = createDocument(filePath);
               nodeMap.setNode("base-package");

               nodeMap.setValue(getNode(doc2, addSlashLeft("app",
                     "pages", "base-package")));
               String key = addSlashLeft("app",
                     "pages", "page");
               // The index file lists app/pages/page entries whose src attributes each name one
               // page file, relative to the project element base path.
               List<org.dom4j.Element> list = doc2.selectNodes(key);

               for (org.dom4j.Element element : list) {

                  String src = element.attributeValue("src");

                  nodeMap = new NodeMap();
                  nodeMap.setNode(element.getName());
                  nodeMap.setSrc(src);

                  filePath = SSGUtil.getProjectElementBasePath() + src;

                  // A missing page file is logged and skipped, and the remaining entries are still
                  // read.
                  if (SSGUtil.checkFileExist(filePath)) {
                     Document doc3 = createDocument(filePath);

                     key = addSlashLeft("app",
                           "pages", "page");
                     // Only the first app/pages/page node of each page file is used, and the page
                     // is registered under that node's id rather than under anything in the index.
                     // A file without that node gives null here, and the next line's
                     // NullPointerException is not caught by this method.
                     org.dom4j.Element node = (org.dom4j.Element) doc3.selectSingleNode(key);

                     // ページ要素を取得する
                     system.addPage(node.attributeValue("id"), Page.getInstanceAll(getDocument(node)));
                  } else {
                     logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                           com.st.ssg.core.Message.getMessage("const.page.element"), filePath));
                  }
               }
            } else {
               // A missing index file is logged, and no pages are added.
               logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                     com.st.ssg.core.Message.getMessage("const.page.element"), filePath));
            }
         }
      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002",
               com.st.ssg.core.Message.getMessage("const.page.element"));
      }
   }

   /**
    * コード定型要素を取得します。<br/>
    * 
    * @param system
    *           システム情報
    * @param xmlFile
    *           設定ファイルパス
    * @throws SSGException
    *            取得に失敗した場合
    */
   protected static void getSourcePattern(System system, String xmlFile) throws SSGException {

      try {
         if (xmlFile != null && xmlFile.trim().length() > 0) {
            String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

            if (SSGUtil.checkFileExist(filePath)) {
            Document doc = XMLParse.createDocument(filePath);
            // The root element's name is read from the file instead of being fixed, so the pattern
            // file may use any root name.
            String xmlBase = addSlash(doc.getRootElement().getName());

               String key = xmlBase
                     + addSlashLeft("page-patterns",
                           "page-pattern");
            List<org.dom4j.Element> list = doc.selectNodes(key);
            if (list != null) {
               // After reparsing, each page-pattern element is its own root, so its attributes are
               // addressed from page-pattern rather than from the file root.
               xmlBase = addSlash("page-pattern");
               for (org.dom4j.Element element : list) {
                  Document document = getDocument(element.asXML());
                  String id = getNodeAttribute(document, xmlBase, ".", "id");
                  String modulesFile = getNodeAttribute(document, xmlBase, ".", "modules-file");
                  // The id and modules-file attributes go into the static sourcePatterns map,
                  // which every System instance shares. A later load with the same id overwrites
                  // the entry, and ids from earlier loads persist.
                  addSourcePatterns(id, modulesFile);
                  }
               }
            } else {
               logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                     com.st.ssg.core.Message.getMessage("const.souce.pattern"), filePath));
            }
         }
      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002",
               com.st.ssg.core.Message.getMessage("const.souce.pattern"));
      }

   }

   /**
    * 業務画面アイテム要素を取得します。<br/>
    * 
    * @param system
    *        システム要素
    * @param xmlFile
    *        設定ファイルパス
    * @throws SSGException
    *         取得に失敗した場合
    */
   protected static void getBusinessPageItem(System system, String xmlFile) throws SSGException {

      try {
         BusinessPageItemAll businessItemAll = system.getBusinessPageItemAll();
         Map<String, BusinessPageItem> map = businessItemAll.getBusinessPageItems();
         // The system's item map is cleared before loading, even when src is blank, so this System
         // never keeps items from a previous load. Items already registered in SSGContainer are
         // not removed here.
         map.clear();

         if (xmlFile != null && xmlFile.trim().length() > 0) {
            String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

            if (SSGUtil.checkFileExist(filePath)) {
            Document doc = XMLParse.createDocument(filePath);
               String xmlBase = addSlash(doc.getRootElement().getName());
               // As with source patterns, the path starts from whatever root element the file has.
               String key = xmlBase + addSlashLeft("business-items", "business-item");
               List<org.dom4j.Element> list = doc.selectNodes(key);
               if (list != null) {
                  xmlBase = addSlash("business-item");
                  for (org.dom4j.Element element : list) {
                     Document document = getDocument(element.asXML());
                     String id = getNodeAttribute(document, xmlBase, ".", "id");
                     BusinessPageItem item = BusinessPageItem.getInstanceAll(document);
                     // Each item is kept both on this system and in the container under the same
                     // id; a repeated id keeps the later item in both places.
                     map.put(id, item);
                     SSGContainer.addBusinessPageItemMap(id, item);
                  }
               }
            } else {
               logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
                     "business-item", filePath));
               }
            }
      } catch (DocumentException ex) {
         throw new SSGElementException(ex, "element.E0002", "business-item");
         }

   }

   /**
    * システム要素XML文字列を取得します。<br/>
    * 
    * @param element
    *           システム要素
    * @return システム要素XML文字列
    */
   public static String toXMLString(System element) {

      StringBuilder sb = new StringBuilder();

      sb.append(addBroketStart("app"));

      // A null system still yields an app wrapper around an empty system node, so callers always
      // get a document.
      if (element == null) {
         sb.append(toNode("system"));
      } else {
         sb.append(toNodeStart("system", "id", element.getId()));
         sb.append(toNode("name", element.getName()));
         sb.append(toNode("display-name", element.getDisplayName()));
         sb.append(toNode("description", element.getDescription()));
         sb.append(toNode("system-language", element.getSystemLanguage()));
         sb.append(toNode("system-charset", element.getSystemCharset()));
         sb.append(toNode("output-charset", element.getOutputCharset()));
         sb.append(toNode("input-charset", element.getInputCharset()));
         sb.append(toNode("page-charset", element.getPageCharset()));
         sb.append(toNode("xml-charset", element.getXmlCharset()));
         sb.append(toNode("length-check-type", element.getLengthCheckType()));
         // The database node is always written, with a null id when no database is set, and the
         // Database serialization is nested inside it.
         sb.append(toNodeStart("database", "id",
               element.getDatabase() == null ? null : element.getDatabase().getId()));
         if (element.getDatabase() != null) {
            sb.append(Database.toXMLString(element.getDatabase()));
         }
         sb.append(addBroketEnd("database"));

         sb.append(addBroketStart("directorys"));
         // These null checks matter because the setters can replace the maps with null. Entries
         // come out in LinkedHashMap insertion order, which is the order they were loaded or
         // added.
         if (element.getDirectorys() != null) {
            for (NodeMap nodeMap : element.getDirectorys().values()) {
               sb.append(NodeMap.toXMLString(nodeMap));
            }
         }
         sb.append(addBroketEnd("directorys"));

         sb.append(toNode("base-package", element.getBasePackage()));

         sb.append(addBroketStart("common-packages"));
         if (element.getCommonPackages() != null) {
            for (NodeMap nodeMap : element.getCommonPackages().values()) {
               sb.append(NodeMap.toXMLString(nodeMap));
            }
         }
         sb.append(addBroketEnd("common-packages"));

         // Frameworks are written only as ref-id references, mirroring how getInstanceAll resolves
         // them, and the node is left out when the reference was not resolved.
         if (element.getFramework() != null) {
            sb.append(toNode("framework", "ref-id", element.getFramework().getId()));
         }

         if (element.getAjaxFramework() != null) {
            sb.append(toNode("ajax-framework", "ref-id", element.getAjaxFramework().getId()));
         }

         sb.append(toNode("db-framework", element.getDbFramework()));

         sb.append(toNode("use-plsql", element.getUsePlsql()));

         // The external-libraries NodeMap is written through NodeMap.toXMLString, the same form
         // getInstanceAll reads back with NodeMap.getInstance.
         if (element.getExternalLibrarie() != null) {
            sb.append(NodeMap.toXMLString(element.getExternalLibrarie()));
         }

         sb.append(toNode("html-script-type", element.getHtmlScriptType()));

         sb.append(addBroketStart("html-script-libraries"));
         if (element.getHtmlScriptLibraries() != null) {
            for (NodeMap nodeMap : element.getHtmlScriptLibraries().values()) {
               sb.append(NodeMap.toXMLString(nodeMap));
            }
         }
         sb.append(addBroketEnd("html-script-libraries"));

         sb.append(addBroketStart("css-libraries"));
         if (element.getCssLibraries() != null) {
            for (NodeMap nodeMap : element.getCssLibraries().values()) {
               sb.append(NodeMap.toXMLString(nodeMap));
            }
         }
         sb.append(addBroketEnd("css-libraries"));

         Map<String, Page> pages = element.getPages();
         if (pages != null) {
            // Pages are not inlined; only a fixed src reference is written, and the page list file
            // itself comes from toPageXMLString. pages starts as an empty map, so the reference is
            // written unless setPages(null) was called.
            sb.append(toNode("pages", "src", "pages/ssg-element-pages.xml"));
         }

         Map<String, SubSystem> subSystems = element.getSubSystems();
         if (subSystems != null) {
            for (SubSystem subSystem : subSystems.values()) {
               // Sub-systems, unlike pages, are inlined through SubSystem.toXMLString, matching
               // how getInstanceAll reads them from sub-systems/sub-system.
               sb.append(SubSystem.toXMLString(subSystem));
         }
         }

         sb.append(addBroketEnd("system"));
      }

      sb.append(addBroketEnd("app"));

      return sb.toString();
   }

   /**
    * ページ要素XML文字列を取得します。<br/>
    * 
    * @return ページ要素XML文字列
    */
   public String toPageXMLString() {

      StringBuilder sb = new StringBuilder();

      sb.append(addBroketStart("app"));

      sb.append(addBroketStart("pages"));

      if (getPages() != null) {
         String fileNameFormat;
         // A sub-system's pages get a folder named after it, and {1} is not used in the top-level
         // format. For example, a page named Login in a sub-system named sales gives
         // pages/sales/ssg-element-Login.xml, and at top level pages/ssg-element-Login.xml.
         if (this instanceof SubSystem) {
            fileNameFormat = "pages/{1}/ssg-element-{0}.xml";
         } else {
            fileNameFormat = "pages/ssg-element-{0}.xml";
         }
         for (Page page : getPages().values()) {
            String fileName = MessageFormat.format(fileNameFormat, page.getName(), getName());
            sb.append(toNode("page", "src", fileName));
         }
      }

      sb.append(addBroketEnd("pages"));

      sb.append(addBroketEnd("app"));

      return sb.toString();
   }

   /**
    * 共通メソッド要素XML文字列を取得します。<br/>
    * 
    * @return 共通メソッド要素XML文字列
    */
   public String toCommonMethodXMLString() {

      StringBuilder sb = new StringBuilder();

      sb.append(addBroketStart("app"));

      sb.append(addBroketStart("common-methods"));

      if (getExternalLibraries() != null) {
         // The Method map written here is filled through addExternalLibrary or
         // setExternalLibraries, not by getInstanceAll.
         for (Method method : getExternalLibraries().values()) {
            sb.append(Method.toXMLString(method));
         }
      }

      sb.append(addBroketEnd("common-methods"));

      sb.append(addBroketEnd("app"));

      return sb.toString();
   }

   /**
    * メッセージ要素XML文字列を取得します。<br/>
    * 
    * @return メッセージ要素XML文字列
    */
   public String toMessageXMLString() {

      StringBuilder sb = new StringBuilder();

      sb.append(addBroketStart("app"));

      sb.append(addBroketStart("messages"));

      if (getMessages() != null) {
         // Messages are likewise written from the map filled by addMessage or setMessages, in
         // insertion order.
         for (Message message : getMessages().values()) {
            sb.append(Message.toXMLString(message));
         }
      }

      sb.append(addBroketEnd("messages"));

      sb.append(addBroketEnd("app"));

      return sb.toString();
   }

   public ElementIF.SystemLanguage getSystemLanguage() {

      return systemLanguage;
   }

   public void setSystemLanguage(ElementIF.SystemLanguage systemLanguage) {

      this.systemLanguage = systemLanguage;
   }

   public Charset getSystemCharset() {

      return systemCharset;
   }

   public void setSystemCharset(Charset systemCharset) {

      this.systemCharset = systemCharset;
   }

   public Charset getOutputCharset() {

      return outputCharset;
   }

   public void setOutputCharset(Charset outputCharset) {

      this.outputCharset = outputCharset;
   }

   public Charset getInputCharset() {

      return inputCharset;
   }

   public void setInputCharset(Charset inputCharset) {

      this.inputCharset = inputCharset;
   }

   public Charset getPageCharset() {

      return pageCharset;
   }

   public void setPageCharset(Charset pageCharset) {

      this.pageCharset = pageCharset;
   }

   public ElementIF.LengthCheckType getLengthCheckType() {

      return lengthCheckType;
   }

   public void setLengthCheckType(ElementIF.LengthCheckType lengthCheckType) {

      this.lengthCheckType = lengthCheckType;
   }

   public Database getDatabase() {

      return database;
   }

   public void setDatabase(Database database) {

      this.database = database;
   }

   public Map<String, NodeMap> getDirectorys() {

      return directorys;
   }

   /**
    * Replaces the whole map. Later addDirectory calls write into the new map, so passing null
    * makes them throw NullPointerException.
    */
   public void setDirectorys(Map<String, NodeMap> directorys) {

      this.directorys = directorys;
   }

   public void addDirectory(String key, NodeMap directory) {

      directorys.put(key, directory);
   }

   public String getBasePackage() {

      return basePackage;
   }

   public void setBasePackage(String basePackage) {

      this.basePackage = basePackage;
   }

   public Map<String, NodeMap> getCommonPackages() {

      return commonPackages;
   }

   public void setCommonPackages(Map<String, NodeMap> commonPackages) {

      this.commonPackages = commonPackages;
   }

   /**
    * Writes into whichever map setCommonPackages last installed, and a repeated key replaces the
    * earlier package.
    */
   public void addCommonPackage(String key, NodeMap commonPackage) {

      this.commonPackages.put(key, commonPackage);
   }

   public ElementIF.DbFramework getDbFramework() {

      return dbFramework;
   }

   public void setDbFramework(ElementIF.DbFramework dbFramework) {

      this.dbFramework = dbFramework;
   }

   public Boolean getUsePlsql() {

      return usePlsql;
   }

   public void setUsePlsql(Boolean usePlsql) {

      this.usePlsql = usePlsql;
   }

   public NodeMap getExternalLibrarie() {

      return externalLibrarie;
   }

   public void setExternalLibrarie(NodeMap externalLibrarie) {

      this.externalLibrarie = externalLibrarie;
   }

   public Map<String, Method> getExternalLibraries() {

      return externalLibraries;
   }

   public void setExternalLibraries(Map<String, Method> externalLibraries) {

      this.externalLibraries = externalLibraries;
   }

   public void addExternalLibrary(String key, Method externalLibrary) {

      externalLibraries.put(key, externalLibrary);
   }

   public Map<String, Message> getMessages() {

      return messages;
   }

   public void setMessages(Map<String, Message> messages) {

      this.messages = messages;
   }

   public void addMessage(String key, Message message) {

      this.messages.put(key, message);
   }

   public ElementIF.HtmlScriptType getHtmlScriptType() {

      return htmlScriptType;
   }

   public void setHtmlScriptType(ElementIF.HtmlScriptType htmlScriptType) {

      this.htmlScriptType = htmlScriptType;
   }

   public Map<String, NodeMap> getHtmlScriptLibraries() {

      return htmlScriptLibraries;
   }

   public void setHtmlScriptLibraries(Map<String, NodeMap> htmlScriptLibraries) {

      this.htmlScriptLibraries = htmlScriptLibraries;
   }

   public void addHtmlScriptLibrary(String key, NodeMap htmlScriptLibrarie) {

      this.htmlScriptLibraries.put(key, htmlScriptLibrarie);
   }

   public Map<String, NodeMap> getCssLibraries() {

      return cssLibraries;
   }

   public void setCssLibraries(Map<String, NodeMap> cssLibraries) {

      this.cssLibraries = cssLibraries;
   }

   public void addCssLibrary(String key, NodeMap cssLibrarie) {

      this.cssLibraries.put(key, cssLibrarie);
   }

   public Map<String, Page> getPages() {

      return pages;
   }

   /**
    * toXMLString writes the pages file reference only while this map is non-null.
    */
   public void setPages(Map<String, Page> pages) {

      this.pages = pages;
   }

   public void addPage(String key, Page page) {

      this.pages.put(key, page);
   }

   public Map<String, SubSystem> getSubSystems() {

      return subSystems;
   }

   public void setSubSystems(Map<String, SubSystem> subSystems) {

      this.subSystems = subSystems;
   }

   public void addSubSystem(String key, SubSystem subSystem) {

      this.subSystems.put(key, subSystem);
   }

   /**
    * Returns the static map itself, shared by all instances, so it holds every pattern recorded by
    * any getSourcePattern call.
    */
   public Map<String, String> getSourcePatterns() {

      return sourcePatterns;
   }

   /**
    * Static so that getSourcePattern, itself static, can record patterns without an instance.
    */
   private static void addSourcePatterns(String key, String pattern) {

      sourcePatterns.put(key, pattern);
   }

   public BusinessPageItemAll getBusinessPageItemAll() {

      return businessPageItemAll;
   }

   /**
    * getBusinessPageItem reads and clears this object's item map, so replacing it before a load
    * changes which map gets filled.
    */
   public void setBusinessPageItemAll(BusinessPageItemAll businessPageItemAll) {

      this.businessPageItemAll = businessPageItemAll;
   }

   public Map<String, NodeMap> getTestPattern() {

      return testPattern;
   }

   public void setTestPattern(Map<String, NodeMap> testPattern) {

      this.testPattern = testPattern;
   }

   public void addSubSystem(String key, NodeMap testPattern) {

      this.testPattern.put(key, testPattern);
   }

   public AppFramework getFramework() {

      return framework;
   }

   public void setFramework(AppFramework framework) {

      this.framework = framework;
   }

   public AjaxFramework getAjaxFramework() {

      return ajaxFramework;
   }

   public void setAjaxFramework(AjaxFramework ajaxFramework) {

      this.ajaxFramework = ajaxFramework;
   }

   public Charset getXmlCharset() {

      return xmlCharset;
   }

   public void setXmlCharset(Charset xmlCharset) {

      this.xmlCharset = xmlCharset;
   }

   /**
    * 表示名で画面を取得する。<br/>
    * 
    * @param displayName
    *           表示名
    * @param sys
    *           システム
    * 
    * @return 画面
    */
   public static Page findPageByDisplayName(String displayName, System sys) {

      // A blank display name or a null system returns null without scanning.
      if (StringUtil.isNull(displayName) || sys == null) {
         return null;
      }
      Map<String, Page> pages = sys.getPages();
      // Pages are scanned in insertion order and the first display-name match wins, so duplicates
      // resolve to the earliest loaded page. equals is called on the argument, so pages without a
      // display name are skipped rather than failing.
      for (Page page : pages.values()) {
         if (displayName.equals(page.getDisplayName())) {
            return page;
         }
      }
      return null;
   }

}
