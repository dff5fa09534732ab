/*
 * Builds a database specification workbook for one system element from an Excel template and an
 * XML output configuration. generator() runs the steps in a fixed order. init() reads the elements
 * and resolves the template, output, working-copy and backup paths from properties. checkFile()
 * confirms the template exists and either backs up the old spec or prepares its directory.
 * copyTemplateFile() makes a working copy, which is opened as the workbook and attached to a
 * DescriptorHelper. parseXml() builds the output descriptor that writes through that helper, and
 * then the workbook is saved and the working copy deleted. Each step depends on fields set by the
 * one before it.
 */
package com.st.ssg.generator.spec;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.core.ElementPropertyConstIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.XMLElementReader;
import com.st.ssg.element.io.DescriptorHelper;
import com.st.ssg.element.io.ElementIOConstIF;
import com.st.ssg.element.io.ElementIODescriptor;
import com.st.ssg.element.io.ElementIODescriptorIF;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * DB仕様書生成クラスです。
 * 
 */
public class DBSpecGenerator implements DetailSpecGeneratorIF, ElementPropertyConstIF,
        ElementIOConstIF {
    /**
     * Class-wide logger, used only by main for usage, progress and failure messages.
     */
    private static Logger logger = Logger.getLogger(DBSpecGenerator.class);

    /** Helper */
    private DescriptorHelper helper = new DescriptorHelper();

    /**
     * テンプレートファイル（フルパス）
     */
    private String templateFullName;

    /**
     * 仕様書ファイル（フルパス）
     */
    private String dbSpecFullName;

    /**
     * 仕様書テンプレートファイル（フルパス）
     */
    private String dbSpecTemFullName;

    /** 仕様書バックアップ */
    private String backupPath;

    /**
     * DB仕様書設定情報定義ファイル。
     */
    private String dbSpecConfigFile;

    /** Excel操作util */
    private ExcelUtil ew = new ExcelUtil();

    /** システム要素ID */
    private String baseElementId;

    /** output descriptor for database */
    private ElementIODescriptorIF outPutDes;

    /**
     * DB仕様書生成のコンストラクタ
     * 
     * @param baseElement
     *            システム要素ID
     * @param dbSpecConfigFile
     *            DB仕様書設定情報定義ファイルID。
     */
    public DBSpecGenerator(String baseElement, String dbSpecConfigFile) {
        // Only the configuration path can be resolved here; the other paths need the system's
        // display name, which init() looks up after the elements have been read.
        this.baseElementId = baseElement;
        // The configuration file name is relative to the project base path plus the
        // "project.specio.template.directory" property.
        this.dbSpecConfigFile = SSGUtil.getProjectBasePath()
                + Property.getSSGProperty("project.specio.template.directory") + dbSpecConfigFile;
    }

    /**
     * 仕様書を生成します
     * 
     * @throws SSGException
     *             ElementException
     */
    public void generator() throws SSGException {

        // 初期化
        init();

        // ファイル存在チェック
        if (!checkFile()) {
            // ファイル存在チェックに失敗する場
            throw new SSGSpecException("specOutput.E0001", templateFullName);
        }

        // テンプレートファイルコピー
        copyTemplateFile();

        // ワークブック作成
        try {
            // The workbook is opened from the working copy rather than the template, so the
            // template itself is never modified.
            ew.createWorkbook(dbSpecTemFullName);
        } catch (Exception e) {
            // ワークブック作成に失敗する場合
            throw new SSGSpecException(e, "specOutput.E0003", baseElementId, e.getMessage());
        }

        // Helper初期化
        helper.addPrefix("sys", SSGContainer.getSystem(baseElementId));
        // The "sys" and "base" prefixes are bound to the system of baseElementId and to that
        // element itself, on the helper that is later passed to execOutput.
        helper.addPrefix("base", SSGContainer.getElement(baseElementId));
        // execOutput receives only the helper, so the workbook has to be set on it before output
        // runs.
        helper.setWorkbook(ew.getWorkbook());

        // parse config file
        parseXml();
        // execute output operation
        outPutDes.execOutput(helper);

        // Excelファイル生成
        try {
            // Any failure while saving or closing is reported as excel.E0001 with the output path;
            // in that case the deleteFile call below is skipped, so the working copy stays on
            // disk.
            ew.createExcelFile(dbSpecFullName);
            ew.close();
        } catch (Exception e) {
            throw new SSGSpecException(e, "excel.E0001", dbSpecFullName, e.getMessage());
        }

        // テンプレートファイル削除
        SSGUtil.deleteFile(dbSpecTemFullName);
    }

    /**
     * 初期化を行います。
     * 
     * @throws SSGException
     *             要素例外
     */
    private void init() throws SSGException {
        // 全ての要素を読み込む
        XMLElementReader te = new XMLElementReader();
        // The elements must be read first, or the SSGContainer lookups here and in generator()
        // cannot resolve baseElementId.
        te.readElement();

        // The fully qualified name is needed because the simple name System would refer to
        // java.lang.System.
        com.st.ssg.element.system.System sys = SSGContainer.getSystem(baseElementId);
        // The display name is passed as the format argument for the spec file name. The backup
        // name uses the same argument with "_" and a timestamp appended, so each run's backup gets
        // its own name.
        String systemDisplayName = sys.getDisplayName();
        // テンプレートファイル（フルパス）を設定
        this.templateFullName = Property.getSSGProperty("document.spec.template.directory")
                + Property.getSSGProperty("document.spec.db.template.name");
        // 仕様書ファイル（フルパス）を設定
        this.dbSpecFullName = Property.getSSGProperty("document.spec.directory")
                + Property.getSSGProperty("document.spec.db.directory")
                + Property.getSSGProperty("document.spec.db.name", systemDisplayName);

        // テンプレートファイルと同じディレクトリにコピー
        this.dbSpecTemFullName = Property.getSSGProperty("document.spec.directory")
                + Property.getSSGProperty("document.spec.db.directory")
                + Property.getSSGProperty("document.spec.db.template.name");

        // 仕様書バックアップ
        this.backupPath = Property.getSSGProperty("document.spec.directory")
                + Property.getSSGProperty("document.spec.db.directory")
                + Property.getSSGProperty("document.spec.db.name", systemDisplayName
                        + "_" + (new SimpleDateFormat("yyyyMMddHHmmsssss")).format(new Date()));
    }

    /**
     * ファイルをチェックします
     * 
     * @return Check Result
     * @throws SSGSpecException
     *             ExcelException
     */
    private boolean checkFile() throws SSGSpecException {
        // ret is never changed, so the method returns true whenever neither early return fires.
        boolean ret = true;

        // テンプレートファイル存在確認
        if (!SSGUtil.checkFileExist(templateFullName)) {
            // テンプレートファイルが存在しない場合
            return false;
        }

        // 仕様書ファイルが存在する場合
        if (SSGUtil.checkFileExist(dbSpecFullName)) {
            // An existing spec is copied to backupPath before it is overwritten. An IOException
            // stops generation with specOutput.E0002.
            try {
                // 仕様書ファイルをバックアップ
                SSGUtil.copyFile(dbSpecFullName, backupPath);
            } catch (IOException e) {
                // 仕様書ファイルのバックアップ失敗場合
                throw new SSGSpecException(e, "specOutput.E0002", dbSpecFullName, e.getMessage());
            }
        } else {
            // 仕様書出力先
            String directory = dbSpecFullName.substring(0, dbSpecFullName.lastIndexOf("/"));
            // できあがった仕様書の出力先が存在しない場合
            if (!SSGUtil.checkDirectory(directory, true)) {
                // For a new spec, the directory is the path text before the last "/", so the path
                // must contain "/". For example, "out/db/S.xls" gives "out/db". A false result
                // from checkDirectory makes generator() report the template error E0001.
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
     *             ファイルコピー異常
     */
    private void copyTemplateFile() throws SSGSpecException {
        // テンプレートファイルコピーを行う
        try {
            // 1.テンプレートをコピー 2.コピーしたテンプレートを修正して、仕様書を生成する
            // 3.テンプレートファイルを削除する

            // テンプレートファイルコピー前にコピー先ファイルが存在するかどうかを判断
            if (SSGUtil.checkFileExist(dbSpecTemFullName)) {
                // テンプレートファイル削除
                SSGUtil.deleteFile(dbSpecTemFullName);
            }

            // A stale working copy was deleted just above. Both a false return and an IOException
            // from the copy are reported as specOutput.E0001 with the template path.
            if (!SSGUtil.copyFile(templateFullName, dbSpecTemFullName)) {
                // コピー失敗の場合
                throw new SSGSpecException("specOutput.E0001", templateFullName);
            }
        } catch (IOException e) {
            // コピー失敗の場合
            throw new SSGSpecException(e, "specOutput.E0001", templateFullName);
        }
    }

    /**
     * parse configure file for specification
     * 
     * @throws SSGSpecException
     *             exception happen while parsing configure file
     */
    public void parseXml() throws SSGSpecException {
        // Every failure in this block, including the SSGException thrown below, is caught by the
        // outer catch and rewrapped, so callers only ever see an SSGSpecException that names the
        // configuration file.
        try {
            Document doc;
            try {
                doc = XMLParse.createDocument(dbSpecConfigFile);
            } catch (DocumentException e) {
                // The trace is printed here and the error is then thrown again, so it is printed
                // once here and reported again through the wrapping exception.
                e.printStackTrace();
                throw new SSGException(e, "specRead.E0001");
            }

            // 根の要素名を取得
            Element element = doc.getRootElement();
            // The root element becomes the top-level output descriptor. outPutDes must be set here
            // before generator() calls execOutput.
            outPutDes = ElementIODescriptor.getInstance(element, null, null);
        } catch (Exception ex) {
            // 設定ファイルの読み込みエクセプションの場合
            throw new SSGSpecException(ex, "specRead.E0001", dbSpecConfigFile, ex.getMessage());
        }
    }

    /**
     * メイン処理です。
     * 
     * @param args
     */
    public static void main(String[] args) {

        // 引数のチェック
        if (args.length != 3) {
            // Exactly three arguments are required; with any other count, usage is logged and
            // nothing is generated.
            logger.error("Parameter is error!");
            logger.error("Usage:");
            logger.error("    DBSpecGenerator <baseElement> <template> <operator>");
            logger.error("\n");
            logger.error("Parameter:");
            logger.error("    baseElement the base element id of the element to read.");
            logger.error("    template    the template setting file of the specification.");
            logger.error("    operator    the operator.");
            return;
        }

        try {
            logger.info("DB仕様書の生成が開始しました。");
            // args[1] is the configuration file name, not a full path; the constructor prefixes
            // it.
            DBSpecGenerator wp = new DBSpecGenerator(args[0], args[1]);
            // The operator is stored under "author" in the shared container parameters before
            // generation starts.
            SSGContainer.getParameters().put("author", args[2]);
            wp.generator();
            logger.info("DB仕様書が正しく生成しました。");
        } catch (SSGException se) {
            // Failures are logged and not rethrown, so main returns normally whether or not the
            // spec was written.
            logger.error(se.getMessage(), se);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

    }

}
