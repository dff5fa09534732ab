/*
 * Checks StringUtil's kana and width conversions in both directions, and its money, array,
 * padding, naming, substring and date helpers.
 */
package com.st.ssg.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void katakanaBothWays() {
		// Full to half splits each voiced or semi-voiced kana into a base and a separate mark, and
		// the reverse joins them again.
		assertEquals("ｶﾞｯｺｳ･ﾊﾟｰﾃｨｰ", StringUtil.changeFullKatakanaToHalf("ガッコウ・パーティー"));
		assertEquals("ｳﾞｧｲｵﾘﾝ", StringUtil.changeFullKatakanaToHalf("ヴァイオリン"));
		assertEquals("ガッコウ・パーティー", StringUtil.changeHalfKatakanaToFull("ｶﾞｯｺｳ･ﾊﾟｰﾃｨｰ"));
		assertEquals("ボブ", StringUtil.changeHalfKatakanaToFull("ﾎﾞﾌﾞ"));
		// a mark with nothing to join stays a separate full-width mark
		assertEquals("ア゛", StringUtil.changeHalfKatakanaToFull("ｱﾞ"));
		assertEquals("ド", StringUtil.changeHalfKatakanaToFull("ﾄﾞ"));
		assertEquals("ア", StringUtil.changeHalfKatakanaToFull("ｱ"));
		// Empty input yields null, not an empty string.
		assertNull(StringUtil.changeHalfKatakanaToFull(""));
	}

	@Test
	public void widthAndKana() {
		assertEquals("ＡＢＣ　１２ガ", StringUtil.changeHalfToFull("ABC 12ｶﾞ"));
		assertEquals("ABC 12ｶﾞ", StringUtil.changeFullToHalf("ＡＢＣ　１２ガ"));
		assertEquals("バイオリン", StringUtil.changeHiraganaToKatakana("ばいおりん"));
		// ヴ has no single hiragana, so it becomes う plus a full-width mark.
		assertEquals("う゛ぁいおりん", StringUtil.changeKatakanaToHiragana("ヴァイオリン"));
	}

	@Test
	public void conversions() {
		// The yen sign and grouping commas are stripped, and any other character throws.
		assertEquals(Double.valueOf(1234.0), StringUtil.changeStringToMoney("￥1,234"));
		try {
			StringUtil.changeStringToMoney("1,2x");
			org.junit.Assert.fail();
		} catch (NumberFormatException e) {
			// refused
		}
		assertEquals("a,b,null", StringUtil.changeArrayToString(new String[] {"a", "b", null}));
		assertEquals("007", StringUtil.padLeft("7", "0", 3));
		assertEquals("getUserName", StringUtil.getMethodName("get", "user_name"));
		assertEquals("b", StringUtil.subStr("a[b]c", "[", "]"));
		// Index 2 starts at b, and the first ] after it ends the result.
		assertEquals("b", StringUtil.subStr("a[b]c]", 2, "]"));
		assertNull(StringUtil.changeStringToDate("2024/02/30"));
	}
}
