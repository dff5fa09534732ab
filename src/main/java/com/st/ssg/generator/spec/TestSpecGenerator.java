package com.st.ssg.generator.spec;

import com.st.ssg.core.ElementPropertyConstIF;
import com.st.ssg.element.io.ElementIOConstIF;
import com.st.ssg.generator.test.TestCaseIF;

/**
 * テスト仕様書を生成するクラスです。
 * 
 */
public class TestSpecGenerator implements TestSpecGeneratorIF, ElementPropertyConstIF,
        ElementIOConstIF, TestCaseIF {
}
