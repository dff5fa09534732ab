package com.st.ssg.generator.com;

/**
 * TestCaseUtilクラス。 生成テストケース用の定数定義
 * 
 * 
 */
public final class TestCaseUtil {

}
