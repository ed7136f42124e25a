/*
 * Immutable holder for the lives count returned by Game.getLivesInfo.
 */
package com.king.kingchallenge.model;

public class LivesInfo {
	private final int livesLeft;

	public LivesInfo(int livesLeft) {
		this.livesLeft = livesLeft;
	}

	public int getLivesLeft() {
		return livesLeft;
	}
}
