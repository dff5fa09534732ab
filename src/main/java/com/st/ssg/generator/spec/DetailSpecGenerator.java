/*
 * Builds the detailed design workbook for one page, using the same copy-template, fill and save
 * flow as the database spec but keyed by a page id. generator() first calls getPage(), which reads
 * the elements and stores the Page found for pageId. init(page) then derives the paths from the
 * system and page display names. Before output runs, InfoExtraction collects per-element summary
 * strings for the page and stores them in SSGContainer. parseXml() also registers the page under a
 * prefix named by the configuration root's "prefix" attribute. The page field and the path fields
 * carry state between these steps, so generator() must call them in this order.
 */
package com.st.ssg.generator.spec;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.core.ElementPropertyConstIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.XMLElementReader;
import com.st.ssg.element.io.DescriptorHelper;
import com.st.ssg.element.io.ElementIOConstIF;
import com.st.ssg.element.io.ElementIODescriptor;
import com.st.ssg.element.io.ElementIODescriptorIF;
import com.st.ssg.element.page.Page;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * 詳細設計書を生成するクラスです。
 * 
 */
public class DetailSpecGenerator implements DetailSpecGeneratorIF, ElementPropertyConstIF,
        ElementIOConstIF {

    /**
     * Class-wide logger, used only by main.
     */
    private static Logger logger = Logger.getLogger(DetailSpecGenerator.class);

    /** Helper */
    private DescriptorHelper helper = new DescriptorHelper();

    /** システム名 */
    private String systemDisplayName;

    /** テンプレートファイル（フルパス） */
    private String templateFullName;

    /** 仕様書ファイル（フルパス） */
    private String specDetailFullName;

    /** 仕様書テンプレートファイル（フルパス） */
    private String specDetailTemFullName;

    /** 仕様書バックアップ */
    private String backupPath;

    /** 仕様書設定情報定義ファイル */
    private String specDetailConfigFileFullName;

    /** Excel操作util */
    private ExcelUtil ew = new ExcelUtil();

    /** ページID */
    private String pageId;

    /** output descriptor */
    private ElementIODescriptorIF outPutDes;

    /**
     * Set through getPage()/setPage(). init(), the workbook error message and parseXml() all
     * dereference it, and generator() sets it first by calling getPage().
     */
    private Page page;

    /**
     * コンストラクタです。
     * 
     * @param pageId
     */
    public DetailSpecGenerator(String pageId) {
        // Only the id is stored; the elements are read and the page is looked up when generator()
        // runs.
        this.pageId = pageId;
    }

    /**
     * 仕様書を生成します
     * 
     * @throws SSGException
     */
    public void generator() throws SSGException {
        // 初期化
        init(getPage());
        // ファイル存在チェック
        if (!checkFile()) {
            // ファイル存在チェックに失敗する場合
            throw new SSGSpecException("specOutput.E0001", templateFullName);
        }
        // テンプレートファイルコピー
        copyTemplateFile();
        // ワークブック作成
        try {
            // The error message names the page by getName(), while the file names use
            // getDisplayName().
            ew.createWorkbook(specDetailTemFullName);
        } catch (Exception e) {
            // ワークブック作成に失敗する場合
            throw new SSGSpecException(e, "specOutput.E0003", page.getName(), e.getMessage());
        }
        // Helper初期化
        helper.addPrefix("base", page);
        // Here "base" is the page object, while "sys" and "sub" are looked up in the container by
        // the page id.
        helper.addPrefix("sys", SSGContainer.getSystem(pageId));
        helper.addPrefix("sub", SSGContainer.getSubSystem(pageId));

        // データ収集
        InfoExtraction infoExtraction = new InfoExtraction(page);
        // The collected map must be in SSGContainer before execOutput runs below.
        SSGContainer.setSpecInfoExtraction(infoExtraction.getInfo());
        // The workbook is attached after the prefixes; execOutput receives only this helper.
        helper.setWorkbook(ew.getWorkbook());

        // 設定情報定義ファイルを読み込む
        parseXml();
        // 出力を実行する
        outPutDes.execOutput(helper);
        // Excelファイル生成
        try {
            // Any failure while saving or closing is reported as excel.E0001 and skips the
            // deletion of the working copy.
            ew.createExcelFile(specDetailFullName);
            ew.close();
        } catch (Exception e) {
            throw new SSGSpecException(e, "excel.E0001", specDetailFullName, e.getMessage());
        }
        // テンプレートファイル削除
        SSGUtil.deleteFile(specDetailTemFullName);
    }

    /**
     * 初期化を行います。
     * 
     * @throws SSGElementException
     */
    private void init(Page page) throws SSGElementException {
        // The system is looked up by the page's own id, and its display name is kept in a field.
        com.st.ssg.element.system.System sys = SSGContainer.getSystem(page.getId());
        // システム名前を取得する
        systemDisplayName = sys.getDisplayName();
        // The system and page display names are the two format arguments for the spec file name.
        // In the backup name, the timestamp is appended directly to the page name with no
        // separator.
        String pageName = page.getDisplayName();

        // テンプレートファイル（フルパス）を設定
        this.templateFullName = Property.getSSGProperty("document.spec.template.directory")
                + Property.getSSGProperty("document.spec.detail.template.name");

        // 仕様書ファイル（フルパス）を設定
        this.specDetailFullName = Property.getSSGProperty("document.spec.directory")
                + Property.getSSGProperty("document.spec.detail.directory")
                + Property.getSSGProperty("document.spec.detail.name", systemDisplayName, pageName);

        // テンプレートファイルと同じディレクトリにコピー
        this.specDetailTemFullName = Property.getSSGProperty("document.spec.directory")
                + Property.getSSGProperty("document.spec.detail.directory")
                + Property.getSSGProperty("document.spec.detail.template.name");

        // 詳細設計書バックアップ
        this.backupPath = Property.getSSGProperty("document.spec.directory")
                + Property.getSSGProperty("document.spec.detail.directory")
                + Property.getSSGProperty("document.spec.detail.name", systemDisplayName, pageName
                        + (new SimpleDateFormat("yyyyMMddHHmmsssss")).format(new Date()));

        // 仕様書設定情報定義ファイルを取得
        this.specDetailConfigFileFullName = Property.getSSGProperty("project.directory")
                + Property.getSSGProperty("project.specio.template.directory")
                + Property.getSSGProperty("document.spec.detail.config.name");
    }

    /**
     * ファイルをチェックします
     * 
     * @return 存在する場合、true;存在しない場合、false
     * @throws SSGSpecException
     */
    private boolean checkFile() throws SSGSpecException {
        // ret is never reassigned, so true is returned unless an early return fires.
        boolean ret = true;
        // テンプレートファイル存在確認
        if (!SSGUtil.checkFileExist(templateFullName)) {
            // テンプレートファイルが存在しない場合
            return false;
        }

        // 仕様書ファイルが存在する場合
        if (SSGUtil.checkFileExist(specDetailFullName)) {
            // An existing design document is backed up before it is overwritten. An IOException is
            // reported as specOutput.E0002.
            try {
                // 仕様書ファイルをバックアップ
                SSGUtil.copyFile(specDetailFullName, backupPath);
            } catch (IOException e) {
                // 仕様書ファイルのバックアップ失敗場合
                throw new SSGSpecException(e, "specOutput.E0002", specDetailFullName,
                        e.getMessage());
            }
        } else {
            // 仕様書出力先
            String directory = specDetailFullName.substring(0, specDetailFullName.lastIndexOf("/"));
            // できあがった仕様書の出力先が存在しない場合
            if (!SSGUtil.checkDirectory(directory, true)) {
                // The parent directory is the text before the last "/" in the output path, so that
                // path must contain "/". A false result from checkDirectory makes generator()
                // report the template error E0001.
                return false;
            }
        }
        // Reached both after a backup and after a successful directory check.
        return ret;
    }

    /**
     * テンプレートファイルコピー
     * 
     * @throws SSGSpecException
     */
    private void copyTemplateFile() throws SSGSpecException {
        // テンプレートファイルコピーを行う
        try {
            // 1.テンプレートをコピー 2.コピーしたテンプレートを修正して、仕様書を生成する
            // 3.テンプレートファイルを削除する

            // テンプレートファイルコピー前にコピー先ファイルが存在するかどうかを判断
            if (SSGUtil.checkFileExist(specDetailTemFullName)) {
                // テンプレートファイル削除
                SSGUtil.deleteFile(specDetailTemFullName);
            }

            // Any stale working copy has already been removed. A false return or an IOException
            // both become specOutput.E0001 with the template path.
            if (!SSGUtil.copyFile(templateFullName, specDetailTemFullName)) {
                // コピー失敗の場合
                throw new SSGSpecException("specOutput.E0001", templateFullName);
            }

        } catch (IOException e) {
            // コピー失敗の場合
            throw new SSGSpecException(e, "specOutput.E0001", templateFullName);
        }
    }

    /**
     * 仕様書設定情報定義ファイルをParseします。
     * 
     * @throws SSGSpecException
     *             設定ファイル読み込み例外
     */
    public void parseXml() throws SSGSpecException {
        // All failures here, including the SSGException thrown below, are rewrapped by the outer
        // catch into one SSGSpecException that names the configuration path.
        try {
            Document doc;
            try {
                // Unlike the database generator, this path is built from the "project.directory"
                // property and a fixed configuration name, not from a caller argument.
                doc = XMLParse.createDocument(specDetailConfigFileFullName);
            } catch (DocumentException e) {
                // The trace is printed here and the error is reported again through the wrapping
                // exception.
                e.printStackTrace();
                throw new SSGException(e, "specRead.E0001");
            }
            // 根の要素名を取得
            Element element = doc.getRootElement();
            // 接頭辞を追加
            helper.addPrefix(element.attributeValue("prefix"), page);
            // The prefix from the root's "prefix" attribute is bound to the page in addition to
            // "base"; dom4j's attributeValue returns null when the attribute is absent. The root
            // then becomes the output descriptor that generator() runs.
            outPutDes = ElementIODescriptor.getInstance(element, null, null);
        } catch (Exception ex) {
            // 設定ファイルの読み込みエクセプションの場合
            throw new SSGSpecException(ex, "specRead.E0001", specDetailConfigFileFullName,
                    ex.getMessage());
        }
    }

    /**
     * メイン処理です。
     * 
     * @param args
     */
    public static void main(String[] args) {

        // 引数のチェック
        if (args.length != 2) {
            // Exactly two arguments, the page id and the operator, are required; otherwise usage
            // is logged and main returns.
            logger.error("Parameter is error!");
            logger.error("Usage:");
            logger.error("    DetailSpecGenerator <pageId> <operator>");
            logger.error("\n");
            logger.error("Parameter:");
            logger.error("    pageId    the ID of outputed page.");
            logger.error("    operator  the operator.");
            return;
        }

        try {
            logger.info("詳細設計書の生成が開始しました。");
            DetailSpecGenerator wp = new DetailSpecGenerator(args[0]);
            // The operator is stored under "author" in the shared container parameters before
            // generation starts.
            SSGContainer.getParameters().put("author", args[1]);
            wp.generator();
            logger.info("詳細設計が正しく生成しました。");
        } catch (SSGException se) {
            // Errors are only logged, so main returns normally even when generation fails.
            logger.error(se.getMessage(), se);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

    }

    /**
     * 現在画面の設定をします。
     * 
     * @return 現在画面
     * @throws SSGException
     */
    public Page getPage() throws SSGException {

        // 全ての要素を読み込む
        XMLElementReader te = new XMLElementReader();
        // Every call reads all elements again before the lookup.
        te.readElement();
        // The cast throws ClassCastException if the id belongs to an element that is not a Page.
        Page currentPage = (Page) SSGContainer.getElement(this.pageId);
        setPage(currentPage);
        // Returns the field just assigned through setPage, so the caller and the generator share
        // the same page.
        return page;
    }

    /**
     * @param page
     *            the page to set
     */
    public void setPage(Page page) {
        // Plain setter; nothing is validated or reloaded.
        this.page = page;
    }

}
