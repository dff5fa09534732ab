package com.st.ssg.com.check;

import java.nio.charset.Charset;

/**
 * 
 * 文字種別・範囲・種別チェッククラス
 */
public final class CheckText {

    /**
     * コンストラクタ
     */
    private CheckText() {
    }

    /**
     * 
     * 文字列が空白か判定する。
     * @param chkStr 検査対象文字列
     * @return 対象文字列が空、NULLの場合true以外false
     */
    public static boolean chkBlank(final String chkStr) {

        // No trimming is done: " " is not blank, so callers that want whitespace treated as empty
        // must trim first.
        if (chkStr == null || "".equals(chkStr)) {
            return true;
        }

        return false;

    }

    /**
     * 
     * 文字列中に引数の文字(列）を含むか
     * @param chkStr 検査対象文字列
     * @param strChar 検査対象文字(列)
     * @return 対象文字列内に対象文字(列)が含まれる場合true以外false
     */
    public static boolean chkText(final String chkStr, final String strChar) {

        // An empty strChar returns false, although String.contains("") would return true.
        if (chkBlank(chkStr) || chkBlank(strChar)) {
            return false;
        }

        // 文字列中に指定文字（列)が存在するかチェック
        if (chkStr.contains(strChar)) {
            return true;
        }

        return false;

    }

    /**
     * 
     * 文字列中に引数の文字を含むか
     * @param chkStr 検査対象文字列
     * @param character 検査対象文字
     * @return 対象文字列内に対象文字が含まれる場合true
     */
    public static boolean chkChar(final String chkStr, final char character) {

        if (chkBlank(chkStr)) {
            return false;
        }

        // 文字列中にchar文字相当の文字が存在するかチェック
        for (int i = 0; i < chkStr.length(); i++) {

            if (chkStr.charAt(i) == character) {
                return true;
            }
        }

        return false;

    }

    /**
     * 
     * 文字列が指定バイト文字列の文字列数内に収まっているかチェックする
     * @param chkStr 検査対象文字列
     * @param maxLen 最大バイト長
     * @return Byte長が最大バイト文字以内の場合true以外false
     */
    public static boolean chkTextLengthByte(final String chkStr,
                                            final int maxLen) {

        if (chkBlank(chkStr)) {
            return false;
        }

        // getBytes() uses the platform default charset, so the byte count for non-ASCII text
        // depends on it.
        final byte[] bytes = chkStr.getBytes();

        // byte単位でチェックする。
        if (bytes.length <= maxLen) {
            return true;
        }

        return false;
    }

    /**
     * 
     * 文字列が指定バイト文字列の文字列数内に収まっているかチェックする
     * @param chkStr 検査対象文字列
     * @param maxLen 最大バイト長
     * @param minLen 最低バイト長
     * @return Byte長が最大 - 最低バイト文字以内の場合true以外false
     */
    public static boolean chkTextLengthByte(final String chkStr,
                                            final int maxLen,
                                            final int minLen) {

        // A blank string fails even when minLen is 0.
        if (chkBlank(chkStr)) {
            return false;
        }

        // An inverted range rejects every input; the bounds are not swapped.
        if (maxLen < minLen) {
            return false;
        }

        final byte[] bytes = chkStr.getBytes();

        // byte単位でチェックする。
        if (bytes.length <= maxLen && bytes.length >= minLen) {
            return true;
        }

        return false;
    }

    /**
     * 
     * 文字列が指定文字数内に収まっているかチェックする
     * @param chkStr 検査対象文字列
     * @param maxLen 最大バイト長
     * @return 文字列長が最大バイト文字以内の場合true以外false
     */
    public static boolean chkTextLength(final String chkStr, final int maxLen) {

        if (chkBlank(chkStr)) {
            return false;
        }

        // length() counts UTF-16 code units, so a character outside the Basic Multilingual Plane
        // counts as 2.
        if (chkStr.length() <= maxLen) {
            return true;
        }

        return false;
    }

    /**
     * 
     * 文字列が指定文字数内に収まっているかチェックする
     * @param chkStr 検査対象文字列
     * @param maxLen 最大バイト長
     * @param minLen 最低バイト長
     * @return 文字列長が最大 - 最低バイト文字以内の場合true以外false
     */
    public static boolean chkTextLength(final String chkStr,
                                        final int maxLen,
                                        final int minLen) {

        if (chkBlank(chkStr)) {
            return false;
        }

        if (maxLen < minLen) {
            return false;
        }

        if (chkStr.length() <= maxLen && chkStr.length() >= minLen) {
            return true;
        }

        return false;
    }

    /**
     * 
     * 数値に変換出来るかチェックする(±対応して桁毎に「,」半角数字の有無に関わらず)
     * @param chkStr 検査対象文字列
     * @return 対象文字列が数値の場合true以外false
     */
    public static boolean chkNumeric(final String chkStr) {

        // Commas are optional: "1,234.5" and "1234.5" both match. Null and "" return false before
        // the pattern runs.
        return CheckComm.chkRegular(
                CheckConstants.C_NUMERIC_PATTERN, chkStr);
    }

    /**
     * 
     * 数値文字列の数値を正常な範囲内にあるかチェックする
     * @param chkStr 検査対象文字列
     * @param max 最大値
     * @return 検査対象文字列の数値が最大値以内の場合true以外false
     */
    public static boolean chkRange(final String chkStr, final int max) {

        if (chkBlank(chkStr)) {
            return false;
        }
        
        try {
            // parseInt rejects commas, decimals and values outside int range, so "1,000" and "1.5"
            // return false. A leading '+' is accepted. There is no lower bound, so negative values
            // pass.
            Integer value = Integer.parseInt(chkStr);
            // 値の範囲チェック(最大値)
            if (value > max) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 
     * 文字列の数値を正常な範囲内にあるかチェックする
     * @param chkStr 検査対象文字列
     * @param max 最大値
     * @param min 最小値
     * @return 検査対象文字列の数値が最小 - 最大値以内の場合true以外false
     */
    public static boolean chkRange(final String chkStr,
                                   final int max,
                                   final int min) {

        if (chkBlank(chkStr)) {
            return false;
        }

        if (max < min) {
            return false;
        }
        
        try {
            // Both bounds are inclusive, e.g. max 10 and min 1 accept "1" and "10".
            Integer value = Integer.parseInt(chkStr);
            // 値の範囲チェック(最低値)
            if (value < min) {
                return false;
            }
            // 値の範囲チェック(最大値)
            if (value > max) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 文字列の数値を正常な範囲内にあるかチェックする
     * @param chkStr 検査対象文字列
     * @param max 最大値
     * @return 有効な値で最大値以内の場合true以外false
     */
    public static boolean chkRange(final String chkStr, final long max) {

        if (chkBlank(chkStr)) {
            return false;
        }
        try {
            // The rules match the int version, but with long range.
            Long value = Long.parseLong(chkStr);
            // 値の範囲チェック(最大値)
            if (value > max) {
                return false;
            }
            
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 文字列の数値を正常な範囲内にあるかチェックする
     * @param chkStr 検査対象文字列
     * @param max 最大値
     * @param min 最小値
     * @return 検査対象文字列の数値が最小 - 最大値以内の場合true以外false
     */
    public static boolean chkRange(final String chkStr,
                                   final long max,
                                   final long min) {

        if (chkBlank(chkStr)) {
            return false;
        }

        if (max < min) {
            return false;
        }

        try {
            Long value = Long.parseLong(chkStr);
            // 値の範囲チェック(最低値)
            if (value < min) {
                return false;
            }
            // 値の範囲チェック(最大値)
            if (value > max) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 文字列の数値を正常な範囲内にあるかチェックする
     * @param chkStr 検査対象文字列
     * @param max 最大値
     * @return 検査対象文字列の数値が最大値以内の場合true以外false
     */
    public static boolean chkRange(final String chkStr, final double max) {

        if (chkBlank(chkStr)) {
            return false;
        }

        try {
            // parseDouble also accepts forms like "1e3" (1000.0), "Infinity" and "NaN". The
            // negated comparison makes NaN fail, because every comparison with NaN is false.
            Double value = Double.parseDouble(chkStr);
            // 値の範囲チェック(最大)
            if (!(value <= max)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 文字列の数値を正常な範囲内にあるかチェックする
     * @param chkStr 検査対象文字列
     * @param max 最大値
     * @param min 最小値
     * @return 検査対象文字列の数値が最小＜＝検査対象＜＝最大値以内の場合true以外false
     */
    public static boolean chkRange(final String chkStr,
                                   final double max,
                                   final double min) {

        if (chkBlank(chkStr)) {
            return false;
        }

        if (max < min) {
            return false;
        }
        try {
            // Both tests are written as negations so that NaN fails and returns false. Both bounds
            // are inclusive.
            Double value = Double.parseDouble(chkStr);
            // 値の範囲チェック(最小・最大)
            if ((!(value >= min)) || (!(value <= max))) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 
     * 符号付き小数(小数点前の0はnullOK)の判断
     * @param chkStr 検査対象文字列
     * @return 対象文字列が数値の場合(全情報分)true以外false
     */
    public static boolean chkDecimalWithSymbol(final String chkStr) {

        // A digit is required before any point, and leading zeros are not allowed: "-0.5", "+12"
        // and "3" match, while "012", ".5" and "1." do not.
        return CheckComm.chkRegular(
                CheckConstants.C_DECIMAL_WITH_SYMBOL_PATTERN, chkStr);

    }

    /**
     * 
     * 符号無し正数小数(小数点前の0はnullOK)の判断
     * @param chkStr 検査対象文字列
     * @return 対象文字列が数値の場合(全情報分)true以外false
     */
    public static boolean chkDecimalWithoutSymbol(final String chkStr) {

        return CheckComm.chkRegular(
                CheckConstants.C_DECIMAL_WITHOUT_SYMBOL_PATTERN, chkStr);
    }

    /**
     * 
     * 半角数字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 半角数字の場合(全情報分)true以外false
     */
    public static boolean chkHalfNumeric(final String chkStr) {

        // The pattern would accept "", but chkRegular rejects blank input first, so "" returns
        // false. The same holds for the other * patterns below.
        return CheckComm.chkRegular(
                CheckConstants.C_HANKAKU_NUMBER_PATTERN, chkStr);

    }

    /**
     * 
     * 全角数字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 全角の場合(全情報分）true以外false
     */
    public static boolean chkFullNumeric(final String chkStr) {

        return CheckComm.chkRegular(
                CheckConstants.C_ZENKAKU_NUMBER_PATTERN, chkStr);

    }

    /**
     * 
     * 半角英数字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 半角英数字の場合(全情報分)true以外false
     */
    public static boolean chkAlphaNumeric(final String chkStr) {

        return CheckComm.chkRegular(
                CheckConstants.C_HANKAKU_ALPHA_NUMBER_PATTERN, chkStr);
    }

    /**
     * 
     * 全角英数字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 全角英数字の場合(全情報分)true以外false
     */
    public static boolean chkFullAlphaNumeric(final String chkStr) {

        return CheckComm.chkRegular(
                CheckConstants.C_ZENKAKU_ALPHA_NUMBER_PATTERN, chkStr);
    }

    /**
     * 
     * 半角英字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 半角英字の場合(全情報分)true以外false
     */
    public static boolean chkHalfAlpha(final String chkStr) {

        return CheckComm.chkRegular(
                CheckConstants.C_HANKAKU_ALPHA_PATTERN, chkStr);

    }

    /**
     * 
     * 全角英字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 全角英字の場合(全情報分)true
     */
    public static boolean chkFullAlpha(final String chkStr) {

        return CheckComm.chkRegular(
                CheckConstants.C_ZENKAKU_ALPHA_PATTERN, chkStr);
    }

    /**
     * 
     * 半角文字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 半角の場合(全情報分)true以外false
     */
    public static boolean chkHalf(final String chkStr) {
        // 空白の場合falseを返す。
        if (chkBlank(chkStr)) {
            return false;
        }

        // バイト数と文字数が等しい場合のみ半角であると判断
        final long chkStrLen = chkStr.length();
        // The check passes when every char encodes to one byte in MS932, e.g. "abc" gives 3 chars
        // and 3 bytes.
        final long chkStrByte = chkStr.getBytes(Charset.forName("MS932")).length;
        if (chkStrLen != chkStrByte) {
            return false;
        }

        return true;
    }

    /**
     * 
     * 全角文字に変換出来るかチェックする
     * @param chkStr 検査対象文字列
     * @return 全角文字の場合(全情報分)true以外false
     */
    public static boolean chkFull(final String chkStr) {
        // 空白の場合falseを返す
        if (chkBlank(chkStr)) {
            return false;
        }

        // バイト数/2 と文字数が等しい場合のみ全角文字であると判断
        final long chkStrLen = chkStr.length();
        final long chkStrByte = chkStr.getBytes(Charset.forName("MS932")).length;
        // Integer division truncates: 3 chars with 6 bytes pass, and 3 chars with 7 bytes also
        // pass, because 7 / 2 is 3.
        if (chkStrLen != (chkStrByte / 2)) {
            return false;
        }

        return true;
    }

    /**
     * 
     * 小文字のみチェック
     * @param chkStr 検査対象文字列
     * @return 半角小文字、全角小文字の場合(全情報分)true以外false
     */
    public static boolean chkLowerAlpha(final String chkStr) {

        return CheckComm.chkRegular(CheckConstants.C_ALPHA_KOMOJI_PATTERN,
                chkStr);

    }

    /**
     * 
     * アルファベット大文字のみチェック
     * @param chkStr 検査対象文字列
     * @return 半角大文字、全角大文字の場合(全情報分)true以外false
     */
    public static boolean chkUpperAlpha(final String chkStr) {
        return CheckComm
                .chkRegular(CheckConstants.C_ALPHA_OMOJI_PATTERN, chkStr);
    }

    /**
     * 
     * 全角カタカナのみチェック
     * @param chkStr 検査対象文字列
     * @return 全角カタカナ(全情報分)true以外false
     */
    public static boolean chkFullKatakana(final String chkStr) {
        // Characters are matched by code point range U+30A1 to U+30FE, so the long vowel mark ー is
        // included.
        return CheckComm.chkRegular(
                CheckConstants.C_ZENKAKU_KATAKANA_PATTERN, chkStr);
    }

    /**
     * 
     * 半角カタカナのみチェック
     * @param chkStr 検査対象文字列
     * @return 半角カタカナ(全情報分)true以外false
     */
    public static boolean chkHalfKatakana(final String chkStr) {
        return CheckComm.chkRegular(
                CheckConstants.C_HANKAKU_KATAKANA_PATTERN, chkStr);
    }

    /**
     * 
     * 平仮名のみチェック
     * @param chkStr 検査対象文字列
     * @return ひらがな(全情報分)true以外false
     */
    public static boolean chkHiragana(final String chkStr) {
        return CheckComm.chkRegular(
                CheckConstants.C_HIRAGANA_PATTERN, chkStr);
    }

    /**
     * 
     * 2つの文字同士の比較チェック
     * @param strFrom 検査元文字列
     * @param strTo 検査比較文字列
     * @return 常にtrue
     * 
     */
    public static boolean chkCompare(final String strFrom, final String strTo) {

        return true;
    }

}
