package com.st.ssg.com.util;

import com.st.ssg.com.check.CheckText;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 文字列変換ツールクラスです。<br/>
 * <br/>
 */
public final class StringUtil implements ConstIF {

	/**
	 * All members are static, so no instance is needed.
	 */
	private StringUtil() {
	}

	/**
	 * 金額文字列をDouble型に変換します。<br/>
	 * カンマを除去し、先頭の文字が数字でも「-」でもない場合（通貨記号など）は
	 * 先頭の1文字を除去してから変換します。<br/>
	 * <b>例：</b><br/>
	 * num1 = changeStringToMoney("1,234.56");<br/>
	 * 結果は「1234.56」<br/>
	 * num2 = changeStringToMoney("￥1,234");<br/>
	 * 結果は「1234.0」<br/>
	 *
	 * @param strMoney String型の金額文字列
	 * @return Double型の金額、空の場合はnull
	 */
	public static Double changeStringToMoney(String strMoney) {
		if (CheckText.chkBlank(strMoney)) {
			return null;
		}

		Double dMoney = 0. ;

		strMoney=strMoney.replaceAll(",", "") ;

		StringBuffer sb = new StringBuffer(strMoney);
		try {
			// This only checks whether the first character parses as a digit. If it does not and
			// it is not '-', exactly one leading character is dropped. For "￥1,234" the result is
			// "1234" and then 1234.0.
			Integer.parseInt(String.valueOf(sb.charAt(0)));
		} catch (Exception e) {
			if(sb.charAt(0) != '-') {
				sb.deleteCharAt(0);
			}
		}

		// If the text left after stripping is not a plain number, BigDecimal throws
		// NumberFormatException, and it reaches the caller.
		BigDecimal bd = new BigDecimal(sb.toString());
		dMoney = bd.doubleValue();
		return dMoney;
	}

	/**
	 * 半カクナ文字列（アルファべット、数字、記号、カタカナ含んでも良い）を
	 * 全カクナ文字列に変換します。<br/>
	 *
	 * @param strHalf 半カクナ文字列
	 * @return 全カクナ文字列
	 */
	public static String changeHalfToFull(String strHalf) {
		if (null == strHalf) {
			return null;
		}

		// The symbol step runs first and already widens letters and digits, so the alpha and
		// number steps find nothing left to change. The result also follows the blank handling of
		// changeHalfKatakanaToFull(String), which returns null for such input.
		return changeHalfKatakanaToFull(changeHalfNumToFull(
				changeHalfAlphaToFull(changeHalfSpecialSymbolToFull(strHalf))));
	}

	/**
	 * 全カクナ文字列（アルファべット、数字、記号、カタカナ含んでも良い）を
	 * 半カクナ文字列に変換します。<br/>
	 *
	 * @param strFull 全カクナ文字列
	 * @return 半カクナ文字列
	 */
	public static String changeFullToHalf(String strFull) {
		if (null == strFull) {
			return null;
		}

		// The symbol step covers U+FF01 to U+FF5E and so already narrows full-width letters and
		// digits. Katakana is narrowed last.
		return changeFullKatakanaToHalf(changeFullNumToHalf(
				changeFullAlphaToHalf(changeFullSpecialSymbolToHalf(strFull))));
	}

	/**
	 * 半カクナアルファベット文字列を全カクナアルファベット文字列に変換します。<br/>
	 *
	 * @param strHalfAlpha 半カクナアルファベット文字列
	 * @return 全カクナアルファベット文字列
	 */
	public static String changeHalfAlphaToFull(String strHalfAlpha) {
		if (null == strHalfAlpha) {
			return null;
		}

		StringBuffer sb = new StringBuffer(strHalfAlpha);

		char c = 0;
		for (int i = 0; i < sb.length(); i++) {
			c = sb.charAt(i);
			if (c >= 'a' && c <= 'z') {
				sb.setCharAt(i, (char)(c
						- 'a' + '\uff41'));
			} else if (c >= 'A' && c <= 'Z') {
				sb.setCharAt(i, (char)(c
						- 'A' + '\uff21'));
			}
		}
		return sb.toString();
	}

	/**
	 * 全カクナアルファベット文字列を半カクナアルファベット文字列に変換します。<br/>
	 *
	 * @param strFullAlpha 全カクナアルファベット文字列
	 * @return 半カクナアルファベット文字列
	 */
	public static String changeFullAlphaToHalf(String strFullAlpha) {
		String strHalfAlpha = null;
		if (null == strFullAlpha) {
			return strHalfAlpha;
		}

		StringBuffer sb = new StringBuffer(strFullAlpha);

		char c = 0;
		for (int i = 0; i < sb.length(); i++) {
			c = sb.charAt(i);
			if (c >= '\uff41' && c <= '\uff5a') {
				sb.setCharAt(i, (char)(c
						- '\uff41' + 'a'));
			} else if (c >= '\uff21' && c <= '\uff3a') {
				sb.setCharAt(i, (char)(c
						- '\uff21' + 'A'));
			}
		}
		strHalfAlpha = sb.toString();
		return strHalfAlpha;
	}

	/**
	 * 半カクナ数字文字列を全カクナ数字文字列に変換します。<br/>
	 *
	 * @param strHalfNum 半カクナ数字文字列
	 * @return 全カクナ数字文字列
	 */
	public static String changeHalfNumToFull(String strHalfNum) {
		if (null == strHalfNum) {
			return null;
		}

		StringBuffer sb = new StringBuffer(strHalfNum);

		char c = 0;
		for (int i = 0; i < sb.length(); i++) {
			c = sb.charAt(i);
			if (c >= '0' && c <= '9') {
				sb.setCharAt(i, (char)(c - '0' + '\uff10'));
			}
		}

		return sb.toString();
	}

	/**
	 * 全カクナ数字文字列を半カクナ数字文字列に変換します。<br/>
	 *
	 * @param strFullNum 全カクナ数字文字列
	 * @return 半カクナ数字文字列
	 */
	public static String changeFullNumToHalf(String strFullNum) {
		if (null == strFullNum) {
			return null;
		}

		StringBuffer sb = new StringBuffer(strFullNum);

		char c = 0;
		for (int i = 0; i < sb.length(); i++) {
			c = sb.charAt(i);
			if (c >= '\uff10' && c <= '\uff19') {
				sb.setCharAt(i, (char)(c - '\uff10' + '0'));
			}
		}

		return sb.toString();
	}


	/**
	 * カタカナひらがなに変換します。<br/>
	 *
	 * @param strKatakana カタカナ文字列
	 * @return ひらがな文字列
	 */
	public static String changeKatakanaToHiragana(String strKatakana) {
		if (null == strKatakana) {
			return null;
		}

		StringBuffer sb = new StringBuffer(strKatakana);

		char c = 0;
		for (int i = 0; i < sb.length(); i++) {
			c = sb.charAt(i);
			// Katakana U+30A1 to U+30F3 sits exactly 0x60 above hiragana U+3041 to U+3093. Small ヵ
			// and ヶ lie outside that run and are mapped one by one.
			if (c >= '\u30a1' && c <= '\u30f3') {
				sb.setCharAt(i, (char)(c - '\u30a1' + '\u3041'));
			} else if (c == '\u30f5') {
				sb.setCharAt(i, '\u304b');
			} else if (c == '\u30f6') {
				sb.setCharAt(i, '\u3051');
			} else if (c == '\u30f4') {
				// 「ヴ」は「う」＋濁点の2文字にする
				sb.setCharAt(i, '\u3046');
				// ヴ becomes two characters, and i++ moves past the inserted mark. The buffer
				// length grows by one each time this happens.
				sb.insert(i + 1, '\u309b');
				i++;
			}
		}

		return sb.toString();
	}


	/**
	 * ひらがなカタカナに変換します。<br/>
	 *
	 * @param strHiragana ひらがな文字列
	 * @return カタカナ文字列
	 */
	public static String changeHiraganaToKatakana(String strHiragana) {
		if (null == strHiragana) {
			return null;
		}

		StringBuffer sb = new StringBuffer(strHiragana);

		char c = 0;
		for (int i = 0; i < sb.length(); i++) {
			c = sb.charAt(i);
			// Only U+3041 to U+3093 is shifted by 0x60. Every other character is copied unchanged.
			if (c >= '\u3041' && c <= '\u3093') {
				sb.setCharAt(i, (char)(c - '\u3041' + '\u30a1'));
			}
		}
		return sb.toString();
	}


	/**
	 * 全カクナカタカナ文字を半カクナカタカナ文字列に変換します。<br/>
	 * <b>例：</b><br/>
	 * 全カクナ: ア&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 半カクナ: ｱ<br/>
	 * 全カクナ: ガ&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 半カクナ: ｶﾞ<br/>
	 *
	 * @param strFullKatakana 全カクナカタカナ文字
	 * @return 半カクナカタカナ文字列
	 */
	public static String changeFullKatakanaToHalf(char strFullKatakana) {

		// The result is a String because one full-width character may become two half-width ones,
		// for example ガ to ｶﾞ. Characters outside the table range are returned as they are.
		if (strFullKatakana < JapaneseConstIF.C_Z2H_ZENKAKU_KATAKANA_FIRST_CHAR
				|| strFullKatakana > JapaneseConstIF.C_Z2H_ZENKAKU_KATAKANA_LAST_CHAR) {
			return String.valueOf(strFullKatakana);
		}
		return JapaneseConstIF.C_Z2H_HANKAKU_KATAKANA[strFullKatakana
				- JapaneseConstIF.C_Z2H_ZENKAKU_KATAKANA_FIRST_CHAR];
	}

	/**
	 * 全カクナカタカナ文字列を半カクナカタカナ文字列に変換します。<br/>
	 * <b>例：</b><br/>
	 * 全カクナ: アイウエオ&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 半カクナ: ｱｲｳｴｵ<br/>
	 * 全カクナ: カンガイ&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 半カクナ: ｶﾝｶﾞｲ<br/>
	 *
	 * @param strFullKatakana 全カクナカタカナ文字列
	 * @return 半カクナカタカナ文字列
	 */
	public static String changeFullKatakanaToHalf(String strFullKatakana) {
		if (null == strFullKatakana) {
			return null;
		}

		StringBuffer sb = new StringBuffer();

		// Each character is converted alone. No pair look-ahead is needed in this direction.
		for (int i = 0; i < strFullKatakana.length(); i++) {
			char originalChar = strFullKatakana.charAt(i);
			String convertedChar = changeFullKatakanaToHalf(originalChar);
			sb.append(convertedChar);
		}

		return sb.toString();
	}

	/**
	 * 半カクナカタカナ文字を全カクナカタカナ文字に変換します。<br/>
	 * 濁点・半濁点の結合は行いません。<br/>
	 *
	 * @param strHalfKatakana 半カクナカタカナ
	 * @return 全カクナカタカナ文字
	 */
	public static char changeHalfKatakanaToFull(char strHalfKatakana) {
		if (strHalfKatakana < JapaneseConstIF.C_H2Z_HANKAKU_KATAKANA_FIRST_CHAR
				|| strHalfKatakana > JapaneseConstIF.C_H2Z_HANKAKU_KATAKANA_LAST_CHAR) {
			return strHalfKatakana;
		}

		return JapaneseConstIF.C_H2Z_ZENKAKU_KATAKANA[strHalfKatakana
				- JapaneseConstIF.C_H2Z_HANKAKU_KATAKANA_FIRST_CHAR];
	}

	/**
	 * 半カクナカタカナ文字列を全カクナカタカナ文字列に変換します。<br/>
	 * <b>例：</b><br/>
	 * 半カクナ: ｱｲｳｴｵ&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 全カクナ: アイウエオ<br/>
	 * 半カクナ: ｱﾊﾞ&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 全カクナ: アバ<br/>
	 * 半カクナ: ｱﾊﾟ&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 全カクナ: アパ<br/>
	 * 半カクナ: ｶﾝｶﾞｲ&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;->&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
	 * 全カクナ: カンガイ<br/>
	 *
	 * @param strHalfKatakana 半カクナカタカナ文字列
	 * @return 全カクナカタカナ文字列、空の場合はnull
	 */
	public static String changeHalfKatakanaToFull(String strHalfKatakana) {
		if (CheckText.chkBlank(strHalfKatakana)) {
			return null;
		}
		// A single character has no pair to merge, so it goes straight to the one-character table.
		if (strHalfKatakana.length() == 1) {
			return changeHalfKatakanaToFull(strHalfKatakana.charAt(0)) + "";
		}

		StringBuffer sb = new StringBuffer(strHalfKatakana);
		int i = 0;
		// Each pass tries to merge the current character with the next one. On a merge the sound
		// mark is deleted, so the buffer shrinks and the loop bound is rechecked. For "ｶﾝｶﾞｲ" the
		// ﾞ is removed at i=2, and the loop then ends with i=3 and a length of 4.
		for (i = 0; i < sb.length() - 1; i++) {
			char originalChar1 = sb.charAt(i);
			char originalChar2 = sb.charAt(i+1);

			char margedChar = mergeChar(originalChar1, originalChar2);
			// mergeChar returns c1 unchanged when the pair has no combined form, so a different
			// value is the only signal that a merge happened.
			if (margedChar != originalChar1) {
				sb.setCharAt(i, margedChar);
				sb.deleteCharAt(i+1);
			} else {
				char convertedChar = changeHalfKatakanaToFull(originalChar1);
				if (convertedChar != originalChar1) {
					sb.setCharAt(i, convertedChar);
				}
			}
		}

		// 最後の1文字はループで処理されないため個別に変換する
		if (i < sb.length()) {
			char originalChar1 = sb.charAt(i);
			char convertedChar = changeHalfKatakanaToFull(originalChar1);
			if (convertedChar != originalChar1) {
				sb.setCharAt(i, convertedChar);
			}
		}

		return sb.toString();
	}

	/**
	 * 二つの半カクナ文字列を一つの全カクナ文字列に変換します。<br/>
	 * 二つ目の文字は濁点の場合は「 \uFF9E 」、半濁点の場合は「 \uFF9F 」です。<br/>
	 *
	 * @param c1 一つ目の半カクナ文字
	 * @param c2 二つ目の半カクナ文字
	 * @return 変換された一つ目の全カクナ文字
	 */
	private static char mergeChar(char c1, char c2) {
		if (c2 == 'ﾞ') {
			if ("ｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾊﾋﾌﾍﾎ".indexOf(c1) >= 0) {
				switch (c1) {
					case 'ｶ':	return 'ガ';
					case 'ｷ':	return 'ギ';
					case 'ｸ':	return 'グ';
					case 'ｹ':	return 'ゲ';
					case 'ｺ':	return 'ゴ';
					case 'ｻ':	return 'ザ';
					case 'ｼ':	return 'ジ';
					case 'ｽ':	return 'ズ';
					case 'ｾ':	return 'ゼ';
					case 'ｿ':	return 'ゾ';
					case 'ﾀ':	return 'ダ';
					case 'ﾁ':	return 'ヂ';
					case 'ﾂ':	return 'ヅ';
					case 'ﾃ':	return 'デ';
					case 'ﾄ':	return 'ド';
					case 'ﾊ':	return 'バ';
					case 'ﾋ':	return 'ビ';
					case 'ﾌ':	return 'ブ';
					case 'ﾍ':	return 'ベ';
					case 'ﾎ':	return 'ボ';
					default:
						break;
				}
			}
		} else if (c2 == 'ﾟ') {
			if ("ﾊﾋﾌﾍﾎ".indexOf(c1) >= 0) {
				switch (c1) {
					case 'ﾊ':	return 'パ';
					case 'ﾋ':	return 'ピ';
					case 'ﾌ':	return 'プ';
					case 'ﾍ':	return 'ペ';
					case 'ﾎ':	return 'ポ';
					default:
						break;
				}
			}
		}
		// Only the listed ｶ to ﾎ rows take ﾞ, and only the ﾊ row takes ﾟ. Every other pair falls
		// through to here.
		return c1;
	}


	/**
	 * 半カクナ特殊記号文字列を全カクナ特殊記号文字列に変換します。
	 *
	 * @param inputStr 半カクナ特殊記号文字列
	 * @return 全カクナ特殊記号文字列
	 */
	public static String changeHalfSpecialSymbolToFull(
			String inputStr) {
		if (inputStr == null) {
			return null;
		}

		StringBuffer strBuf = new StringBuffer();
		char c = 0;

		int nSrcLength = inputStr.length();
		for (int i = 0; i < nSrcLength; i++) {
			c = inputStr.charAt(i);
			// Printable ASCII 0x21 to 0x7E maps onto U+FF01 to U+FF5E by adding 65248 (0xFEE0).
			// For example 'A' (0x41) becomes U+FF21. Letters and digits are in this range too.
			if (c >= '!' && c <= '~') {
				c += 65248;
			} else if (c == ' ') {
				c = '\u3000';
			}
			strBuf.append(c);
		}

		return strBuf.toString();
	}

	/**
	 * 全カクナ特殊記号文字列を半カクナ特殊記号文字列に変換します。<br/>
	 *
	 * @param inputStr 全カクナ特殊記号文字列
	 * @return 半カクナ特殊記号文字列に変換された特殊記号文字列
	 */
	public static String changeFullSpecialSymbolToHalf(String inputStr) {
		if (null == inputStr) {
			return null;
		}

		StringBuffer strBuf = new StringBuffer();
		char c = 0;

		int nSrcLength = inputStr.length();
		for (int i = 0; i < nSrcLength; i++) {
			c = inputStr.charAt(i);
			if (c >= '\uff01'
					&& c <= '\uff5e') {
				c -= 65248;
			} else if (c == '\u3000') {
				c = ' ';
			}
			strBuf.append(c);
		}

		return strBuf.toString();
	}


	/**
	 * 電話番号を対応のDB項目に変換します。<br/>
	 * 「-」、「ー」、半角スペースを除去します。<br/>
	 *
	 * @param strTelephone 電話番号文字列
	 * @return DB項目用電話番号文字列
	 */
	public static String changeTelephoneToNum(String strTelephone) {
		if (null == strTelephone) {
			return null;
		}
		// Only the ASCII hyphen, the long vowel mark ー and half-width spaces are removed.
		// Full-width spaces stay.
		return trimAllHalfSpace(strTelephone.replace("-", "").replace("ー", ""));
	}

	/**
	 * 大文字を小文字に変換します。<br/>
	 *
	 * @param strUpperValue 大文字を含んでいるデータ
	 * @return 小文字に変換されたデータ
	 */
	public static String upperToLower(String strUpperValue) {
		if (null == strUpperValue) {
			return null;
		}

		return strUpperValue.toLowerCase();
	}

	/**
	 * 小文字を大文字に変換します。<br/>
	 *
	 * @param strLowerValue 小文字を含んでいるデータ
	 * @return 大文字に変換されたデータ
	 */
	public static String lowerToUpper(String strLowerValue) {
		if (null == strLowerValue) {
			return null;
		}

		return strLowerValue.toUpperCase();
	}


	/**
	 * 文字列を逆順にします<br/>
	 *
	 * @param strFormatObject 変換対象文字列
	 * @return 逆順にされた文字列
	 */
	public static String reverse(String strFormatObject) {
		if (null == strFormatObject) {
			return null;
		}

		return new StringBuffer(strFormatObject).reverse().toString();
	}

	/**
	 * 文字列のnull値をを置換文字列に変換する。<br/>
	 *
	 * @param strNull 変換対象文字列
	 * @param replace 置換文字列
	 * @return 変換された結果文字列
	 */
	public static String changeNullToString(String strNull, String replace) {
		// Only null is replaced. An empty string is returned as it is.
		return (null == strNull ? replace : strNull);
	}

	/**
	 * 文字列のnull値を全角スペースに変換する。<br/>
	 *
	 * @param strNull 変換対象文字列
	 * @return 変換された結果文字列
	 */
	public static String changeNullToFullSpace(String strNull) {
		return changeNullToString(strNull, "　");
	}

	/**
	 * 文字列のnull値を半角スペースに変換する。<br/>
	 *
	 * @param strNull 変換対象文字列
	 * @return 変換された結果文字列
	 */
	public static String changeNullToHalfSpace(String strNull) {
		return changeNullToString(strNull, " ");
	}

	/**
	 * 文字列の中の半角スペースを削除します。<br/>
	 *
	 * @param strFormatObject 削除対象文字列
	 * @return 半角スペースを削除した後の文字列
	 */
	public static String trimAllHalfSpace(String strFormatObject) {
		if (null == strFormatObject) {
			return null;
		}

		return strFormatObject.replace(" ", "");
	}

	/**
	 * 文字列の中の全角スペースを削除します。<br/>
	 *
	 * @param strFormatObject 削除対象文字列
	 * @return 全角スペースを削除した後の文字列
	 */
	public static String trimAllFullSpace(String strFormatObject) {
		if (null == strFormatObject) {
			return null;
		}

		return strFormatObject.replace("　", "");
	}

	/**
	 * 文字列を日付型に変換します。<br/>
	 * <b>注意：</b>次のような形の日付文字列にのみ対応可。<br/>
	 * 1、yyyyMMdd形<br/>
	 * 2、yyyy/MM/dd形<br/>
	 * 3、yyyy-MM-dd形<br/>
	 * 4、yyyy.MM.dd形<br/>
	 * 5、yyyy年MM月dd日<br/>
	 *
	 * @param strYMD 日付文字列
	 * @return 日付型のデータ
	 */
	public static Date changeStringToDate(String strYMD) {
		if (CheckText.chkBlank(strYMD)) {
			return null;
		}

		// A new SimpleDateFormat is built on every call because instances are not safe to share
		// between threads.
		SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMdd");

		// The format is chosen by the first separator tested, in this order. A separator at index
		// 0 does not count. Without one, yyyyMMdd is used.
		if (strYMD.indexOf("/") > 0) {
			dFormat = new SimpleDateFormat("yyyy/MM/dd");
		} else if (strYMD.indexOf("-") > 0) {
			dFormat = new SimpleDateFormat("yyyy-MM-dd");
		} else if (strYMD.indexOf(".") > 0) {
			dFormat = new SimpleDateFormat("yyyy.MM.dd");
		} else if (strYMD.indexOf("年") > 0) {
			dFormat = new SimpleDateFormat("yyyy年MM月dd日");
		}

		try {
			// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
			// them over. Any parse failure returns null.
			dFormat.setLenient(false);
			return dFormat.parse(strYMD);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 文字列を年月の日付型に変換します。<br/>
	 * <b>注意：</b>次のような形の年月文字列にのみ対応可。<br/>
	 * 1、yyyyMM形<br/>
	 * 2、yyyy/MM形<br/>
	 * 3、yyyy-MM形<br/>
	 * 4、yyyy.MM形<br/>
	 * 5、yyyy年MM月形<br/>
	 * 6、yyyy/MM/dd形<br/>
	 * 7、yyyy-MM-dd形<br/>
	 * 8、yyyy.MM.dd形<br/>
	 * 9、yyyy年MM月dd日形<br/>
	 *
	 * @param strYM 年月日付文字列
	 * @return 年月日付型データ
	 */
	public static Date changeStringToDateYM(String strYM) {
		if (CheckText.chkBlank(strYM) || strYM.length() < 6) {
			return null;
		}

		String ym = strYM ;
		// Longer input is assumed to have a one-character separator at index 4, so characters 0-3
		// and 5-6 give yyyyMM. "yyyy/MM/dd" keeps only the year and month.
		if (strYM.length() > 6) {
			// 区切り文字を除いた年と月を取り出す
			ym = strYM.substring(0, 4) + strYM.substring(5, 7);
		}
		// The appended day 01 makes an 8-digit yyyyMMdd string with no separator.
		return changeStringToDate(ym + "01");

	}

	/**
	 * 文字列の先頭4桁の年から、その年の4月1日の日付型データを取得します。<br/>
	 *
	 * @param strY 年を表す文字列
	 * @return 該当年の4月1日の日付
	 */
	public static Date changeStringToDateY(String strY) {
		if (CheckText.chkBlank(strY) || strY.length() < 4) {
			return null;
		}

		// The first four characters are taken as the year, and 0401 fixes the date to April 1 of
		// that year.
		return changeStringToDate(strY.substring(0, 4) + "0401");

	}

	/**
	 * 物理テーブル名変換配列を文字列に変換します。<br/>
	 * 例えば、"User","Pass","Manager"という配列を"User,Pass,Manager"という形に変換します。<br/>
	 *
	 * @param array 文字列
	 * @return テーブル名配列内容の文字列
	 */
	public static String changeArrayToString(String[] array) {
		String result = "";
		if (array == null) {
			return null;
		}
		for (String val : array) {
			// Every element gets a leading comma, and the first one is cut off below. null
			// elements appear as "null". An empty array returns null, not "".
			result += "," + val;
		}

		if ("".equals(result)) {
			return null;
		}
		return result.substring(1);
	}

	/**
	 * 文字列を左に補う
	 *
	 * @param value 補う前の文字列
	 * @param padStr　補う文字列
	 * @param len 補った後の文字数
	 * @return 補った後の文字列
	 */
	public static String padLeft(String value, String padStr, int len) {
		int oldLen = value.length();
		if (len <= oldLen) {
			return value;
		}
		// padStr is added (len - oldLen) times whatever its length. For example padLeft("7", "0",
		// 3) gives "007", but a two-character padStr gives a result longer than len. A null value
		// throws NullPointerException.
		for (int i = 0; i < (len - oldLen); i++) {
			value = (padStr + value);
		}
		return value;
	}

	/**
	 * 文字列を右に補う
	 *
	 * @param value 補う前の文字列
	 * @param padStr　補う文字列
	 * @param len 補った後の文字数
	 * @return 補った後の文字列
	 */
	public static String padRight(String value, String padStr, int len) {
		int oldLen = value.length();
		if (len <= oldLen) {
			return value;
		}

		// Same count rule as padLeft. padRight("7", "0", 3) gives "700".
		for (int i = 0; i < (len - oldLen); i++) {
			value = value + padStr;
		}
		return value;
	}

	/**
	 * 文字列を左に補う
	 *
	 * @param value 補う前の文字列
	 * @param padStr　補う文字列
	 * @return 補った後の文字列
	 */
	public static String padLeft(String value, String padStr) {

		value = (padStr + value);

		return value;
	}

	/**
	 * 文字列を右に補う
	 *
	 * @param value 補う前の文字列
	 * @param  padStr　補う文字列
	 * @return  補った後の文字列
	 */
	public static String padRight(String value, String padStr) {

		value = value + padStr;

		return value;
	}

	/**
	 * 文字列を繰り返す
	 *
	 * @param repeat 繰り返し文字列
	 * @param  cnt 繰り返し回数
	 * @return  繰り返した結果
	 */
	public static String getRepeatString(String repeat, int cnt) {

		String rtn = "";
		// A count of zero or less gives "".
		for (int i = 0; i < cnt; i++) {
			rtn += repeat;
		}
		return rtn;
	}
	/**
	 * 判定文字列がNull判定する
	 *
	 * @param param 判定文字列
	 * @return boolean Nullの場合はtrue
	 */
	public static boolean isNull(String param) {

		// Whitespace-only strings count as null. trim removes only characters up to U+0020, so a
		// full-width space is not treated as blank.
		if (param == null || param.trim().length() == 0) {
			return true;
		}
		return false;
	}
	/**
	 * 判定対象がNull判定する
	 *
	 * @param param 判定対象
	 * @return boolean Nullの場合はtrue
	 */
	public static boolean isNull(Object param) {

		// Any object whose toString() is blank counts as null.
		if (param == null || isNull(param.toString())) {
			return true;
		}
		return false;
	}
	/**
	 * 判定文字列がNullじゃないを判定する
	 *
	 * @param param 判定文字列
	 * @return boolean Nullじゃない場合はtrue
	 */
	public static boolean isNotNull(String param) {

		return !isNull(param);
	}
	/**
	 * 文字列の途中文字列を取得する
	 *
	 * @param param 判定する文字列
	 * @param start 開始文字列
	 * @param end 終了文字列
	 * @param index 開始位置
	 * @return 取得結果
	 */
	public static String subStr(String param,String start, String end,int index) {
		int s = index;
		boolean bStartSet = false;

		if (!isNull(start)) {
			// The result starts right after the start marker, searching from index. For "a[b]c"
			// with "[" and "]" the result is "b".
			s = param.indexOf(start,index);
			if (s < 0) {
				return null;
			}
			s += start.length();
			bStartSet = true;
		}

		if (!isNull(end)) {
			// An end marker is honoured only together with a start marker. Otherwise the result is
			// null.
			if (!bStartSet) {
				return null;
			}
			int e = param.indexOf(end,s);
			if (e < 0) {
				return null;
			}
			return param.substring(s, e);
		}

		return param.substring(s);

	}
	/**
	 * 文字列の途中文字列を取得する
	 *
	 * @param param 判定する文字列
	 * @param start 開始文字列
	 * @param end 終了文字列
	 * @return 取得結果
	 */
	public static String subStr(String param,String start, String end) {

		return subStr(param, start, end,0);
	}
	/**
	 * 文字列の途中文字列を取得する
	 *
	 * @param param 判定する文字列
	 * @param start 開始文字列
	 * @return 取得結果
	 */
	public static String subStr(String param,String start) {

		// A blank start marker returns the input unchanged.
		if (!isNull(start)) {
			return subStr(param, start, null);
		}

		return param;
	}
	/**
	 * 文字列の途中文字列を取得する
	 *
	 * @param param 判定する文字列
	 * @param start 開始文字列
	 * @param index 開始位置
	 * @return 取得結果
	 */
	public static String subStr(String param,String start,int index) {

		return subStr(param, start, null,index);
	}
	/**
	 * 文字列の途中文字列を取得する
	 *
	 * @param param 判定する文字列
	 * @param start 開始位置
	 * @param end 終了文字列
	 * @return 取得結果
	 */
	public static String subStr(String param,int start,String end) {

		if (isNull(end)) {
			return subStr(param, null, null, start);
		}
		int e = param.indexOf(end, start);
		if (e < 0) {
			return null;
		}
		return param.substring(start, e);
	}

	/**
	 * 当初文字を大文字に変換する
	 * @param str 入力文字列
	 * @return 大文字にされた文字列
	 */
	public static String upperFirst(String str) {
		String rtn = "";
		if (!isNull(str)) {
			// A whitespace-only string is treated as blank and gives "".
			rtn = str.substring(0, 1).toUpperCase() + str.substring(1);
		}
		return rtn;
	}

	/**
	 * 当初文字を小文字に変換する
	 * @param str 入力文字列
	 * @return 小文字にされた文字列
	 */
	public static String lowerFirst(String str) {
		String rtn = "";
		if (!isNull(str)) {
			rtn = str.substring(0, 1).toLowerCase() + str.substring(1);
		}
		return rtn;
	}

	/**
	 * 当初文字を大文字に変換し、getSet用のMethod名を取得する<BR>
	 * @param prefix 接頭語（Set,Get...）
	 * @param name 項目物理名
	 * @return getSet用Method名
	 */
	public static String getMethodName(String prefix, String name){
		String ret = "";
		List<String> nameList = new ArrayList<String>();

		if (name != null) {
			// "_" is checked before "-", so a name containing both is split on "_" only. For
			// example "get" with "user_name" gives "getUserName". A null name returns "".
			if (name.contains("_")) {
				nameList = Arrays.asList(name.split("_"));
			} else if (name.contains("-")) {
				nameList = Arrays.asList(name.split("-"));
			} else {
				nameList.add(name);
			}
			StringBuilder buffer = new StringBuilder();
			for(String str :nameList){
				buffer.append(upperFirst(str));
			}
			ret = prefix + buffer.toString();
		}
		return ret;
	}

	/**
	 * 比較
	 *
	 * @param str1 比較項目1
	 * @param str2 比較項目2
	 * @return 判定結果、Nullであればreturn false
	 */
	public static boolean isEqual(Object str1 ,Object str2) {
		// Two nulls or two blank values compare as not equal.
		if (isNull(str1) || isNull(str2)){
			return false;
		}else if(str1.equals(str2)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * オブジェクトを文字列に変換
	 * オブジェクトがNullの場合は空文字列に変換
	 * @param obj
	 * @return 変換後文字列
	 */
	public static String toString(Object obj) {
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}

	/**
	 * 文字列から指定の区切り文字で分割したリストを取得します。<br/>
	 * @param str 対象文字列
	 * @param regex 区切り文字
	 * @return 区切り文字に分割したリスト
	 */
	public static List<String> splitString(String str,String regex){
		// The regex is used as given. String.split drops trailing empty strings, and the list is a
		// fixed-size view of the array, so add or remove throws UnsupportedOperationException.
		String []strArray=str.split(regex);
		List<String> ret = Arrays.asList(strArray);
		return ret;
	}

	/**
	 * 指定文字が入っている場所まで文字列を取得する<br/>
	 * @param param 対象文字列
	 * @param end エンド
	 * @return 取得結果
	 */
	public static String subString(String param,String end) {
                 String ret = null;
                 int endIndex = param.indexOf(end);
                 // A marker at index 0, or one that is not found, both give null.
                 if (endIndex > 0) {
                         ret = param.substring(0,endIndex);
                 }
                 return ret;
         }
 }
