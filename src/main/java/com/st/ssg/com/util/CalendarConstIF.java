package com.st.ssg.com.util;

/**
 *
 * <pre>
 * 各種定数を定義するインターフェース
 * </pre>
 */
public interface CalendarConstIF extends ConstIF {

    // 年定義
    public static final String C_YEAR = "年";
    // 月定義
    public static final String C_MONTH = "月";
    // 日定義
    public static final String C_DAY = "日";
    // 元年定義
    public static final String C_GEN = "元";

    // 明治（漢字）
    public static final String C_NENGOU_MEIJI_KANJI = "明治";
    // 大正（漢字）
    public static final String C_NENGOU_TAISYO_KANJI = "大正";
    // 昭和
    public static final String C_NENGOU_SYOWA_KANJI = "昭和";
    // 平成
    public static final String C_NENGOU_HEISEI_KANJI = "平成";

    // 明治（大文字）
    public static final String C_NENGOU_MEIJI_EN_OEIJI = "M";
    // 大正（大文字）
    public static final String C_NENGOU_TAISYO_EN_OEIJI = "T";
    // 昭和（大文字）
    public static final String C_NENGOU_SYOWA_EN_OEIJI = "S";
    // 平成（大文字）
    public static final String C_NENGOU_HEISEI_EN_OEIJI = "H";

    // 明治（小文字）
    public static final String C_NENGOU_MEIJI_EN_KOEIJI = "m";
    // 大正（小文字）
    public static final String C_NENGOU_TAISYO_EN_KOEIJI = "t";
    // 昭和（小文字）
    public static final String C_NENGOU_SYOWA_EN_KOEIJI = "s";
    // 平成（小文字）
    public static final String C_NENGOU_HEISEI_EN_KOEIJI = "h";

    // 明治（大文字）
    public static final String C_NENGOU_MEIJI_EN_ZENKAKU_OEIJI = "Ｍ";
    // 大正（大文字）
    public static final String C_NENGOU_TAISYO_EN_ZENKAKU_OEIJI = "Ｔ";
    // 昭和（大文字）
    public static final String C_NENGOU_SYOWA_EN_ZENKAKU_OEIJI = "Ｓ";
    // 平成（大文字）
    public static final String C_NENGOU_HEISEI_EN_ZENKAKU_OEIJI = "Ｈ";

    // 明治（小文字）
    public static final String C_NENGOU_MEIJI_EN_ZENKAKU_KOEIJI = "ｍ";
    // 大正（小文字）
    public static final String C_NENGOU_TAISYO_EN_ZENKAKU_KOEIJI = "ｔ";
    // 昭和（小文字）
    public static final String C_NENGOU_SYOWA_EN_ZENKAKU_KOEIJI = "ｓ";
    // 平成（小文字）
    public static final String C_NENGOU_HEISEI_EN_ZENKAKU_KOEIJI = "ｈ";

    // 明治（大文字、小文字）
    public static final String[] C_ARRAY_NENGOU_MEIJI
        = { C_NENGOU_MEIJI_EN_OEIJI, C_NENGOU_MEIJI_EN_KOEIJI, C_NENGOU_MEIJI_EN_ZENKAKU_OEIJI,
            C_NENGOU_MEIJI_EN_ZENKAKU_KOEIJI };
    // 大正（大文字、小文字）
    public static final String[] C_ARRAY_NENGOU_TAISYO
        = { C_NENGOU_TAISYO_EN_OEIJI, C_NENGOU_TAISYO_EN_KOEIJI, C_NENGOU_TAISYO_EN_ZENKAKU_OEIJI,
            C_NENGOU_TAISYO_EN_ZENKAKU_KOEIJI };
    // 昭和（大文字、小文字）
    public static final String[] C_ARRAY_NENGOU_SYOWA
        = { C_NENGOU_SYOWA_EN_OEIJI, C_NENGOU_SYOWA_EN_KOEIJI, C_NENGOU_SYOWA_EN_ZENKAKU_OEIJI,
            C_NENGOU_SYOWA_EN_ZENKAKU_KOEIJI };
    // 平成（大文字、小文字）
    public static final String[] C_ARRAY_NENGOU_HEISEI
        = { C_NENGOU_HEISEI_EN_OEIJI, C_NENGOU_HEISEI_EN_KOEIJI, C_NENGOU_HEISEI_EN_ZENKAKU_OEIJI,
            C_NENGOU_HEISEI_EN_ZENKAKU_KOEIJI };

    // 明治を西暦へ変換数
    public static final int C_NEN_MEIJI = 45;
    // 大正各種を西暦へ変換数
    public static final int C_NEN_TAISYO = 15;
    // 昭和各種を西暦へ変換数
    public static final int C_NEN_SYOWA = 64;

    // 明治西暦元年
    public static final int C_GANNEN_MEIJI = 1868;
    // 大正西暦元年
    public static final int C_GANNEN_TAISYO = 1912;
    // 昭和西暦元年
    public static final int C_GANNEN_SYOWA = 1926;
    // 平成西暦元年
    public static final int C_GANNEN_HEISEI = 1989;

    // 明治開元日yyyy-mm-dd
    public static final String C_KAIGENBI_MEIJI = "1868-09-08";
    // 明治開元日月
    public static final int C_KAIGENBI_MEIJI_M = 9;
    // 明治開元日日
    public static final int C_KAIGENBI_MEIJI_D = 8;

    // 大正開元日yyyy/mm/dd
    public static final String C_KAIGENBI_TAISYO = "1912/07/30";
    // 大正開元日月
    public static final int C_KAIGENBI_TAISYO_M = 7;
    // 大正開元日日
    public static final int C_KAIGENBI_TAISYO_D = 30;

    // 昭和開元日yyyy/mm/dd
    public static final String C_KAIGENBI_SYOWA = "1926/12/25";
    // 昭和開元日月
    public static final int C_KAIGENBI_SYOWA_M = 12;
    // 昭和開元日日
    public static final int C_KAIGENBI_SYOWA_D = 25;

    // 平成開元日yyyy/mm/dd
    public static final String C_KAIGENBI_HEISEI = "1989/01/08";
    // 平成開元日月
    public static final int C_KAIGENBI_HEISEI_M = 1;
    // 平成開元日日
    public static final int C_KAIGENBI_HEISEI_D = 8;

    // 年月日フォーマット(yyyyMMdd)
    public static final String C_DATE_FORMAT_YMD = "yyyyMMdd";
    // 年月日フォーマット(yyyy/MM/dd)
    public static final String C_DATE_FORMAT_YMD2 = "yyyy/MM/dd";
    // 年月日フォーマット(yyyy-MM-dd)
    public static final String C_DATE_FORMAT_YMD3 = "yyyy-MM-dd";
    // 年月日フォーマット(yyyy.MM.dd)
    public static final String C_DATE_FORMAT_YMD4 = "yyyy.MM.dd";
    // 年月日フォーマット(yyyy年MM月dd日)
    public static final String C_DATE_FORMAT_YMD5 = "yyyy年MM月dd日";
    // 年月フォーマット(yyyyMM)
    public static final String C_DATE_FORMAT_YM = "yyyyMM";
    // 年月フォーマット(yyyy/MM)
    public static final String C_DATE_FORMAT_YM2 = "yyyy/MM";
    // 年月フォーマット(yyyy-MM)
    public static final String C_DATE_FORMAT_YM3 = "yyyy-MM";
    // 年月フォーマット(yyyy.MM)
    public static final String C_DATE_FORMAT_YM4 = "yyyy.MM";
    // 年月フォーマット(yyyy年MM月)
    public static final String C_DATE_FORMAT_YM5 = "yyyy年MM月";
    // 月曜日（漢字）
    public static final String C_WEEKDAY_JP_GETSU = "月曜日";
    // 火曜日（漢字）
    public static final String C_WEEKDAY_JP_KA = "火曜日";
    // 水曜日（漢字）
    public static final String C_WEEKDAY_JP_SUI = "水曜日";
    // 木曜日（漢字）
    public static final String C_WEEKDAY_JP_MOKU = "木曜日";
    // 金曜日（漢字）
    public static final String C_WEEKDAY_JP_KIN = "金曜日";
    // 土曜日（漢字）
    public static final String C_WEEKDAY_JP_DO = "土曜日";
    // 日曜日（漢字）
    public static final String C_WEEKDAY_JP_NICHI = "日曜日";
    // 月曜日（英語）
    public static final String C_WEEKDAY_EN_MONDAY = "MONDAY";
    // 火曜日（英語）
    public static final String C_WEEKDAY_EN_TUESDAY = "TUESDAY";
    // 水曜日（英語）
    public static final String C_WEEKDAY_EN_WEDNESDAY = "WEDNESDAY";
    // 木曜日（英語）
    public static final String C_WEEKDAY_EN_THURSDAY = "THURSDAY";
    // 金曜日（英語）
    public static final String C_WEEKDAY_EN_FRIDAY = "FRIDAY";
    // 土曜日（英語）
    public static final String C_WEEKDAY_EN_SATURDAY = "SATURDAY";
    // 日曜日（英語）
    public static final String C_WEEKDAY_EN_SUNDAY = "SUNDAY";
    // 年号キー(カレンダーにセットするKeyとして利用)
    public static final String C_KEY_NENGOU = "NENGOU";
    // 年キー(カレンダーにセットするKeyとして利用)
    public static final String C_KEY_YEAR = "YEAR";
    // 月キー(カレンダーにセットするKeyとして利用)
    public static final String C_KEY_MONTH = "MONTH";
    // 日キー(カレンダーにセットするKeyとして利用)
    public static final String C_KEY_DAY = "DAY";

}
