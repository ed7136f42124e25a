/*
 * Defines the two allowed-time bands, each with an inclusive min and max and the number of
 * questions a band needs for its group to count as playable.
 */
package com.king.kingchallenge.model;

public enum CategoryGroupType {
	NORMAL(30, 50, 14),
	FAST(10, 20, 7);

	private final int min;
	private final int max;
	private final int requiredQuestions;

	CategoryGroupType(int min, int max, int requiredQuestions) {
		this.min = min;
		this.max = max;
		this.requiredQuestions = requiredQuestions;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public int getRequiredQuestions() {
		return requiredQuestions;
	}

	/**
	 * Counts ordinal down while walking values(), so 1 returns FAST. Any value outside 0–1,
	 * negative ones included, never reaches zero and throws.
	 */
	public static CategoryGroupType fromOrdinal(int ordinal) {
		for (CategoryGroupType categoryGroupType : values()) {
			if (ordinal == 0) {
				return categoryGroupType;
			} else {
				--ordinal;
			}
		}
		throw new RuntimeException(String.format("Could not find CategoryGroup with ordinal %d", ordinal));
	}
}
