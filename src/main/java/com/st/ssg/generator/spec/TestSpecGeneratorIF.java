/*
 * Holds the same constant names and values as DetailSpecGeneratorIF, key by key: sheet keys, spec
 * key prefixes and the "sys"/"sub" prefixes. A class that implemented both interfaces would get a
 * compile error for an ambiguous simple-name reference to any of these fields, so such a class
 * would have to qualify each use with the interface name.
 */
package com.st.ssg.generator.spec;

/**
 * テスト仕様書生成InterFaceクラス
 * 
 */
public interface TestSpecGeneratorIF {
    /** 表紙シート名 */
    public static final String C_SPEC_DETAIL_TITLE_SHEET_NAME = "spec.detail.sheet.title";

    /** 履歴シート名 */
    public static final String C_SPEC_DETAIL_HISTORY_SHEET_NAME = "spec.detail.sheet.history";

    /** 概要シート名 */
    public static final String C_SPEC_DETAIL_OUTLINE_SHEET_NAME = "spec.detail.sheet.outline";

    /** イメージシート名 */
    public static final String C_SPEC_DETAIL_IMAGE_SHEET_NAME = "spec.detail.sheet.image";

    /** 項目シート名 */
    public static final String C_SPEC_DETAIL_ITEM_SHEET_NAME = "spec.detail.sheet.item";

    /** 画面チェックシート名 */
    public static final String C_SPEC_DETAIL_CHECK_SHEET_NAME = "spec.detail.sheet.check";

    /** 画面遷移シート名 */
    public static final String C_SPEC_DETAIL_EVENT_SHEET_NAME = "spec.detail.sheet.event";

    /** DBアクセスシート名 */
    public static final String C_SPEC_DETAIL_DB_SHEET_NAME = "spec.detail.sheet.db";

    /** その他シート名 */
    public static final String C_SPEC_DETAIL_OTHER_SHEET_NAME = "spec.detail.sheet.other";

    /** 処理フローシート名 */
    public static final String C_SPEC_DETAIL_FLOW_SHEET_NAME = "spec.detail.sheet.flow";

    /**
     * 詳細設計関連定数
     */
    public static final String C_KEY_PREFIX_SPEC_DETAIL = "spec.detail";

    /**
     * Prefix for database spec keys; the value is the same as in DetailSpecGeneratorIF.
     */
    public static final String C_KEY_PREFIX_SPEC_DB = "spec.db";

    /**
     * Prefix for test spec keys.
     */
    public static final String C_KEY_PREFIX_SPEC_TEST = "spec.test";

    /** 接頭辞 */
    public static final String C_KEY_PREFIX_SYSTEM = "sys";

    /**
     * Same "sub" text as the subsystem prefix used in DetailSpecGenerator.
     */
    public static final String C_KEY_PREFIX_SUBSYSTEM = "sub";

    /**
     * Declaring toString adds no requirement, since every class inherits it from Object.
     */
    public String toString();

}
