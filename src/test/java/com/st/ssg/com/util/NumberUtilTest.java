/*
 * Checks NumberUtil's money formatting and its rounding modes, including negative values and
 * half-way cases.
 */
package com.st.ssg.com.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class NumberUtilTest {

	@Test
	public void formatAndRound() {
		assertEquals("15,800", NumberUtil.changeMoneyToString(15800));
		assertEquals("-1,234,567", NumberUtil.changeMoneyToString(-1234567));
		assertEquals(new BigDecimal("1.3"), NumberUtil.roundCeiling(1.21, 1));
		// Floor rounds toward negative infinity, so -1.21 goes to -1.3.
		assertEquals(new BigDecimal("-1.3"), NumberUtil.roundFloor(-1.21, 1));
		assertEquals(Double.valueOf(3.0), NumberUtil.round(2.5));
		// Half-way values round away from zero.
		assertEquals(Double.valueOf(-3.0), NumberUtil.round(-2.5));
		assertEquals(Double.valueOf(2.0), NumberUtil.roundHalfDown(2.5));
		assertEquals(Double.valueOf(3.0), NumberUtil.roundHalfDown(2.6));
	}

	/** A plain decimal keeps its value at its own scale. */
	@Test
	public void plainDecimalsAreNotMoved() {
		// 0.1 has no exact double form, yet it comes back as 0.1 at scale 1. BigDecimal equality
		// also compares scale.
		assertEquals(new BigDecimal("0.1"), NumberUtil.roundCeiling(0.1, 1));
		assertEquals(new BigDecimal("0.3"), NumberUtil.roundFloor(0.3, 1));
	}
}
