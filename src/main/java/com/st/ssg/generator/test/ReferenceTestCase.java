package com.st.ssg.generator.test;

/**
 * クラス名「ReferenceTestCase」の機能概要.
 *
 */
public class ReferenceTestCase extends NormalTestCase {

    // 未実装

}
