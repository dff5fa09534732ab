/*
 * Regex checks that report whether a string matches. Three methods use fixed patterns from
 * CheckConstants (phone, postal code, e-mail), and chkRegular takes the caller's pattern. Each
 * call compiles its pattern again and tests it with Matcher.find. The fixed patterns start with ^
 * and end with $, so find succeeds only when the whole input matches, not just part of it.
 */
package com.st.ssg.com.check;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Check共通処理クラス
 *
 */
public final class CheckComm {

    /**
     * コンストラクタ
     */
    private CheckComm() {
    }

    /**
     * 
     * 文字列がTEL番号正規表現に存在するかチェックする。
     * @param chkObject 検査対象
     * @return 対象文字列中にTEL番号が存在する場合true以外false
     */
    public static Boolean chkTellNumber(final String chkObject) {
        // The trim here rejects input made only of whitespace; chkRegular's blank check does not
        // trim.
        if (null == chkObject || "".equals(chkObject.trim())) {
            return false;
        }
        // Example: "03-1234-5678" matches as 2, 4 and 4 digits, and "0312345678" also matches
        // because each hyphen is optional.
        final Matcher m = Pattern
                .compile(CheckConstants.C_TELLNUMBER_PATTERN)
                .matcher(chkObject);

        if (!m.find()) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 文字列が郵便番号正規表現に存在するかチェックする。
     * @param chkObject 検査対象
     * @return 対象文字列中に郵便番号が存在する場合true以外false
     */
    public static Boolean chkZipCode(final String chkObject) {
        if (null == chkObject || "".equals(chkObject.trim())) {
            return false;
        }
        // Only three digits, a hyphen and four digits pass, e.g. "123-4567"; "1234567" fails.
        final Matcher m = Pattern
                .compile(CheckConstants.C_ZIPCODE_PATTERN)
                .matcher(chkObject);

        if (!m.find()) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 文字列がE-MAIL正規表現に存在するかチェックする。
     * @param chkObject 検査対象
     * @return 対象文字列中にE-MAILが存在する場合true以外false
     */
    public static Boolean chkMailAddress(final String chkObject) {
        if (null == chkObject || "".equals(chkObject.trim())) {
            return false;
        }
        final Matcher m = Pattern
                .compile(CheckConstants.C_MAILADDRESS_PATTERN)
                .matcher(chkObject);

        if (!m.find()) {
            return false;
        }
        return true;
    }
    /**
     * 
     * 文字列が入力された正規表現に存在するかチェックする。
     * @param chkRegex 正規表現
     * @param chkString 検査する文字列
     * @return 文字列中に正規表現が存在する場合true以外false
     */
    public static Boolean chkRegular(final String chkRegex, final String chkString) {
        // CheckText.chkBlank rejects only null and "", so " " still reaches the matcher.
        if (CheckText.chkBlank(chkRegex) || CheckText.chkBlank(chkString)) {
            return false;
        }
        // An unanchored caller pattern succeeds on any matching substring, and a malformed one
        // makes Pattern.compile throw PatternSyntaxException, which is not caught here.
        final Matcher m = Pattern
                .compile(chkRegex)
                .matcher(chkString);
        if (!m.find()) {
            return false;
        }
        return true;
    }


}
