package com.st.ssg.expression;

import com.st.ssg.com.SSGException;

/**
 * 評価することができる式を示すインターフェースです．<br>
 */
public interface ExpressionIF {

    /**
     * 評価された結果のオブジェクトを返します．
     * 
     * @param helper 以下の情報を含んだヘルパ．<br>
     * <li>プロパティの値<br>
     * <li>プレフィックス<br>
     * <li>エレメント<br>
     * <li>Excelの行<br>
     * <li>Excelのドキュメント<br>
     * @return 評価された結果のオブジェクト
     * @exception com.st.ssg.com.SSGException
     *                Exception
     */
    public Object getResult(ExpressionHelperIF helper) throws SSGException;

}
