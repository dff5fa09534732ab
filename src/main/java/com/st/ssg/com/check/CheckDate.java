/*
 * Validates date strings and returns false rather than throwing for most bad input. The Gregorian
 * checks let DateUtil.getDateFormatByStr pick a SimpleDateFormat from the string itself, treat a
 * null format as invalid and then parse strictly; the range checks compare the parsed Date with
 * bounds the caller supplies. chkBusinessDay first runs chkDateYMD, then asks DateUtil for the
 * weekday and JCalendar for a holiday name. The era checks rely on the CalendarConstIF code lists
 * and the DateUtil era conversions.
 */
package com.st.ssg.com.check;

import com.st.ssg.com.util.CalendarConstIF;
import com.st.ssg.com.util.DateUtil;
import com.st.ssg.com.util.calendar.JCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 日付チェッククラス
 */
public final class CheckDate {

    /**
     * コンストラクタ
     */
    private CheckDate() {
    }

    /**
     * 
     * 文字列が日付として正しいかチェックする
     * @param strDate 検査対象日付
     * @return 正しいフォーマット・日付の場合true以外false
     */
    public static boolean chkDate(final String strDate) {

        // 日付がない場合はError
        if (CheckText.chkBlank(strDate)) {
            // Unlike chkDateYM and chkDateYMD, this blank test does not trim, so "   " goes on to
            // the format lookup.
            return false;
        }

        final SimpleDateFormat sdf = DateUtil.getDateFormatByStr(strDate);

        if (sdf == null) {
            return false;
        }

        sdf.setLenient(false);// setLenientを設定しないとたとえば2/29=>
                              // 3/1に変換されて正常日付となる。2/29のような日付しました場合エラーにさせたい。
        try {
            // Any parse failure, including an impossible day under strict mode, ends in the catch
            // and yields false.
            sdf.parse(strDate);
        } catch (final Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 年の文字列チェック
     * @param strYear 検査対象年
     * @return 正しい年の場合true以外false
     */
    public static boolean chkDateY(final String strYear) {
        if (strYear == null || strYear.trim().length() <= 0) {
            return false;
        }

        // 4桁まで
        try {
            final int year = Integer.parseInt(strYear);
            // Both bounds are exclusive: "1001" through "9998" pass, while "1000" and "9999" fail.
            if (year <= 1000 || year >= 9999) {
                return false;
            }
        } catch (final Exception e) {
            // Non-numeric text and values beyond int range throw NumberFormatException, which is
            // caught here.
            return false;
        }

        return true;
    }

    /**
     * 
     * 年月の日付チェック
     * @param strYM 検査対象年月
     * @return 年月が正しいフォーマットの場合true以外false
     */
    public static boolean chkDateYM(final String strYM) {
        if (strYM == null || strYM.trim().length() <= 0) {
            return false;
        }

        SimpleDateFormat dFormat = DateUtil.getDateFormatByStr(strYM);

        if (dFormat == null) {
            return false;
        }

        try {
            dFormat.setLenient(false);// setLenientを設定しないとたとえば2/29=>
            // 3/1に変換されて正常日付となる。2/29のような日付しました場合エラーにさせたい。
            dFormat.parse(strYM);
        } catch (final Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 年月日の日付
     * @param strYMD 検査対象日付
     * @return 年月日が正しい日付の場合true以外false
     */
    public static boolean chkDateYMD(final String strYMD) {
        if (strYMD == null || strYMD.trim().length() <= 0) {
            return false;
        }

        SimpleDateFormat dFormat = DateUtil.getDateFormatByStr(strYMD);

        if (dFormat == null) {
            return false;
        }

        try {
            dFormat.setLenient(false);// setLenientを設定しないとたとえば2/29=>
            // 3/1に変換されて正常日付となる。2/29のような日付しました場合エラーにさせたい。
            dFormat.parse(strYMD);
        } catch (final Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 営業日になるかどうかのチェック
     * @param chkStr 検査対象日付
     * @return 営業日になる場合true以外false
     */
    public static boolean chkBusinessDay(final String chkStr) {

        // 空白の場合は対象外
        if (CheckText.chkBlank(chkStr)) {
            return false;
        }
        // 期限日付が正しくない場合は対象外
        if (!chkDateYMD(chkStr)) {
            // This validation has to run first, because the parsing below assumes a well-formed
            // date.
            return false;
        }
        // 土日・休日の場合入力からはyyyy/MM/dd[一部区切り文字以外]の形式しか受け付けていないのでこれでよし!!!
        String strYMD = chkStr.replace('.', '/');
        // Every separator becomes '/', so "2024-01-05" becomes "2024/01/05" and "2024年1月5日"
        // becomes "2024/1/5/".
        strYMD = strYMD.replace('-', '/');
        strYMD = strYMD.replaceAll("年", "/");
        strYMD = strYMD.replaceAll("月", "/");
        strYMD = strYMD.replaceAll("日", "/");
        // Only the exact names "土曜日" and "日曜日" count as weekend; any other weekday string
        // continues to the holiday lookup.
        String strWeekDay = DateUtil.getJpWeekDay(strYMD);
        // 土日・休日の場合はじく
        if ("土曜日".equals(strWeekDay) || "日曜日".equals(strWeekDay)) {
            // 営業日なし
            return false;
        }

        // 休日チェック
        final Map<String, String> map = DateUtil.getEnYMD(chkStr);
        // getEnYMD gets the original string, not the normalised one; a missing key makes parseInt
        // throw an uncaught NumberFormatException.
        final int iYear = Integer.parseInt(map.get("YEAR"));
        final int iMonth = Integer.parseInt(map.get("MONTH"));
        final int iDate = Integer.parseInt(map.get("DAY"));
        strWeekDay = JCalendar.getHolidayName(iYear, iMonth, iDate);

        // 振替休日の場合はなのでとりあえず休日扱いとする

        if (CheckText.chkBlank(strWeekDay)) {
            // A blank holiday name means no holiday, so a weekday without a name is a business
            // day.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 
     * 和暦の年チェック
     * @param strYearCode 年号コード
     * @param iYear 検査対象年
     * @return 和暦が明治か大正か昭和、平成かつ1年から最大年号までチェック
     */
    public static boolean chkJpCalendaY(final String strYearCode,
                                        final int iYear) {

        // 年号が入力されていない場合
        if (CheckText.chkBlank(strYearCode)) {
            return false;
        }
        // 年が1未満
        if (iYear < 1) {
            return false;
        }
        // Each era accepts either its kanji name or any code in its CalendarConstIF array.
        final List<String> listNenGoMeiji = Arrays
                .asList(CalendarConstIF.C_ARRAY_NENGOU_MEIJI);
        final List<String> listNenGoTaisyo = Arrays
                .asList(CalendarConstIF.C_ARRAY_NENGOU_TAISYO);
        final List<String> listNenGoSyowa = Arrays
                .asList(CalendarConstIF.C_ARRAY_NENGOU_SYOWA);
        final List<String> listNenGoHeisei = Arrays
                .asList(CalendarConstIF.C_ARRAY_NENGOU_HEISEI);

        // 明治
        if (("明治".equals(strYearCode) || listNenGoMeiji.contains(strYearCode))
                && 45 < iYear) {
            // Meiji allows years 1 to 45, Taisho 1 to 15 and Showa 1 to 64; for example ("大正", 16)
            // fails here.
            return false;
        }
        // 大正
        if (("大正".equals(strYearCode) || listNenGoTaisyo.contains(strYearCode))
                && 15 < iYear) {
            return false;
        }
        // 昭和
        if (("昭和".equals(strYearCode) || listNenGoSyowa.contains(strYearCode))
                && 64 < iYear) {
            return false;
        }
        // 明治から平成の場合
        if ("平成".equals(strYearCode)
                || listNenGoHeisei.contains(strYearCode)
                || "明治".equals(strYearCode)
                || listNenGoMeiji.contains(strYearCode)
                || "昭和".equals(strYearCode)
                || listNenGoSyowa.contains(strYearCode)
                || "大正".equals(strYearCode)
                || listNenGoTaisyo.contains(strYearCode)) {
            // Heisei has no upper check, so ("平成", 100) passes; an era code outside all four lists
            // reaches the final false.
            return true;
        }
        return false;
    }

    /**
     * 
     * @param strYM 和暦の年月
     * @return 正しい和暦の年月の場合true
     */
    public static boolean chkJpCalendarYM(final String strYM) {
        // 年月がない場合
        if (CheckText.chkBlank(strYM)) {
            return false;
        }
        // なにわとき和暦Date変換成功判定
        try {
            // The empty branch means success: the check passes when the converted value is
            // non-blank.
            if (!CheckText.chkBlank(DateUtil.changeWaToSeiYM(strYM))) {
            } else {
                return false;
            }
        } catch (final ParseException e) {
            // Only ParseException is caught, so other runtime exceptions from the conversion reach
            // the caller.
            return false;
        }
        return true;
    }

    /**
     * 
     * @param strWaYMD 和暦の日付
     * @return 正しい和暦の日付の場合true
     */
    public static boolean chkJpCalendar(final String strWaYMD) {

        // 日付がない場合
        if (CheckText.chkBlank(strWaYMD)) {
            return false;
        }
        // なにわとき和暦Date変換成功判定
        try {
            // Same pattern as chkJpCalendarYM, using the full-date conversion instead of the
            // year-month one.
            if (!CheckText.chkBlank(DateUtil.changeWaToSeiYMD(strWaYMD))) {
            } else {
                return false;
            }
        } catch (final ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 指定日より前の日付チェック
     * @param strYMD 検査対象日付
     * @param date 比較日付(Date型)
     * @return 検査対象日付がDate以前且つ入力日付としても正しい場合true以外false
     */
    public static boolean chkDateRange(final String strYMD, final Date date) {

        // 日付がない場合はError
        if (CheckText.chkBlank(strYMD)) {
            return false;
        }
        try {
            // This sits inside the try so that a null date, which throws NullPointerException on
            // the comparison, is caught and yields false.
            SimpleDateFormat dtFormat = DateUtil.getDateFormatByStr(strYMD);

            if (dtFormat == null) {
                return false;
            }

            dtFormat.setLenient(false);// setLenientを設定しないとたとえば2/29=>
            // 3/1に変換されて正常日付となる。2/29のような日付しました場合エラーにさせたい。

            if (date.before(dtFormat.parse(strYMD))) {
                // Date.before is strict, so a target on the same instant as date passes. Example:
                // with date 2024/01/09 23:00, "2024/01/10" parses to 00:00 on the 10th, which is
                // later, so the result is false.
                return false;
            }
        } catch (final Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 日付範囲チェック
     * @param strYMD 検査対象日付
     * @param dateFrom 始期
     * @param dateTo 終期
     * @return 正しく且つ範囲内の日付の時true以外false
     */
    public static boolean chkDateRange(final String strYMD,
                                       final Date dateFrom,
                                       final Date dateTo) {

        // 日付がない場合はError
        if (CheckText.chkBlank(strYMD)) {
            return false;
        }
        try {
            SimpleDateFormat dtFormat = DateUtil.getDateFormatByStr(strYMD);

            if (dtFormat == null) {
                return false;
            }
            dtFormat.setLenient(false);// setLenientを設定しないとたとえば2/29=>3/1に変換されて正常日付となる。2/29のような日付しました場合エラーにさせたい。
            // The parsed Date carries the time of day from the string, or midnight if it has none,
            // and that is what gets compared with the bounds.
            Date dt = dtFormat.parse(strYMD);

            // 始期日付より以前の場合
            if (dateFrom.after(dt)) {
                // Both bounds are inclusive, because after and before are strict: a date equal to
                // dateFrom or dateTo passes.
                return false;
            }
            // 終期日付以後いばいの場合
            if (dateTo.before(dt)) {
                return false;
            }

        } catch (final Exception e) {
            // A null dateFrom or dateTo throws NullPointerException, which this catch turns into
            // false.
            return false;
        }
        return true;
    }

}
