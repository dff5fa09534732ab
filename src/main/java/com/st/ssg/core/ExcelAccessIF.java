package com.st.ssg.core;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;

/**
 * ExcelAccessIF Excelにデータセット又はデータGET用のメソッド
 */
public interface ExcelAccessIF {

    /**
     * データセット
     * @param helper
     * @param param
     * @return index
     * @throws SSGException
     */
    Integer setCell(ExpressionHelperIF helper,Object param) throws SSGException;
}
