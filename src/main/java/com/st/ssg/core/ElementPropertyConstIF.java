package com.st.ssg.core;

import com.st.ssg.com.util.ConstIF;

/**
 * 画面情報分析用の定数
 */
public interface ElementPropertyConstIF extends ConstIF {


    // 定数項目集合：定数項目
    /** 定数 インデックスシート名 C_INDEX_SHEET */
    String C_INDEX_SHEET = "index.sheet";

    /**
     * 定数 画面基本情報：画面名
     *      C_PAGE_NAME
     */
    String C_PAGE_NAME = "page.name";

    /**
     * 定数 画面基本情報：システム名
     *      C_SYSTEM_NAME
     */
    String C_SYSTEM_NAME = "system.name";

    /**
     * 定数 画面基本情報：サブシステム名
     *      C_SUBSYSTEM_NAME
     */
    String C_SUBSYSTEM_NAME = "subsystem.name";

    /**
     * 定数 画面基本情報：画面基本シート名
     *      C_PAGE_SHEET
     */
    String C_PAGE_SHEET = "page.sheet";

    /**
     * 定数 画面基本情報：ページ表示名
     *      C_DISPLAY_NAME
     */
    String C_DISPLAY_NAME = "page.display-name";

    /**
     * 定数 画面基本情報：ページ説明
     *      C_DESCRIPTION
     */
    String C_DESCRIPTION = "page.description";

    /**
     * 定数 画面基本情報：ベースパッケージ
     *      C_BASE_PACKAGE
     */
    String C_BASE_PACKAGE = "page.base-package";

    /**
     * 定数 画面集計：画面集計シート
     *      C_VIEW_PAGES_SHEET
     */
    String C_VIEW_PAGES_SHEET = "view-pages.sheet";

    /**
     * 定数 画面集計：画面説明
     *      C_VIEW_PAGES_DESCRIPTION
     */
    String C_VIEW_PAGES_DESCRIPTION = "view-page.description";

    /**
     * 定数 画面集計：フレームID
     *      C_VIEW_PAGE_FRAME_ID
     */
    String C_VIEW_PAGE_FRAME_ID = "view-page.frame-id";

    /**
     * 定数 画面集計：ページ名
     *      C_VIEW_PAGE_NAME
     */
    String C_VIEW_PAGE_NAME = "view-page.name";

    /**
     * 定数 画面集計：ファイル名
     *      C_VIEW_PAGE_FILE_NAME
     */
    String C_VIEW_PAGE_FILE_NAME = "view-page.file-name";

    /**
     * 定数 画面集計：タイプ
     *      C_VIEW_PAGE_FILE_TYPE
     */
    String C_VIEW_PAGE_FILE_TYPE = "view-page.file-type";

    /**
     * 定数 画面項目集計：画面項目集計シート
     *      C_PAGE_ITEMS_SHEET
     */
    String C_PAGE_ITEMS_SHEET = "page-items.sheet";

    /**
     * 定数 画面項目集計：ページ項目集計
     *      C_PAGE_ITEMS_PAGES
     */
    String C_PAGE_ITEMS_PAGES = "page-items.pages";

    /**
     * 定数 画面項目集計：ページ項目
     *      C_PAGE_ITEMS_PAGE
     */
    String C_PAGE_ITEMS_PAGE = "page-items.page";

    /**
     * 定数 画面項目集計：ページID
     *      C_PAGE_ITEMS_PAGE_ID
     */
    String C_PAGE_ITEMS_PAGE_ID = "page-items.page-id";

    /**
     * 定数 画面項目集計：BeanID
     *      C_PAGE_ITEMS_PAGE_BEAN_ID
     */
    String C_PAGE_ITEMS_PAGE_BEAN_ID = "page-items.page-bean-id";

    /**
     * 定数 画面項目集計：画面項目集計
     *      C_PAGE_ITEMS
     */
    String C_PAGE_ITEMS = "page-items";

    /**
     * 定数 画面項目：項目名
     *      C_PAGE_ITEM_NAME
     */
    String C_PAGE_ITEM_NAME ="page-item.name";

    /**
     * 定数 画面項目：ID
     *      C_PAGE_ITEM_ID
     */
    String C_PAGE_ITEM_ID = "page-item.id";

    /**
     * 定数 画面項目：必須
     *      C_PAGE_ITEM_REQUIRED
     */
    String C_PAGE_ITEM_REQUIRED = "page-item.required";

    /**
     * 定数 画面項目：長さ
     *      C_PAGE_ITEM_LENGTH
     */
    String C_PAGE_ITEM_LENGTH = "page-item.length";

    /**
     * 定数 画面項目：読み取り専用
     *      C_PAGE_ITEM_READ_ONLY
     */
    String C_PAGE_ITEM_READ_ONLY = "page-item.read-only";

    /**
     * 定数 画面項目：データ型
     *      C_PAGE_ITEM_TYPE
     */
    String C_PAGE_ITEM_TYPE = "page-item.type";

    /**
     * 定数 画面項目：表示タイプ
     *      C_PAGE_ITEM_DISPLAY_TYPE
     */
    String C_PAGE_ITEM_DISPLAY_TYPE = "page-item.display-type";

    /**
     * 定数 画面項目：書式
     *      C_PAGE_ITEM_FORMAT
     */
    String C_PAGE_ITEM_FORMAT = "page-item.format";

    /**
     * 定数 画面項目：DBマッピング
     *      C_PAGE_ITEM_DB_FIELD
     */
    String C_PAGE_ITEM_DB_FIELD = "page-item.db-field";

    /**
     * 定数 画面項目共通チェック：画面項目共通チェックシート
     *      C_CHECK_ITEMS_SHEET
     */
    String C_CHECK_ITEMS_SHEET = "check-items.sheet";

    /**
     * 定数 画面項目共通チェック：画面項目共通チェック
     *      C_CHECK_ITEMS
     */
    String C_CHECK_ITEMS = "check-items";

    /**
     * 定数 画面項目共通チェック：項目名
     *      C_CHECK_ITEM_NAME
     */
    String C_CHECK_ITEM_NAME ="check-item.name";

    /**
     * 定数 画面項目共通チェック：チェックメソッド
     *      C_CHECK_ITEM_CHECK_METHOD
     */
    String C_CHECK_ITEM_CHECK_METHOD = "check-item.check-method";

    /**
     * 定数 画面項目共通チェック：エラーID
     *      C_CHECK_ITEM_ERROR_ID
     */
    String C_CHECK_ITEM_ERROR_ID = "check-item.error-id";

    /**
     * 定数 画面項目共通チェック：エラーメッセージ
     *      C_CHECK_ITEM_ERROR_MESSAGE
     */
    String C_CHECK_ITEM_ERROR_MESSAGE = "check-item.error-message";

    /**
     * 定数 イベント設定：イベント項目シート
     *      C_EVENT_ITEMS_SHEET
     */
    String C_EVENT_ITEMS_SHEET = "event-items.sheet";

    /**
     * 定数 リダイレクト設定：リダイレクト項目
     *      C_REDIRECT_EVENT_ITEMS
     */
    String C_REDIRECT_EVENT_ITEMS = "redirect-event-items";

    /**
     * 定数 リダイレクト設定：リダイレクト・名
     *      C_REDIRECT_EVENT_ITEM_NAME
     */
    String C_REDIRECT_EVENT_ITEM_NAME ="redirect-event-item.name";

    /**
     * 定数 リダイレクト設定：リダイレクト種別
     *      C_REDIRECT_EVENT_ITEM_TYPE
     */
    String C_REDIRECT_EVENT_ITEM_TYPE = "redirect-event-item.type";

    /**
     * 定数 リダイレクト設定：URL
     *      C_REDIRECT_EVENT_ITEM_URL
     */
    String C_REDIRECT_EVENT_ITEM_URL = "redirect-event-item.url";

    /**
     * 定数 リダイレクト設定：Params
     *      C_REDIRECT_EVENT_ITEM_PARAMS
     */
    String C_REDIRECT_EVENT_ITEM_PARAMS = "redirect-event-item.params";

    /**
     * 定数 リダイレクト設定：説明
     *      C_REDIRECT_EVENT_DESCRIPTION
     */
    String C_REDIRECT_EVENT_DESCRIPTION = "redirect-event-item.description";

    /**
     * 定数 リフレッシュ設定：リフレッシュ項目
     *      C_REFRESH_EVENT_ITEMS
     */
    String C_REFRESH_EVENT_ITEMS = "refresh-event-items";

    /**
     * 定数 リフレッシュ設定：リフレッシュ・名
     *      C_REFRESH_EVENT_ITEM_NAME
     */
    String C_REFRESH_EVENT_ITEM_NAME ="refresh-event-item.name";

    /**
     * 定数 リフレッシュ設定：リフレッシュ種別
     *      C_REFRESH_EVENT_ITEM_TYPE
     */
    String C_REFRESH_EVENT_ITEM_TYPE = "refresh-event-item.type";

    /**
     * 定数 リフレッシュ設定：Params
     *      C_REFRESH_EVENT_ITEM_PARAMS
     */
    String C_REFRESH_EVENT_ITEM_PARAMS = "refresh-event-item.params";

    /**
     * 定数 リフレッシュ設定：説明
     *      C_REFRESH_EVENT_ITEM_DESCRIPTION
     */
    String C_REFRESH_EVENT_ITEM_DESCRIPTION = "refresh-event-item.description";

    /**
     * 定数 画面DB連携項目定義シート
     *      C_PAGE_DB_SHEET
     */
    String C_PAGE_DB_SHEET = "page-db.sheet";

    /**
     * 定数 画面DB連携パッケージ
     *      C_PAGE_DB_PACKAGE
     */
    String C_PAGE_DB_PACKAGE = "page-db.package";

    /**
     * 定数 画面DB連携Class
     *      C_PAGE_DB_CLASS
     */
    String C_PAGE_DB_CLASS = "page-db.class";

    /**
     * 定数 画面DB連携Method
     *      C_PAGE_DB_METHOD
     */
    String C_PAGE_DB_METHOD = "page-db.method";

    /**
     * 定数 Method Name
     *      C_PAGE_DB_METHOD_NAME
     */
    String C_PAGE_DB_METHOD_NAME = "page-db.method.name";

    /**
     * 定数 Event ID
     *      C_PAGE_DB_METHOD_EVENT_ID
     */
    String C_PAGE_DB_METHOD_EVENT_ID = "page-db.method.event-id";

    /**
     * 定数 Params
     *      C_PAGE_DB_METHOD_PARAMS
     */
    String C_PAGE_DB_METHOD_PARAMS = "page-db.method.params";

    /**
     * 定数 Param Name
     *      C_PAGE_DB_METHOD_PARAM_NAME
     */
    String C_PAGE_DB_METHOD_PARAM_NAME = "page-db.method.param.name";

    /**
     * 定数 Param Description
     *      C_PAGE_DB_METHOD_PARAM_DESCRIPTION
     */
    String C_PAGE_DB_METHOD_PARAM_DESCRIPTION = "page-db.method.param.description";

    /**
     * 定数 Returns
     *      C_PAGE_DB_METHOD_RETURNS
     */
    String C_PAGE_DB_METHOD_RETURNS = "page-db.method.returns";

    /**
     * 定数 1 Items
     *      C_PAGE_DB_METHOD_ITEMS_1
     */
    String C_PAGE_DB_METHOD_ITEMS_1 = "page-db.method.items.1";

    /**
     * 定数 1 Item
     *      C_PAGE_DB_METHOD_ITEM_1
     */
    String C_PAGE_DB_METHOD_ITEM_1 = "page-db.method.item.1";

    /**
     * 定数 2 Items
     *      C_PAGE_DB_METHOD_ITEMS_2
     */
    String C_PAGE_DB_METHOD_ITEMS_2 = "page-db.method.items.2";

    /**
     * 定数 2 Item
     *      C_PAGE_DB_METHOD_ITEM_2
     */
    String C_PAGE_DB_METHOD_ITEM_2 = "page-db.method.item.2";

    /**
     * 定数 3 Items
     *      C_PAGE_DB_METHOD_ITEMS_3
     */
    String C_PAGE_DB_METHOD_ITEMS_3 = "page-db.method.items.3";

    /**
     * 定数 3 Item
     *      C_PAGE_DB_METHOD_ITEM_3
     */
    String C_PAGE_DB_METHOD_ITEM_3 = "page-db.method.item.3";

    /**
     * 定数 4 Items
     *      C_PAGE_DB_METHOD_ITEMS_4
     */
    String C_PAGE_DB_METHOD_ITEMS_4 = "page-db.method.items.4";

    /**
     * 定数 4 Item
     *      C_PAGE_DB_METHOD_ITEM_4
     */
    String C_PAGE_DB_METHOD_ITEM_4 = "page-db.method.item.4";
}
