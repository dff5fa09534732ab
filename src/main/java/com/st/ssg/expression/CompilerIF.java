package com.st.ssg.expression;

import com.st.ssg.com.SSGException;

/**
 * コンパイラインターフェースです.<br>
 */
public interface CompilerIF
{
    /**
     * 式を解析します.
     * @throws SSGException 式の解析に失敗した場合
     * @return 評価式
     */
    public abstract Object parse() throws SSGException;
}
