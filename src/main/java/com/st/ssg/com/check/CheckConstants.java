package com.st.ssg.com.check;

/**
 * Check系の定数クラス
 *
 */
public final class CheckConstants {

    /**
     * コンストラクタ
     */
    private CheckConstants() {
    }
    /** 符号付き小数の正規表現 */
    public static final String C_DECIMAL_WITH_SYMBOL_PATTERN = "^[-+]?([1-9][0-9]*)?[0-9](\\.[0-9]*[0-9])?$";
    /** 符号無し小数の正規表現 */
    public static final String C_DECIMAL_WITHOUT_SYMBOL_PATTERN = "^([1-9][0-9]*)?[0-9](\\.[0-9]*[0-9])?$";
    /** 半角数字用正規表現 */
    public static final String C_HANKAKU_NUMBER_PATTERN = "^[0-9]*$";
    /** 全角数字用正規表現 */
    public static final String C_ZENKAKU_NUMBER_PATTERN = "^[０-９]*$";
    /** 半角英数用正規表現 */
    public static final String C_HANKAKU_ALPHA_NUMBER_PATTERN = "^[a-zA-Z0-9]*$";
    /** 全角英数用正規表現 */
    public static final String C_ZENKAKU_ALPHA_NUMBER_PATTERN = "^[ａ-ｚＡ-Ｚ０-９]*$";
    /** 半角英字用正規表現 */
    public static final String C_HANKAKU_ALPHA_PATTERN = "^[a-zA-Z]*$";
    /** 全角英字用正規表現 */
    public static final String C_ZENKAKU_ALPHA_PATTERN = "^[ａ-ｚＡ-Ｚ]*$";
    /** アルファベット小文字用正規表現 */
    public static final String C_ALPHA_KOMOJI_PATTERN = "^[a-zａ-ｚ]*$";
    /** アルファベット大文字用正規表現 */
    public static final String C_ALPHA_OMOJI_PATTERN = "^[A-ZＡ-Ｚ]*$";
    /** ひらがな用正規表現 */
    public static final String C_HIRAGANA_PATTERN = "^[\\u3041-\\u309E]+$";
    /** 半角カタカナ用正規表現 */
    public static final String C_HANKAKU_KATAKANA_PATTERN = "^[\\uFF65-\\uFF9F]+$";
    /** 全角カタカナ用正規表現 */
    public static final String C_ZENKAKU_KATAKANA_PATTERN = "^[\u30a1-\u30fe]+$";
    /**
     * カンマ(半角数字)に対応した数値型の正規表現
     */
    public static final String C_NUMERIC_PATTERN = "^[+-]?\\d*((,)?\\d{3})*(\\.\\d+)?$";
    /** TEL番号用正規表現 */
    public static final String C_TELLNUMBER_PATTERN = "^\\d{2,4}[\\-]?\\d{2,4}[\\-]?\\d{4}$";
    /** 郵便番号用正規表現 */
    public static final String C_ZIPCODE_PATTERN = "^\\d{3}-\\d{4}$";
    /** e-mail用正規表現 */
    public static final String C_MAILADDRESS_PATTERN = "^[\\w]+[\\w\\.\\-]*@[\\w\\-]+\\.[\\w\\.\\-]+$";
}
