package com.st.ssg.com.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <pre>
 *　　数値計算用共通
 * </pre>
 * 
 */
public final class NumberUtil {

    /**
     * <pre>
     * 　インスタンス化禁止
     * </pre>
     */
    private NumberUtil() {

    }

    /**
     * 
     * <pre>
     *　　三桁をカンマに区切り金額変換　例 15800 --> 15,800
     * </pre>
     * @param dblFormatNum
     * @return
     */
    public static String changeMoneyToString(double dblFormatNum) {
        // DecimalFormat rounds to whole numbers with HALF_EVEN by default, so 15800.5 gives
        // "15,800" and 15801.5 gives "15,802".
        return new DecimalFormat("###,###,###").format(dblFormatNum);
    }

    /**
     * <pre>
     * 　正の無限大に丸める
     * </pre>
     * @param dFormatNum
     * @param iFormatPosition
     * @return
     */
    public static BigDecimal roundCeiling(double dFormatNum, int iFormatPosition) {
        // BigDecimal.valueOf uses the double's decimal string form, so 0.1 at scale 1 stays 0.1.
        return BigDecimal.valueOf(dFormatNum).setScale(iFormatPosition, BigDecimal.ROUND_CEILING);
    }

    /**
     * <pre>
     * 　負の無限大に丸める
     * </pre>
     * @param dFormatNum
     * @param iFormatPosition
     * @return
     */
    public static BigDecimal roundFloor(double dFormatNum, int iFormatPosition) {
        return BigDecimal.valueOf(dFormatNum).setScale(iFormatPosition, BigDecimal.ROUND_FLOOR);
    }

    /**
     * <pre>
     * 　四捨五入処理
     * </pre>
     * @param dFormatNum
     * @return
     */
    public static Double round(double dFormatNum) {
        // 0-整数位置
        // BigDecimal.ROUND_HALF_UP 四捨五入処理
        BigDecimal temp = new BigDecimal(dFormatNum).setScale(0, BigDecimal.ROUND_HALF_UP);
        // Halves round away from zero: 2.5 gives 3.0 and -2.5 gives -3.0.
        return temp.doubleValue();
    }

    /**
     * <pre>
     * 　五捨六入処理
     * </pre>
     * @param dFormatNum
     * @return
     */
    public static Double roundHalfDown(double dFormatNum) {
        // 0-整数位置
        // BigDecimal.ROUND_HALF_DOWN 五捨六入処理
        BigDecimal temp = new BigDecimal(dFormatNum).setScale(0, BigDecimal.ROUND_HALF_DOWN);
        // Halves round toward zero: 2.5 gives 2.0, while 2.6 gives 3.0.
        return temp.doubleValue();
    }
}
