package com.st.ssg.generator.test;

/**
 * クラス名「InputTestCase」の機能概要.
 *
 */
public class InputTestCase extends AbnormalTestCase {

    // 未実装

}
