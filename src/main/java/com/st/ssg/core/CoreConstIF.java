package com.st.ssg.core;

import com.st.ssg.com.util.ConstIF;

/**
 * コアコンスト
 */
public interface CoreConstIF extends ConstIF {

    /**
     * モード
     */
    public static enum MODE {
        /** チーム */
        TEAM,
        /** 単独 */
        SINGLE
    }

    /**
     * モジュール種別
     */
    public static enum ModulePattern {
        /** マスタ */
        MASTER,
        /** 表示 */
        DISPLAY,
        /** 標準 */
        STANDARD
    }

    /** モジュール種別 OUT_TAG */
    public static enum OutputTag {
        /** モジュール種別 CLASS */
        CLASS,
        /** モジュール種別 項目集合 */
        COLLECTION,
        /** モジュール種別 LOOP */
        LOOP,
        /** モジュール種別 SHEET */
        SHEET,
        /** モジュール種別 CELL */
        CELL;
    }

    /**
     * ソースタイプ
     */
    public static enum SourceType {
        /** ソースタイプ SOURCE */
        SOURCE,
        /** ソースタイプ CONFIG */
        CONFIG,
        /** ページタイプ PAGE */
        PAGE;
    }

    /**
     * 制約
     */
    public static enum Conditions {
        /** 制約 UNIQUE */
        UNIQUE,
        /** 制約 BOOLEAN */
        BOOLEAN;
    }

    /**
     * メソッド種別
     */
    public static enum MethodType {
        /** メソッド種別：CHKDATE */
        CHKDATE,
        /** メソッド種別：CHKJPCALENDAR */
        CHKJPCALENDAR,
        /** メソッド種別：CHKTEXT */
        CHKTEXT,
        /** メソッド種別：CHKCHAR */
        CHKCHAR,
        /** メソッド種別：CHKCOMPARE */
        CHKCOMPARE,
        /** メソッド種別：CHKTELLNUMBER */
        CHKTELLNUMBER,
        /** メソッド種別：CHKMAILADDRESS */
        CHKMAILADDRESS,
        /** メソッド種別：CHKBLANK */
        CHKBLANK,
        /** メソッド種別：CHKHALFNUMERIC */
        CHKHALFNUMERIC;
    }

    /**
     * 詳細設計種別
     */
    public static enum SpecType {
        /** 設計種別 詳細 */
        DETAIL,
        /** 設計種別 基本 */
        BASE,
        /** 設計種別 業務機能 */
        BUSINESSITEM;
    }

    // 定数項目集合：定数項目
    /** 定数 プロジェクトフォルダ PROJECT_DIRECTORY */
    String C_PROJECT_DIRECTORY = "project.directory";
    /** 定数 プロジェクトフォルダ PROJECT_ELEMENT_DIRECTORY */
    String C_PROJECT_ELEMENT_DIRECTORY = "project.element.directory";
    /** 定数 プロジェクトフォルダ PROJECT_ELEMENT_SYSTEM_DIRECTORY */
    String C_PROJECT_ELEMENT_SYSTEM_DIRECTORY = "project.element.system.directory";
    /** 定数 パスパターンファイル PROJECT_ELEMENT_SYSTEM_SOURCE_PATTERN_FILENAME */
    String C_PROJECT_ELEMENT_SYSTEM_SOURCE_PATTERN_FILENAME
                                      = "project.element.system.source.pattern.filename";
    /** 定数 テンプレートフォルダ TEMPLATE_DIRECTORY */
    String C_PROJECT_TEMPLATE_DIRECTORY = "project.template.directory";
    /** 定数 システム構成生成フォルダ GENERATOR_SOURCE_DIRECTORY */
    String C_PROJECT_GENERATOR_SOURCE_DIRECTORY = "project.generator.source.directory";
    /** 定数 システム生成WEBAPPフォルダ GENERATOR_SOURCE_WEBAPP_DIRECTORY */
    String C_PROJECT_GENERATOR_SOURCE_WEBAPP_DIRECTORY
                = "project.generator.source.webapp.directory";
    /** 定数 システム生成CONFIGフォルダ GENERATOR_SOURCE_CONFIG_DIRECTORY */
    String C_PROJECT_GENERATOR_SOURCE_CONFIG_DIRECTORY
                = "project.generator.source.config.directory";
    /** 定数 共通メソッドCONFIGフォルダ PROJECT_COMMON_METHOD_CONFIG_DIRECTORY */
    String C_PROJECT_COMMON_METHOD_CONFIG_DIRECTORY = "project.common.method.config.directory";
    /** 定数 メッセージソースCONFIG／TEMPLATEフォルダ PROJECT_MESSAGE_CONFIG_DIRECTORY */
    String C_PROJECT_MESSAGE_CONFIG_DIRECTORY = "project.message.config.directory";
    /**
     * 定数 データベースキーワード用フォルダ
     *      PROJECT_DATABASE_KEYWORD_SOURCE_DIRECTORY
     */
    String C_PROJECT_DATABASE_KEYWORD_SOURCE_DIRECTORY
                = "project.database.keyword.source.directory";
    /** 定数 処理エラー時のバックアップフォルダ PROJECT_GENERATOR_SOURCE_BACKUP_DIRECTORY */
    String C_PROJECT_GENERATOR_SOURCE_BACKUP_DIRECTORY
                = "project.generator.source.backup.directory";
    /** 定数 設計書テンプレート PROJECT_SPECIO_TEMPLATE_DIRECTORY */
    String C_PROJECT_SPECIO_TEMPLATE_DIRECTORY
                = "project.specio.template.directory";
    /** 定数 設計書フォルダ SPEC_DIRECTORY */
    String C_DOCUMENT_SPEC_DIRECTORY = "document.spec.directory";
    /** 定数 設計書テンプレートフォルダ DOCUMENT_SPEC_TEMPLATE_DIRECTORY */
    String C_DOCUMENT_SPEC_TEMPLATE_DIRECTORY = "document.spec.template.directory";
    /**
     * 定数 説明書テンプレートファイル
     *      DOUCMENT_SPEC_DETAIL_TEMPLATE_NAME
     */
    String C_DOUCMENT_SPEC_DETAIL_TEMPLATE_NAME
                = "document.spec.detail.template.name";
    /**
     * 定数 ページ項目設計フォルダ
     *      DOCUMENT_SPEC_DETAIL_DIRECTORY
     */
    String C_DOCUMENT_SPEC_DETAIL_DIRECTORY = "document.spec.detail.directory";
    /**
     * 定数 ページ項目説明書ファイル
     *      DOCUMENT_SPEC_DETAIL_NAME
     */
    String C_DOCUMENT_SPEC_DETAIL_NAME = "document.spec.detail.name";
    /**
     * 定数 ページ項目説明書の属性定数ファイル
     *      DOCUMENT_SPEC_DETAIL_CONFIG_NAME
     */
    String C_DOCUMENT_SPEC_DETAIL_CONFIG_NAME = "document.spec.detail.config.name";
    /**
     * 定数 テスト仕様書の属性定数ファイル
     *      DOCUMENT_SPEC_TEST_CONFIG_NAME
     */
    String C_DOCUMENT_SPEC_TEST_CONFIG_NAME = "document.spec.test.config.name";
    /**
     * 定数 テスト仕様書フォルダ
     *      DOCUMENT_SPEC_TEST_DIRECTORY
     */
    String C_DOCUMENT_SPEC_TEST_DIRECTORY = "document.spec.test.directory";
    /**
     * 定数 テスト仕様書テンプレートファイル
     *      DOCUMENT_SPEC_TEST_TEMPLATE_NAME
     */
    String C_DOCUMENT_SPEC_TEST_TEMPLATE_NAME = "document.spec.test.template.name";
    /**
     * 定数 テスト仕様書ファイル
     *      DOCUMENT_SPEC_TEST_NAME
     */
    String C_DOCUMENT_SPEC_TEST_NAME = "document.spec.test.name";
    /** 定数 DB設計書フォルダ DOCUMENT_SPEC_DB_DIRECTORY */
    String C_DOCUMENT_SPEC_DB_DIRECTORY = "document.spec.db.directory";
    /** 定数 DB設計書ファイル DOCUMENT_SPEC_DB_NAME */
    String C_DOCUMENT_SPEC_DB_NAME = "document.spec.db.name";
    /** 定数 DB設計書テンプレート DOCUMENT_SPEC_DB_TEMPLATE_NAME */
    String C_DOCUMENT_SPEC_DB_TEMPLATE_NAME
                = "document.spec.db.template.name";
    /** 定数 画面要求定義テンプレート REQUIRE_TEMPLATE */
    String C_DOCUMENT_RETUIRE_TEMPLATE
                = "document.require.template";
    /** 定数 プロジェクトシステムフォルダ C_ELEMENT_SYSTEM_DIRECTORY */
    String C_ELEMENT_SYSTEM_DIRECTORY
                = "element.system.directory";
    /** 定数 画面フォルダ ELEMENT_PAGE_DIRECTORY */
    String C_ELEMENT_PAGE_DIRECTORY = "element.page.directory";
    /** 定数 DBフォルダ C_ELEMENT_DB_DIRECTORY */
    String C_ELEMENT_DB_DIRECTORY
                = "element.db.directory";
    /**
     * 定数 テストファイルフォルダ
     *      C_ELEMENT_TEST_DIRECTORY
     */
    String C_ELEMENT_TEST_DIRECTORY
                = "element.test.directory";
    /**
     * 定数 モジュールテンプレートフォルダ
     *      C_PROJECT_MODULE_TEMPLATE_DIRECTORY
     */
    String C_PROJECT_MODULE_TEMPLATE_DIRECTORY
                = "project.module.template.directory";
    /**
     * 定数 モジュールテンプレートフォルダ集合
     *      C_PROJECT_MODULE_TEMPLATES_DIRECTORY
     */
    String C_PROJECT_MODULE_TEMPLATES_DIRECTORY = "project.module.templates.directioy";

    /** 定数 UTF-8 */
    String C_UTF8 = "utf-8";

    /** 定数 XMLNODE項目 <> */
    String C_XMLNODE = "<>";

    /** 定数 CDATA開始 */
    String C_CDATE_S = "<![CDATA[";

    /** 定数 CDATA終了 */
    String C_CDATE_E = "]]>";
}
