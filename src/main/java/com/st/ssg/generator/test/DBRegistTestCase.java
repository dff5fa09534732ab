package com.st.ssg.generator.test;

/**
 * クラス名「DBRegistTestCase」の機能概要.
 *
 */
public class DBRegistTestCase extends NormalTestCase {

    // 未実装

}
