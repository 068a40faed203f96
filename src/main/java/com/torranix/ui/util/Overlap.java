/*
 * Interval checks on one axis.
 */
package com.torranix.ui.util;

/**
 * Spans given as a start and a length.
 */
public class Overlap {

	public static boolean overlaps(float a, float aLength, float b, float bLength) {
		// Strict comparisons mean that touching spans, such as 0-10 and 10-20, do not overlap.
		return a < b + bLength && b < a + aLength;
	}

	public static float overlapLength(float a, float aLength, float b, float bLength) {
		return Math.max(0, Math.min(a + aLength, b + bLength) - Math.max(a, b));
	}
}
