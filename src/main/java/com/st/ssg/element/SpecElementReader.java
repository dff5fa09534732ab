/*
 * Command-line tool that reads an Excel specification through an XML template descriptor into the
 * element model of one system, then writes all elements back out as XML. The constructor order
 * matters: setBaseElementId loads and checks the system, setTemplateFile parses the template into
 * a descriptor, and setSpecFile and setType only store values. read opens the workbook, exposes
 * the system to the descriptor as "base", runs the descriptor, drains the container's task queue,
 * sets the business-item update flag from the spec type, links page items to business items for
 * BASE specs, and writes XML.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.ElementPropertyConstIF;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.TaskIF;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.io.DescriptorHelper;
import com.st.ssg.element.io.ElementIODescriptor;
import com.st.ssg.element.io.ElementIODescriptorIF;
import com.st.ssg.element.page.BusinessPageItem;
import com.st.ssg.element.page.Page;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.PageItemBlock;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.element.system.System;

import java.util.Map;
import java.util.Queue;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.dom4j.Document;
import org.dom4j.DocumentException;

/**
 * excelの情報を読み込んで、SSG-elementデータを生成するツール。
 * 
 * 
 */
public final class SpecElementReader implements ElementPropertyConstIF, MessageIF, CoreConstIF {

    private static Logger logger = Logger.getLogger(SpecElementReader.class);

    // テンプレート設定ファイル
    private String templateFile;

    // 仕様書ファイル
    private String specFile;

    // 要素ID
    private String baseElementId;

    // element記述子
    private ElementIODescriptorIF des;

    // システム要素
    private ElementIF baseElement;

    /**
     * Spec type name, such as DETAIL, BASE or BUSINESSITEM; null when main gets three arguments.
     */
    private String type;

    /**
     * コンストラクタ
     * 
     * @param baseElementId
     *            システム
     * @param templateFile
     *            テンプレート設定ファイル
     * @param specFile
     *            仕様書
     * @param type
     *            タイプ
     * @throws SSGException
     */
    public SpecElementReader(String baseElementId, String templateFile,
            String specFile, String type) throws SSGException {
        // システム要素ID
        setBaseElementId(baseElementId);
        // テンプレート
        setTemplateFile(templateFile);
        // 仕様書
        setSpecFile(specFile);
        // タイプ
        setType(type);
    }

    /**
     * エクセル仕様書読み込みスタート
     * 
     * @param args
     *            パラメータ（テンプレート設定ファイル、仕様書）
     */
    public static void main(String[] args) {
        // 引数チェック
        if (args.length < 3 || args.length > 4) {
            // Accepts three or four arguments; the fourth, the spec type, is optional.
            logger.error("Parameter is error!");
            logger.error("Usage:");
            logger.error("    SpecElementReader <baseElement> <template> <path>" +
                    " [type]");
            logger.error("\n");
            logger.error("Parameter:");
            logger.error("    baseElement the base element id of the element to read.");
            logger.error("    template    the template setting file of the specification,");
            logger.error("                under the specio template directory.");
            logger.error("    path        the specification file, under the spec directory.");
            logger.error("    type        the spec's type: DETAIL, BASE or BUSINESSITEM.");
            return;
        }

        try {
            // 仕様書読込ツールのメイン処理
            String prefix = "詳細設計書";
            // The template file name only chooses which label the start and success log lines use.
            if ("SSGDBElementRead.xml".equals(args[1])) {
                prefix = "DB設計書";
            }

            logger.info(prefix + "の読込が開始しました。");

            SpecElementReader rp;
            if (args.length == 4) {
                rp = new SpecElementReader(args[0], args[1], args[2], args[3]);
            } else {
                rp = new SpecElementReader(args[0], args[1], args[2], null);
            }
            // Any failure, including a bad spec type, is logged here and the process carries on to
            // exit normally.
            rp.read();

            logger.info(prefix + "の読込が成功しました。");

        } catch (SSGException se) {
            logger.error(se.getMessage(), se);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 仕様書読み込み
     * 
     * @throws SSGException
     */
    public void read() throws SSGException {

        // excel読込
        ExcelUtil reader = new ExcelUtil(getSpecFile());
        HSSFWorkbook workbook = reader.getWorkbook();
        // 仕様書helper生成
        DescriptorHelper helper = new DescriptorHelper();
        // The helper carries the workbook and the prefixed elements that the descriptor's
        // execInput reads from.
        helper.setWorkbook(workbook);
        // システム要素パラメータ設定
        ElementIF baseElement = getBaseElement();
        // Makes the loaded system reachable under the prefix "base" while the template is applied.
        helper.addPrefix("base", baseElement);
        // 仕様書helper実行
        getDes().execInput(helper);

        // タスク処理
        Queue<TaskIF> taskList = SSGContainer.getTaskList();
        TaskIF task = null;
        // Runs tasks queued during execInput, including tasks queued by other tasks, until the
        // queue is empty, before the system is used below.
        while (true) {
            task = taskList.poll();
            if (task == null) {
                break;
            }
            task.handler(null);
        }

        // システム
        System sys = SSGContainer.getSystem(baseElementId);

        // 業務項目フラグの設定
        boolean businessItemFlg = false;
        String strSpecType = getType();
        SpecType specType = null;
        if (StringUtil.isNotNull(strSpecType)) {
            // Trimmed and upper-cased, so " base " maps to BASE; a name with no matching constant
            // makes valueOf throw IllegalArgumentException.
            specType = SpecType.valueOf(strSpecType.trim().toUpperCase());
            if(specType !=null && specType == SpecType.BUSINESSITEM){
                businessItemFlg = true;
            }
        }
        // True only for BUSINESSITEM; any other type, or none, resets the flag to false.
        sys.getBusinessPageItemAll().setUpdateFlg(businessItemFlg);

        // 「詳細設計書」の場合
        if (specType !=null && specType == SpecType.BASE) {
            // Only a BASE spec links page items to business items; other types leave those links
            // as they are.
            this.setPageItemByBusinessItem();
        }

        // xmlに内容出力
        XMLElementWriter writer = new XMLElementWriter();
        writer.setOutPath(SSGUtil.getProjectBasePath()
                + Property.getSSGProperty("project.element.directory"));
        // xmlファイル生成
        writer.writeXML();
    }

    /**
     * 画面項目に業務項目を設定する
     * 
     * @throws SSGElementException
     */
    private void setPageItemByBusinessItem() throws SSGElementException {
        System sys = SSGContainer.getSystem(baseElementId);

        Map<String, Page> pages = sys.getPages();

        // Walks every page item of every block, view page and page of the system.
        for (Page page : pages.values()) {
            Map<String, ViewPage> viewPages = page.getViewPages();

            for (ViewPage viewPage : viewPages.values()) {
                Map<String, PageItemBlock> pageItemBlocks = viewPage.getPageItemBlocks();

                for (PageItemBlock pageItemBlock : pageItemBlocks.values()) {
                    Map<String, PageItem> pageItems = pageItemBlock.getPageItems();

                    // 配置処理
                    arrangePageItem(pageItems);
                }
            }
        }
    }

    /**
     * 配置処理
     * 
     * @param pageItems
     * @throws SSGElementException
     */
    private void arrangePageItem(Map<String, PageItem> pageItems)
            throws SSGElementException {
        BusinessPageItem bpi = null;

        // Looks up by the item's name first and falls back to its display name.
        for (PageItem item : pageItems.values()) {
            bpi = getBusinessPageItemByName(item.getName());
            if(bpi== null){
                bpi = getBusinessPageItemByName(item.getDisplayName());
            }
            
            // An item with no match keeps whatever business item it already had.
            if (bpi != null) {
                item.setBusinessItem(bpi);
            }
        }
    }

    /**
     * 本体項目取得
     * 
     * @param name
     * @return
     * @throws SSGElementException
     */
    private BusinessPageItem getBusinessPageItemByName(String name) throws SSGElementException {
        BusinessPageItem ret = null;

        // A null or empty name returns null, so an item lacking both name and display name is
        // skipped.
        if (StringUtil.isNull(name)) {
            return ret;
        }

        System sys = SSGContainer.getSystem(baseElementId);
        Map<String, BusinessPageItem> bpis = sys.getBusinessPageItemAll().getBusinessPageItems();
        for (BusinessPageItem bpi : bpis.values()) {
            // Either field may match; the first match in the map's iteration order wins.
            if (name.equals(bpi.getName()) || name.equals(bpi.getDisplayName())) {
                ret = bpi;
                break;
            }
        }

        return ret;
    }

    /**
     * getter method.
     * 
     * @return templateFile
     */
    public String getTemplateFile() {
        return templateFile;
    }

    /**
     * setter method.
     * 
     * @param templateFile
     *            the templateFile to set
     * @throws SSGException
     */
    public void setTemplateFile(String templateFile) throws SSGException {
        // Path is the project base path, then the "project.specio.template.directory" property,
        // then the given file name.
        this.templateFile = SSGUtil.getProjectBasePath()
                + Property.getSSGProperty("project.specio.template.directory")
                + templateFile;

        Document doc;
        try {
            doc = XMLParse.createDocument(getTemplateFile());
        }
        catch (DocumentException e) {
            // A template that fails to parse stops construction with specRead.E0001.
            e.printStackTrace();
            throw new SSGException(e, "specRead.E0001");
        }
        org.dom4j.Element element = doc.getRootElement();
        // The descriptor is built from the template's root element and drives what execInput reads
        // from the workbook.
        setDes(ElementIODescriptor.getInstance(element, null, null));
    }

    /**
     * getter method.
     * 
     * @return specFile
     */
    public String getSpecFile() {
        return specFile;
    }

    /**
     * setter method.
     * 
     * @param specFile
     *            the specFile to set
     */
    public void setSpecFile(String specFile) {
        // Resolved against the spec base path, so main's path argument is relative to it.
        this.specFile = SSGUtil.getSpecBasePath() + specFile;
    }

    /**
     * @return baseElementId
     */
    public String getBaseElementId() {
        return baseElementId;
    }

    /**
     * @param baseElementId the baseElementId to set
     * @throws SSGException 
     */
    public void setBaseElementId(String baseElementId) throws SSGException {
        this.baseElementId = baseElementId;

        // If the system is not yet in the container, all elements are read from XML and the lookup
        // is retried once.
        baseElement = SSGContainer.getElement(baseElementId);
        // システムが存在いない場合、システム要素リードする。
        if (baseElement == null) {
            XMLElementReader xmlReader = new XMLElementReader();
            xmlReader.readElement();
        }
        baseElement = SSGContainer.getElement(baseElementId);

        // Still missing after the reload means the id names no known element, so the reader cannot
        // be built.
        if (baseElement == null) {
            throw new SSGException("specRead.E0002");
        }
    }

    /**
     * getter method.
     * 
     * @return des
     */
    protected ElementIODescriptorIF getDes() {
        return des;
    }

    /**
     * setter method.
     * 
     * @param des
     *            the des to set
     */
    protected void setDes(ElementIODescriptorIF des) {
        this.des = des;
    }

    /**
     * getter method.
     * 
     * @return baseElement
     */
    protected ElementIF getBaseElement() {
        return baseElement;
    }

    /**
     * setter method.
     * 
     * @param baseElement
     *            the baseElement to set
     */
    protected void setBaseElement(ElementIF baseElement) {
        this.baseElement = baseElement;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }
}
