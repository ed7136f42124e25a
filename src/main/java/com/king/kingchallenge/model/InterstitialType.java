/*
 * Kinds of in-between screen that Game.getInterstitialType chooses from the answer count.
 */
package com.king.kingchallenge.model;

public enum InterstitialType {
	REGULAR,
	DYK,
	SPEED_HEAT,
	BRAIN_TEASER_HEAT,
	BONUS
}
