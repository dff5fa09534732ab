/*
 * Exercises each CheckText character-class check with a passing and a failing sample, then the
 * length, byte length, numeric range and number format checks.
 */
package com.st.ssg.com.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckTextTest {

	@Test
	public void textKinds() {
		assertTrue(CheckText.chkHalfNumeric("0123"));
		assertFalse(CheckText.chkHalfNumeric("０１"));
		assertTrue(CheckText.chkFullNumeric("０１"));
		assertTrue(CheckText.chkAlphaNumeric("aZ9"));
		assertFalse(CheckText.chkAlphaNumeric("a-9"));
		assertTrue(CheckText.chkFullAlphaNumeric("ａＺ９"));
		assertFalse(CheckText.chkHalfAlpha("ab1"));
		// The case checks also accept full-width letters, as the final ｃ and Ｂ show.
		assertTrue(CheckText.chkLowerAlpha("abｃ"));
		assertFalse(CheckText.chkLowerAlpha("aB"));
		assertTrue(CheckText.chkUpperAlpha("AＢ"));
		// The long vowel mark counts as katakana.
		assertTrue(CheckText.chkFullKatakana("カタカナー"));
		assertFalse(CheckText.chkFullKatakana("かな"));
		assertTrue(CheckText.chkHalfKatakana("ｶﾀｶﾅ"));
		assertFalse(CheckText.chkHalfKatakana("カナ"));
		assertTrue(CheckText.chkHiragana("ひらがな"));
		assertFalse(CheckText.chkHiragana("ヒラ"));
		assertTrue(CheckText.chkHalf("abc"));
		assertFalse(CheckText.chkHalf("aあ"));
		// blank input is rejected before the pattern, though ^[0-9]*$ would match ""
		assertFalse(CheckText.chkHalfNumeric(""));
	}

	/** Width is judged by MS932 bytes, not by the platform charset. */
	@Test
	public void widthByShiftJisBytes() {
		assertTrue(CheckText.chkFull("全角カナ"));
		assertFalse(CheckText.chkFull("全a"));
		assertTrue(CheckText.chkHalf("ｶﾅ1"));
	}

	@Test
	public void lengthsAndRanges() {
		// chkTextLength counts characters, so three kana fit a limit of 3.
		assertTrue(CheckText.chkTextLength("あいう", 3));
		assertFalse(CheckText.chkTextLength("あいうえ", 3));
		assertTrue(CheckText.chkTextLength("ab", 3, 2));
		// With two bounds the maximum comes first, so a single character misses the minimum of 2.
		assertFalse(CheckText.chkTextLength("a", 3, 2));
		assertTrue(CheckText.chkTextLengthByte("abc", 3));
		assertFalse(CheckText.chkTextLengthByte("abcd", 3));
		// The bounds come in the same order here, so 3 bytes exceed the maximum of 2.
		assertFalse(CheckText.chkTextLengthByte("abc", 2, 5));
		assertTrue(CheckText.chkRange("10", 10, 1));
		assertFalse(CheckText.chkRange("11", 10, 1));
		// chkRange does not take the grouping comma that chkNumeric accepts below.
		assertFalse(CheckText.chkRange("1,000", 2000));
		assertTrue(CheckText.chkRange("1.5", 2.0, 1.0));
		assertFalse(CheckText.chkRange("NaN", 2.0));
	}

	@Test
	public void numbers() {
		assertTrue(CheckText.chkNumeric("-1,234.5"));
		assertFalse(CheckText.chkNumeric("12a"));
		assertTrue(CheckText.chkDecimalWithSymbol("-0.5"));
		// A leading zero is refused.
		assertFalse(CheckText.chkDecimalWithSymbol("012"));
		assertTrue(CheckText.chkDecimalWithoutSymbol("3.25"));
		// The form without a symbol refuses an explicit sign.
		assertFalse(CheckText.chkDecimalWithoutSymbol("+1"));
	}
}
