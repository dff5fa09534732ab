/*
 * Converts dates held as strings between the Gregorian calendar and the Japanese eras 明治, 大正, 昭和
 * and 平成. It also offers helpers for month length, day differences, weekday names, date
 * comparison, timestamps and format detection. The year and year-month conversions add a day (and
 * month if needed), call changeSeiToWaYMD or changeWaToSeiYMD, and cut the result back down. The
 * era-to-Gregorian path first splits its text through getWaYMD or getWaYM into a map keyed NENGOU,
 * YEAR, MONTH, DAY. That split accepts a full two-character era name with 年月日 markers, or a
 * one-character era from the CalendarConstIF lists with dot separators. All members are static and
 * share no state, and era boundaries are hard-coded day ranges.
 */
package com.st.ssg.com.util;

import com.st.ssg.com.check.CheckText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 和暦ユーティリティクラス
 * */
public final class DateUtil implements CalendarConstIF {

	/**
	 * コンストラクタ
	 * */
	private DateUtil() {
		// The constructor is private and every member is static, so the class is never
		// instantiated.
		super();
	}

	/**
	 * 西暦：年 (YYYY) → 和暦：年 (ggYY)に変換。
	 * @param strSeiY 西暦：年(YYYY)
	 * @return 和暦：年(ggYY)
	 * <br>
	 * <b>例:</b>"2000" → "平成12"
	 */
	public static String changeSeiToWaY(String strSeiY) {

		if (strSeiY == null || strSeiY.length() != 4) {
			return null;
		}

		// April 1 is used as the day, so in a change year the result is whichever era is in effect
		// then. For example, "1912" gives 1912/04/01, still before 大正 starts on 7/30, so the
		// result is "明治45". "1868" falls before 明治 and gives null.
		String wareki = changeSeiToWaYMD(strSeiY + "/04/01");
		if (wareki == null || wareki.length() <= 6) {
			return null;
		}

		// Keeps the text before 年, e.g. "平成12年4月1日" becomes "平成12" and "平成1年4月1日" "平成1".
		return wareki.substring(0, wareki.indexOf("年"));
	}

	/**
	 * 西暦：年+月 (YYYYMM) → 和暦：年+月 (ggYYMM)に変換。<br>
	 * @param strSeiYM 西暦：年+月(YYYYMM) 
	 * @return 和暦：年+月(ggYYMM)
	 * <br>
	 * <b>例:</b>"200010" or "2000/10" → "平成12年10月"
	 */
	public static String changeSeiToWaYM(String strSeiYM) {
		String input = strSeiYM;
		// A seven-character input such as "2000/10" or "2000-10" drops its fifth character,
		// whatever it is, to become "200010". Any other length must be exactly six.
		if (strSeiYM != null && strSeiYM.length() == 7) {
			input = strSeiYM.substring(0, 4) + strSeiYM.substring(5);
		} else if (strSeiYM == null || strSeiYM.length() != 6) {
			return null;
		}

		// Day 1 is appended, so in a month where the era changes the earlier era wins. For
		// example, "198901" gives 1989/01/01, which is before 平成 starts on the 8th, so the result
		// is "昭和64年1月".
		String wareki = changeSeiToWaYMD(input + "01");
		if (wareki == null || wareki.length() <= 7) {
			return null;
		}
		// Keeps the text up to 月, e.g. "平成12年10月1日" becomes "平成12年10月".
		return wareki.substring(0, wareki.indexOf("月") + 1);
	}

	/**
	 * 西暦：年+月日 (YYYYMMDD) → 和暦：年+月+日(ggYYMMDD)に変換。<br>
	 * @param strSeiYMD 西暦：年+月+日(YYYYMMDD)
	 * @return 和暦：年+月+日(ggYYMMDD)
	 * <br>
	 * <b>例:</b>"20001031" → "平成12年10月31日"<br>
	 * <br>
	 *     明治 1868年 9月 8日～<br>
	 *     大正 1912年 7月30日～<br>
	 *     昭和 1926年12月25日～<br>
	 *     平成 1989年 1月 8日～<br> 
	 */
	public static String changeSeiToWaYMD(String strSeiYMD) {

		String strWaYMD = null;
		String strInput = strSeiYMD;
		int iYear = 0;
		int iMonth = 0;
		int iDay = 0;

		if (null == strInput || "".equals(strInput.trim())
				|| strInput.length() < 8) {
			return strWaYMD;
		} else {

			// 既定の形式：YYYYMMDD
			SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMdd");

			// The first of "/", "-" or "." found after the first character picks the pattern. With
			// none, the compact yyyyMMdd form is kept.
			if (strInput.indexOf("/") > 0) {
				dFormat = new SimpleDateFormat("yyyy/MM/dd");
			} else if (strInput.indexOf("-") > 0) {
				dFormat = new SimpleDateFormat("yyyy-MM-dd");
			} else if (strInput.indexOf(".") > 0) {
				dFormat = new SimpleDateFormat("yyyy.MM.dd");
			}

			// Strict parsing makes impossible dates such as 2001/02/29 throw ParseException, which
			// becomes a null result.
			dFormat.setLenient(false);
			try {
				dFormat.parse(strInput);
			} catch (ParseException e) {
				return strWaYMD;
			}
			// The formatter's calendar holds the fields just parsed, so year, month and day are
			// read from it and the returned Date is ignored.
			Calendar cal = dFormat.getCalendar();
			iYear = cal.get(Calendar.YEAR);
			// MONTHは0から始まるので+1
			iMonth = cal.get(Calendar.MONTH) + 1;
			// DATEが日付です
			iDay = cal.get(Calendar.DATE);

			// 明治
			if (!((iYear <= 1868
					&& (iYear != 1868 || iMonth <= 9)
					&& (iYear != 1868 || iMonth != 9 || iDay < 8))
					|| (iYear >= 1912
							&& (iYear != 1912 || iMonth >= 7)
							&& (iYear != 1912 || iMonth != 7 || iDay >= 30)))) {

				// This branch is reached when the date is neither before 1868/9/8 nor on or after
				// 1912/7/30. The era year is the Gregorian year minus 1867, so 1868 gives 1. Month
				// and day are not zero-padded, and the first year is written as "1", not 元.
				strWaYMD = "明治"
						+ String.valueOf(iYear - 1867) + "年";
				strWaYMD = strWaYMD + String.valueOf(iMonth) + "月";
				strWaYMD = strWaYMD + String.valueOf(iDay) + "日";

			}
			// 大正
			else if (!((iYear <= 1912
					&& (iYear != 1912 || iMonth <= 7)
					&& (iYear != 1912 || iMonth != 7 || iDay < 30))
					|| (iYear >= 1926
							&& (iYear != 1926 || iMonth >= 12)
							&& (iYear != 1926 || iMonth != 12 || iDay >= 25)))) {

				// The range is 1912/7/30 to 1926/12/24, and the year is the Gregorian year minus
				// 1911. So 1912/7/30 becomes "大正1年7月30日".
				strWaYMD = "大正"
						+ String.valueOf(iYear - 1911) + "年";
				strWaYMD = strWaYMD + String.valueOf(iMonth) + "月";
				strWaYMD = strWaYMD + String.valueOf(iDay) + "日";

			}
			// 昭和
			else if (!((iYear <= 1926
					&& (iYear != 1926 || iMonth <= 12)
					&& (iYear != 1926 || iMonth != 12 || iDay < 25))
					|| (iYear >= 1989
							&& (iYear != 1989 || iMonth >= 1)
							&& (iYear != 1989 || iMonth != 1 || iDay >= 8)))) {
				// The range is 1926/12/25 to 1989/1/7, and the year is the Gregorian year minus
				// 1925.
				strWaYMD = "昭和" + String.valueOf(iYear - 1925)
						+ "年";
				strWaYMD = strWaYMD + String.valueOf(iMonth) + "月";
				strWaYMD = strWaYMD + String.valueOf(iDay) + "日";

			}
			// 平成
			else if (!(iYear <= 1989 && (iYear != 1989 || iMonth <= 1)
					&& (iYear != 1989 || iMonth != 1 || iDay < 8))) {

				// Every date from 1989/1/8 onward lands here with the year minus 1988. For
				// example, 2000/10/31 gives "平成12年10月31日".
				strWaYMD = "平成"
						+ String.valueOf(iYear - 1988) + "年";
				strWaYMD = strWaYMD + String.valueOf(iMonth) + "月";
				strWaYMD = strWaYMD + String.valueOf(iDay) + "日";

			} else {
				// Only dates before 1868/9/8 reach this point, because each earlier test has
				// already taken the later ranges.
				strWaYMD = null;
				return strWaYMD;
			}

		}
		return strWaYMD;
	}

	/**
	 * 和暦：年(ggYY) → 西暦：年(YYYY)に変換。<br>
	 * @param strWaY 和暦：年(ggYY)
	 * @return 西暦:年(YYYY)
	 * <br>
	 * <b>例:</b>"平成07" → "1995"
	 */
	public static String changeWaToSeiY(String strWaY) throws ParseException {

		if (strWaY == null || strWaY.length() < 4) {
			return null;
		}

		// The first two characters choose the suffix. A full era name gets "年1月1日"; any other text
		// is treated as the one-character dotted form and gets ".1.1", matching what getWaYMD
		// accepts.
		String strHead = strWaY.substring(0, 2);
		boolean bKanji = "明治".equals(strHead) || "大正".equals(strHead)
				|| "昭和".equals(strHead) || "平成".equals(strHead);
		String seireki = changeWaToSeiYMD(strWaY + (bKanji ? "年1月1日" : ".1.1"));
		// In an era's first year, January 1 lies outside the era, so December 31 is tried next.
		// For example, "平成01" gives null for 1989/01/01 but succeeds with 1989/12/31. In a final
		// year the January attempt already succeeds, so one of the two days works for any year the
		// era covers.
		if (seireki == null) {
			seireki = changeWaToSeiYMD(strWaY + (bKanji ? "年12月31日" : ".12.31"));
		}

		if (seireki == null || seireki.length() <= 4) {
			return null;
		}
		// The first four characters of the "yyyy/MM/dd" result are the year, so "平成07" goes to
		// "1995/01/01" and then "1995". A ParseException from changeWaToSeiYMD propagates to the
		// caller.
		return seireki.substring(0, 4);
	}

	/**
	 * 和暦：年+月(ggYYMM) → 西暦：年+月 (YYYYMM)に変換。<br>
	 * @param strWaYM 和暦：年+月(ggYYMM) 
	 * @return 西暦:年+月(YYYY/MM)
	 * <br>
	 * <b>例:</b>"平成07年07月" → "1995/07"
	 */
	public static String changeWaToSeiYM(String strWaYM) throws ParseException {

		if (CheckText.chkBlank(strWaYM)) {
			return null;
		}

		// A null from getWaYM means the text matched neither the dotted nor the 年月 shape.
		Map<String, String> map = getWaYM(strWaYM);
		if (map == null) {
			return null;
		}

		List<String> listNenGoMeiji = Arrays.asList(C_ARRAY_NENGOU_MEIJI);
		List<String> listNenGoTaisyo = Arrays.asList(C_ARRAY_NENGOU_TAISYO);
		List<String> listNenGoSyowa = Arrays.asList(C_ARRAY_NENGOU_SYOWA);
		List<String> listNenGoHeisei = Arrays.asList(C_ARRAY_NENGOU_HEISEI);

		String strKey = map.get("NENGOU");
		String strKeyYear = map.get("YEAR");
		String strKeyMonth = map.get("MONTH");
		String strSeiYMD = null;
		String seireki = null;

		// Outside an era's first year every month starts inside the era, so day 1 is appended:
		// ".1" for the one-character form and "1日" for the full name. For example, "平成07年07月"
		// becomes "1995/07/01". The Integer.valueOf calls on MONTH below run only for a first
		// year, and they throw NumberFormatException for a non-numeric month.
		if (!("元".equals(strKeyYear) || "1".equals(strKeyYear) || "01".equals(strKeyYear))) {
			if (strKey.length() == 1) {

				strSeiYMD = strWaYM + ".1";

			} else {
				strSeiYMD = strWaYM + "1日";
			}
			seireki = changeWaToSeiYMD(strSeiYMD);
		} else if ((listNenGoMeiji.contains(strKey) || "明治".equals(strKey))
				&& 9 == Integer.valueOf(strKeyMonth)) {

			// 元年の改元月は改元日から
			if (strKey.length() == 1) {
				// Day 1 of the change month would precede the era's start and give null, so the
				// start day is used. For example, "明治元年9月" goes through "明治元年9月8日" to
				// "1868/09/08".
				strSeiYMD = strWaYM + ".8";
			} else {
				strSeiYMD = strWaYM + "8日";
			}

			seireki = changeWaToSeiYMD(strSeiYMD);
		} else if ((listNenGoTaisyo.contains(strKey) || "大正".equals(strKey))
				&& 7 == Integer.valueOf(strKeyMonth)) {

			if (strKey.length() == 1) {
				// 大正 starts on 7/30, so "大正元年7月" resolves through 1912/07/30.
				strSeiYMD = strWaYM + ".30";
			} else {
				strSeiYMD = strWaYM + "30日";
			}

			seireki = changeWaToSeiYMD(strSeiYMD);
		} else if ((listNenGoSyowa.contains(strKey) || "昭和".equals(strKey))
				&& 12 == Integer.valueOf(strKeyMonth)) {

			if (strKey.length() == 1) {
				// 昭和 starts on 12/25, so the first year's December resolves through 1926/12/25.
				strSeiYMD = strWaYM + ".25";
			} else {
				strSeiYMD = strWaYM + "25日";
			}
			seireki = changeWaToSeiYMD(strSeiYMD);
		} else if (
				(listNenGoHeisei.contains(strKey) || "平成".equals(strKey))
				&& 1 == Integer.valueOf(strKeyMonth)) {

			if (strKey.length() == 1) {
				// 平成 starts on 1/8, so "平成元年1月" gives "1989/01".
				strSeiYMD = strWaYM + ".8";
			} else {
				strSeiYMD = strWaYM + "8日";
			}
			seireki = changeWaToSeiYMD(strSeiYMD);
		} else {
			// First-year months after the change month use day 1. Earlier months, such as
			// "明治元年8月", map to a day before the era begins and give null.
			if (strKey.length() == 1) {
				strSeiYMD = strWaYM + ".1";
			} else {
				strSeiYMD = strWaYM + "1日";
			}
			seireki = changeWaToSeiYMD(strSeiYMD);
		}

		if (seireki == null || seireki.length() <= 7) {
			return null;
		}
		// The first seven characters of "yyyy/MM/dd" keep the "yyyy/MM" part.
		return seireki.substring(0, 7);
	}

	/**
	 * 和暦：年+月+日 (ggYYMMDD) → 西暦：年+月+日 (YYYY/MM/DD)に変換。<br>
	 * @param strWaYMD 和暦 (ggYYMMDD)
	 * @return 西暦：年+月+日 (YYYY/MM/DD)
	 * <br>
	 * <b>例:</b>"平成12年10月31日" → "2000/10/31"<br>
	 * <br>
	 *     明治 1868年 9月 8日～<br>
	 *     大正 1912年 7月30日～<br>
	 *     昭和 1926年12月25日～<br>
	 *     平成 1989年 1月 8日～<br> 
	 */
	public static String changeWaToSeiYMD(String strWaYMD)
			throws ParseException {

		String strSeiYMD = null;
		String strInput = strWaYMD;

		String strKey = "";
		int iYear = 0;
		int iMonth = 0;
		int iDay = 0;
		List<String> listNenGoMeiji = Arrays.asList(C_ARRAY_NENGOU_MEIJI);
		List<String> listNenGoTaisyo = Arrays.asList(C_ARRAY_NENGOU_TAISYO);
		List<String> listNenGoSyowa = Arrays.asList(C_ARRAY_NENGOU_SYOWA);
		List<String> listNenGoHeisei = Arrays.asList(C_ARRAY_NENGOU_HEISEI);

		if (CheckText.chkBlank(strWaYMD) || strInput.length() < 4) {
			return strSeiYMD;
		}

		Map<String, String> map = getWaYMD(strWaYMD);
		if (map == null) {
			return null;
		}

		strKey = map.get("NENGOU");
		try {
			String strYear = map.get("YEAR");
			// 元 is accepted in place of year 1.
			if ("元".equals(strYear)) {
				strYear = "1";
			}
			iYear = Integer.valueOf(strYear);
			iMonth = Integer.valueOf(map.get("MONTH"));
			iDay = Integer.valueOf(map.get("DAY"));
		} catch (Exception ex) {
			// A non-numeric year, month or day gives null instead of an exception.
			return null;
		}

		// 明治
		if ("明治".equals(strKey)
				|| (listNenGoMeiji.contains(strKey))) {
			// Era year 1 maps to 1868, and only days from 1868/9/8 through 1912/7/29 produce a
			// result. Anything else leaves the result null.
			iYear = (iYear + 1868 - 1);

			if (((iYear > 1868
					|| (iYear == 1868 && iMonth > 9)
					|| (iYear == 1868 && iMonth == 9 && iDay >= 8))
					&& (iYear < 1912
							|| (iYear == 1912 && iMonth < 7)
							|| (iYear == 1912 && iMonth == 7 && iDay <= 29)))) {
				strSeiYMD = getChristianString(iYear, iMonth, iDay, "/");
			}
		}
		// 大正
		else if ("大正".equals(strKey)
				|| (listNenGoTaisyo.contains(strKey))) {
			// 大正 year 1 maps to 1912, and the accepted range is 1912/7/30 through 1926/12/24.
			iYear = (iYear + 1912 - 1);

			if ((iYear > 1912
					|| (iYear == 1912 && iMonth > 7) || (iYear == 1912
					&& iMonth == 7 && iDay >= 30))
					&& (iYear < 1926
							|| (iYear == 1926 && iMonth < 12) || (iYear == 1926
							&& iMonth == 12 && iDay <= 24))) {

				strSeiYMD = getChristianString(iYear, iMonth, iDay, "/");
			}
			// 昭和
		} else if ("昭和".equals(strKey)
				|| (listNenGoSyowa.contains(strKey))) {

			// 昭和 year 1 maps to 1926, and the range is 1926/12/25 through 1989/1/7. So "昭和64年1月8日"
			// gives null.
			iYear = (iYear + 1925);

			if (((iYear > 1926
					|| (iYear == 1926 && iMonth > 12)
					|| (iYear == 1926 && iMonth == 12 && iDay >= 25))
					&& (iYear < 1989
							|| (iYear == 1989 && iMonth < 1)
							|| (iYear == 1989 && iMonth == 1 && iDay <= 7)))) {

				strSeiYMD = getChristianString(iYear, iMonth, iDay, "/");

			}
			// 平成
		} else if ("平成".equals(strKey)
				|| (listNenGoHeisei.contains(strKey))) {
			// 平成 has only a lower bound here, and year 12 becomes 2000.
			iYear = (iYear + 1988);

			if ((iYear > 1989
					|| (iYear == 1989 && iMonth > 1) || (iYear == 1989
					&& iMonth == 1 && iDay >= 8))) {

				strSeiYMD = getChristianString(iYear, iMonth, iDay, "/");

			}
		}
		// 存在しない日付の場合はParseExceptionとなる
		SimpleDateFormat dFormat = new SimpleDateFormat("yyyy/MM/dd");
		dFormat.setLenient(false);
		// A result that is out of range or has an unknown era stays null and is not checked. An
		// in-range text with an impossible day or a month over 12, such as "平成12年2月30日" →
		// "2000/02/30", makes the strict parse throw ParseException to the caller instead of
		// returning null.
		if (strSeiYMD != null) {
			dFormat.parse(strSeiYMD);
		}

		return strSeiYMD;

	}

	/** @param iYear 西暦：年
	 * @param iMonth 西暦：月
	 * @param iDay 西暦：日
	 * @param separator 区切り文字（未使用、常に"/"で区切る）
	 * @return "yyyy/MM/dd"形式の文字列 */
	public static String getChristianString(int iYear, int iMonth,
			int iDay, String separator) {

		StringBuilder sb = new StringBuilder();

		// Each part goes through StringUtil.padLeft with "0" to widths 4, 2 and 2 before being
		// joined with "/". Month and day are not range-checked here.
		sb.append(StringUtil.padLeft(String.valueOf(iYear), "0", 4)).append(
				"/").append(StringUtil
				.padLeft(String.valueOf(iMonth), "0", 2))
				.append("/").append(
						StringUtil.padLeft(String.valueOf(iDay), "0", 2));

		return sb.toString();
	}

	/**
	 * @param strYM 西暦日付
	 * @return 日付の最大日/nullを取得する
	 */
	public static Integer getDayOfMonth(String strYM) {

		if (CheckText.chkBlank(strYM)) {
			return null;
		}

		try {
			SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMdd");
			dFormat.setLenient(false);

			String tempDate = strYM;

			// A seven-character "yyyy/MM" loses its fifth character to become "yyyyMM", and day 01
			// is appended for the strict parse.
			if (strYM.length() == 7) {
				tempDate =
						tempDate.substring(0, 4) + tempDate.substring(5);
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(dFormat.parse(tempDate + "01"));

			// Moving to day 1 of the next month and stepping back one day lands on the last day.
			// For example, "2000/02" goes to 2000/03/01, then 2000/02/29, giving 29.
			cal.add(Calendar.MONTH, 1);

			cal.add(Calendar.DAY_OF_MONTH, -1);

			return cal.get(Calendar.DAY_OF_MONTH);

		} catch (Exception e) {
			// Parse errors and any other exception give null.
			return null;
		}
	}

	/**
	 * @param strFrom 西暦日付（開始）
	 * @param strTo 西暦日付（終了）
	 * @return 二つの日付の差の日数（絶対値）、変換できない場合はnull
	 */
	public static Integer getDiffDaysOfDate(String strFrom, String strTo) {

		if (CheckText.chkBlank(strFrom) || CheckText.chkBlank(strTo)) {
			return null;
		}

		try {
			Calendar calFrom = Calendar.getInstance();
			calFrom.setTime(StringUtil.changeStringToDate(strFrom));

			Calendar calTo = Calendar.getInstance();
			calTo.setTime(StringUtil.changeStringToDate(strTo));

			// Milliseconds are divided down to whole days, and the int cast truncates toward zero
			// before Math.abs, so argument order does not matter. For example, 2000/10/01 against
			// 2000/09/29 gives -2, then 2.
			return Math.abs((int) ((calTo.getTimeInMillis() - calFrom.getTimeInMillis())
					/ 1000L / 60L / 60L / 24L));

		} catch (Exception e) {
			// A failure in either conversion, including a thrown exception, gives null.
			return null;
		}
	}

	/**
	 * @param strYMD 西暦日付
	 * @return 曜日（"日曜日"～"土曜日"）、変換できない場合はnull
	 */
	public static String getJpWeekDay(String strYMD) {

		String strDate = null;

		if (CheckText.chkBlank(strYMD)) {
			return strDate;
		}

		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(StringUtil.changeStringToDate(strYMD));

			// DAY_OF_WEEK runs from SUNDAY to SATURDAY, and each value maps to its Japanese name.
			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				strDate = "日曜日";
				break;
			case Calendar.MONDAY:
				strDate = "月曜日";
				break;
			case Calendar.TUESDAY:
				strDate = "火曜日";
				break;
			case Calendar.WEDNESDAY:
				strDate = "水曜日";
				break;
			case Calendar.THURSDAY:
				strDate = "木曜日";
				break;
			case Calendar.FRIDAY:
				strDate = "金曜日";
				break;
			case Calendar.SATURDAY:
				strDate = "土曜日";
				break;
			default:
				break;
			}
			return strDate;

		} catch (Exception e) {
			// A conversion failure keeps strDate at null.
			return strDate;
		}
	}

	/**
	 * @param strYMD 西暦日付
	 * @return 曜日（"SUNDAY"～"SATURDAY"）、変換できない場合はnull
	 */
	public static String getEnWeekDay(String strYMD) {

		String strDate = null;

		if (CheckText.chkBlank(strYMD)) {
			return strDate;
		}

		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(StringUtil.changeStringToDate(strYMD));

			// This is the same mapping as getJpWeekDay, with upper-case English names.
			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				strDate = "SUNDAY";
				break;
			case Calendar.MONDAY:
				strDate = "MONDAY";
				break;
			case Calendar.TUESDAY:
				strDate = "TUESDAY";
				break;
			case Calendar.WEDNESDAY:
				strDate = "WEDNESDAY";
				break;
			case Calendar.THURSDAY:
				strDate = "THURSDAY";
				break;
			case Calendar.FRIDAY:
				strDate = "FRIDAY";
				break;
			case Calendar.SATURDAY:
				strDate = "SATURDAY";
				break;
			default:
				break;
			}
			return strDate;

		} catch (Exception e) {
			return strDate;
		}
	}

	/**
	 * @param strYMDsource 比較元の西暦日付
	 * @param strYMDdest 比較先の西暦日付
	 * @return Date.compareToの結果、比較できない場合は-2
	 */
	public static Integer compareDay(String strYMDsource, String strYMDdest) {

		if (CheckText.chkBlank(strYMDsource) || CheckText.chkBlank(strYMDdest)) {
			// -2 marks blank or unparseable input. A negative value also means the source is
			// earlier, so callers must test for -2 itself rather than for less than zero.
			return -2;
		}

		try {
			Date dYMDsource = StringUtil.changeStringToDate(strYMDsource);
			Date dYMDdest = StringUtil.changeStringToDate(strYMDdest);
			return dYMDsource.compareTo(dYMDdest);

		} catch (Exception e) {
			return -2;
		}
	}

	/**
	 * @return 現在日時（"yyyy/MM/dd HH:mm:ss,SSS"）
	 */
	public static String getTimeStamps() {
		// A new formatter per call means no SimpleDateFormat instance is shared between callers.
		// The text uses the default time zone, with a comma before the milliseconds.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss,SSS").format(new Date());
	}

	/**
	 * 和暦日付を年号・年・月・日に分解する。<br>
	 * 1文字の年号は"."区切り、2文字の年号は「年」「月」「日」付きの形式。<br>
	 * <b>例:</b>"平成12年10月31日" → {NENGOU=平成, YEAR=12, MONTH=10, DAY=31}
	 * @param strYMD 和暦日付
	 * @return Key "NENGOU","YEAR","MONTH","DAY"のMap、形式が不正な場合はnull
	 *               */
	public static Map<String, String> getWaYMD(String strYMD) {

		Map<String, String> map = new HashMap<String, String>();

		if (CheckText.chkBlank(strYMD) || strYMD.length() <= 2) {
			return null;
		}

		int iStrHYMDLen = strYMD.length();
		String strNenGou = "";
		String strYear = "";
		String strMonth = "";
		String strDay = "";
		List<String> listNenGoMeiji = Arrays.asList(C_ARRAY_NENGOU_MEIJI);
		List<String> listNenGoTaisyo = Arrays.asList(C_ARRAY_NENGOU_TAISYO);
		List<String> listNenGoSyowa = Arrays.asList(C_ARRAY_NENGOU_SYOWA);
		List<String> listNenGoHeisei = Arrays.asList(C_ARRAY_NENGOU_HEISEI);
		// 1文字の年号
		strNenGou = strYMD.substring(0, 1);
		// A first character found in any one-character era list, with a total length of 6 to 9,
		// selects the dotted "era year.month.day" form.
		if (((listNenGoMeiji.contains(strNenGou) || listNenGoTaisyo.contains(strNenGou)
				|| listNenGoSyowa.contains(strNenGou) || listNenGoHeisei.contains(strNenGou))
				&& iStrHYMDLen >= 6 && iStrHYMDLen <= 9)) {

			// Fewer than two dots, where the first and last index are equal, is rejected. With
			// three or more dots the month keeps the extra dots and fails numeric conversion
			// later.
			if (strYMD.indexOf(".") == strYMD.lastIndexOf(".")) {
				return null;
			}

			// The year is the text between the era character and the first dot, and the day is
			// everything after the last dot.
			strYear = strYMD.substring(1, strYMD.indexOf("."));
			strMonth =
					strYMD.substring(strYMD.indexOf(".") + 1, strYMD
							.lastIndexOf("."));

			strDay = strYMD.substring(strYMD.lastIndexOf(".") + 1);

		} else {
			// 2文字の年号
			strNenGou = strYMD.substring(0, 2);
			// Otherwise the first two characters must be a full era name with a length of 8 to 11.
			// For example, "平成12年10月31日" has 11 characters. One-character-era text outside 6 to 9
			// also lands here and is rejected.
			if ("明治".equals(strNenGou) || "大正".equals(strNenGou)
					|| "昭和".equals(strNenGou) || "平成".equals(strNenGou)) {
				if (iStrHYMDLen >= 8 && iStrHYMDLen <= 11) {
					// Each marker must appear after the first character, and they are expected in
					// 年, 月, 日 order. If 月 comes before 年, substring throws
					// StringIndexOutOfBoundsException.
					if (strYMD.indexOf("年") > 0
							&& strYMD.indexOf("月") > 0
							&& strYMD.indexOf("日") > 0) {

						strYear = strYMD.substring(2, strYMD
								.indexOf("年"));
						strMonth =
								strYMD.substring(strYMD.indexOf("年")
										+ 1, strYMD
										.indexOf("月"));
						strDay =
								strYMD.substring(strYMD.indexOf("月")
										+ 1, strYMD
										.indexOf("日"));

					} else {
						return null;
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		}

		// Parts are stored as raw text without trimming or number checks, so YEAR may be "元".
		map.put("NENGOU", strNenGou);
		map.put("YEAR", strYear);
		map.put("MONTH", strMonth);
		map.put("DAY", strDay);

		return map;
	}

	/**
	 * 和暦年月を年号・年・月に分解する。<br>
	 * 1文字の年号は"."区切り、2文字の年号は「年」「月」付きの形式。<br>
	 * <b>例:</b>"平成19年10月" → {NENGOU=平成, YEAR=19, MONTH=10}
	 * @param strYM 和暦年月
	 * @return Key "NENGOU","YEAR","MONTH"のMap、形式が不正な場合はnull
	 */
	public static Map<String, String> getWaYM(String strYM) {

		Map<String, String> map = new HashMap<String, String>();

		if (CheckText.chkBlank(strYM) || strYM.length() <= 2) {
			return null;
		}

		int iStrHYMLen = strYM.length();
		String strNenGou = "";
		String strYear = "";
		String strMonth = "";
		List<String> listNenGoMeiji = Arrays.asList(C_ARRAY_NENGOU_MEIJI);
		List<String> listNenGoTaisyo = Arrays.asList(C_ARRAY_NENGOU_TAISYO);
		List<String> listNenGoSyowa = Arrays.asList(C_ARRAY_NENGOU_SYOWA);
		List<String> listNenGoHeisei = Arrays.asList(C_ARRAY_NENGOU_HEISEI);

		// 1文字の年号
		strNenGou = strYM.substring(0, 1);
		// A one-character era with a length of 4 to 6 selects the dotted "era year.month" form.
		if (((listNenGoMeiji.contains(strNenGou) || listNenGoTaisyo.contains(strNenGou)
				|| listNenGoSyowa.contains(strNenGou) || listNenGoHeisei.contains(strNenGou))
				&& iStrHYMLen >= 4 && iStrHYMLen <= 6)) {

			// At least one dot is required, and the month is everything after the first dot.
			if (strYM.indexOf(".") < 0) {
				return null;
			}

			strYear = strYM.substring(1, strYM.indexOf("."));
			strMonth = strYM.substring(strYM.indexOf(".") + 1);

		} else {
			// 2文字の年号
			strNenGou = strYM.substring(0, 2);
			if ("明治".equals(strNenGou) || "大正".equals(strNenGou)
					|| "昭和".equals(strNenGou) || "平成".equals(strNenGou)) {
				// The full-name form must be 6 to 8 characters long, from "平成元年1月" (6) to
				// "平成07年07月" (8).
				if (iStrHYMLen >= 6 && iStrHYMLen <= 8) {
					if (strYM.indexOf("年") > 0
							&& strYM.indexOf("月") > 0) {

						strYear = strYM.substring(2, strYM.indexOf("年"));
						strMonth =
								strYM.substring(strYM.indexOf("年") + 1, strYM
										.indexOf("月"));

					} else {
						return null;
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		}

		map.put("NENGOU", strNenGou);
		map.put("YEAR", strYear);
		map.put("MONTH", strMonth);

		return map;
	}

	/**
	 * 西暦日付を年・月・日に分解する。<br>
	 * "/"、"-"、"."区切り、または「年」「月」(「日」)付きの形式に対応。<br>
	 * <b>例:</b>"2007/10/31" → {YEAR=2007, MONTH=10, DAY=31},<br>
	 *            "2007.10" → {YEAR=2007, MONTH=10}<br>
	 * 空の項目はMapに含めない。
	 */
	public static Map<String, String> getEnYMD(String strYMD) {

		Map<String, String> map = new HashMap<String, String>();
		String strYear = null;
		String strMonth = null;
		String strDay = null;

		// slanted line（/）
		if (strYMD.indexOf("/") > 0) {
			String[] strArray = strYMD.split("/");
			// String.split drops trailing empty parts, so "2007/10/" counts as two. Any count
			// other than 2 or 3 leaves every part null and the map empty.
			if (strArray.length == 3) {
				strYear = strArray[0];
				strMonth = strArray[1];
				strDay = strArray[2];
			} else if (strArray.length == 2) {
				strYear = strArray[0];
				strMonth = strArray[1];
			}
			// 横線（-）
		} else if (strYMD.indexOf("-") > 0) {
			String[] strArray = strYMD.split("-");
			if (strArray.length == 3) {
				strYear = strArray[0];
				strMonth = strArray[1];
				strDay = strArray[2];
			} else if (strArray.length == 2) {
				strYear = strArray[0];
				strMonth = strArray[1];
			}
			// Period（.）
		} else if (strYMD.indexOf(".") > 0) {
			// The dot is escaped because split takes a regular expression.
			String[] strArray = strYMD.split("\\.");
			if (strArray.length == 3) {
				strYear = strArray[0];
				strMonth = strArray[1];
				strDay = strArray[2];
			} else if (strArray.length == 2) {
				strYear = strArray[0];
				strMonth = strArray[1];
			}
			// e.g. 2007年07月22日
		} else if (strYMD.indexOf("年") > 0
				&& strYMD.indexOf("月") > 0
				&& strYMD.indexOf("日") > 0) {
			// The full 年月日 form is tested before the 年月 form, whose condition would also match it.
			strYear = strYMD.substring(0, strYMD.indexOf("年"));
			strMonth =
					strYMD.substring(strYMD.indexOf("年") + 1, strYMD
							.indexOf("月"));
			strDay =
					strYMD.substring(strYMD.indexOf("月") + 1, strYMD
							.indexOf("日"));

			// e.g. 2007年07月
		} else if (strYMD.indexOf("年") > 0 && strYMD.indexOf("月") > 0) {
			strYear = strYMD.substring(0, strYMD.indexOf("年"));
			strMonth =
					strYMD.substring(strYMD.indexOf("年") + 1, strYMD
							.indexOf("月"));
		}

		// Blank parts are left out, so callers should check containsKey instead of expecting all
		// three keys.
		if (!CheckText.chkBlank(strYear)) {
			map.put("YEAR", strYear);
		}
		if (!CheckText.chkBlank(strMonth)) {
			map.put("MONTH", strMonth);
		}
		if (!CheckText.chkBlank(strDay)) {
			map.put("DAY", strDay);
		}
		return map;
	}

	/**
	 * @param strDate 日付
	 * @return 自動的に形式を認識する日付
	 *  slanted line（/） "yyyy/MM/dd" or "yyyy/MM"<br>
	 *  Period（.） "yyyy.MM.dd" or "yyyy.MM"<br>
	 *  横線（-） "yyyy-MM-dd" or "yyyy-MM"<br>
	 *  年月日 or 年月（形式「2008年12月31日」「2008年12月」）<br>
	 *  or others（8桁"yyyyMMdd" or 6桁"yyyyMM"）<br>
	 *  認識できない場合はnull<br>
	 */
	public static SimpleDateFormat getDateFormatByStr(String strDate) {

		SimpleDateFormat dFormat = null;

		// Each separator branch requires no other separator or 年/月 marker, so mixed text such as
		// "2008/12-31" falls through every branch and gives null. strDate must not be null.
		if (strDate.indexOf("/") > 0 && strDate.indexOf(".") < 0
				&& strDate.indexOf("-") < 0 && strDate.indexOf("年") < 0
				&& strDate.indexOf("月") < 0 && strDate.indexOf("日") <= 0) {
			// Two or more slashes choose the day pattern, and a single slash chooses year-month.
			if (strDate.indexOf("/") != strDate.lastIndexOf("/")) {
				dFormat = new SimpleDateFormat("yyyy/MM/dd");
			} else {
				dFormat = new SimpleDateFormat("yyyy/MM");
			}

		} else if (strDate.indexOf("-") > 0 && strDate.indexOf(".") < 0
				&& strDate.indexOf("/") < 0 && strDate.indexOf("年") < 0
				&& strDate.indexOf("月") < 0 && strDate.indexOf("日") < 0) {
			if (strDate.indexOf("-") != strDate.lastIndexOf("-")) {
				dFormat = new SimpleDateFormat("yyyy-MM-dd");
			} else {
				dFormat = new SimpleDateFormat("yyyy-MM");
			}

		} else if (strDate.indexOf(".") > 0 && strDate.indexOf("/") < 0
				&& strDate.indexOf("-") < 0 && strDate.indexOf("年") < 0
				&& strDate.indexOf("月") < 0 && strDate.indexOf("日") < 0) {
			if (strDate.indexOf(".") != strDate.lastIndexOf(".")) {
				dFormat = new SimpleDateFormat("yyyy.MM.dd");
			} else {
				dFormat = new SimpleDateFormat("yyyy.MM");
			}

		} else if (strDate.indexOf("年") > 0 && strDate.indexOf("月") > 0
				&& strDate.indexOf("日") > 0 && strDate.indexOf("/") < 0
				&& strDate.indexOf("-") < 0 && strDate.indexOf(".") < 0) {
			// This is checked before the 年月 test, which would also accept text containing 日.
			dFormat = new SimpleDateFormat("yyyy年MM月dd日");

		} else if (strDate.indexOf("年") > 0 && strDate.indexOf("月") > 0
				&& strDate.indexOf("/") < 0 && strDate.indexOf("-") < 0
				&& strDate.indexOf(".") < 0) {
			dFormat = new SimpleDateFormat("yyyy年MM月");

		} else if (strDate.length() == 8) {
			dFormat = new SimpleDateFormat("yyyyMMdd");

		} else if (strDate.length() == 6) {
			dFormat = new SimpleDateFormat("yyyyMM");
		}

		// The formatter is returned unused and at SimpleDateFormat's default lenient setting,
		// unlike the strict ones elsewhere in this class. Null means no format was recognised.
		return dFormat;
	}
}
