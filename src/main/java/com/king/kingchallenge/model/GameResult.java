/*
 * Immutable data for the result screen, made by GameResultType.createGameResult. Its constructor
 * is package-private, so code outside the model package cannot create one.
 */
package com.king.kingchallenge.model;

import com.king.kingchallenge.util.GameUtil;

public class GameResult {
	private final String title;
	private final String imageName;
	private final String message;
	/**
	 * Comes straight from the tier, so it is null for NOOB.
	 */
	private final GameUtil.CategoryState categoryState;
	private final boolean showClaim;

	GameResult(String title, String imageName, String message, GameUtil.CategoryState categoryState, boolean showClaim) {
		this.title = title;
		this.imageName = imageName;
		this.message = message;
		this.categoryState = categoryState;
		this.showClaim = showClaim;
	}

	public String getTitle() {
		return title;
	}

	public String getImageName() {
		return imageName;
	}

	public String getMessage() {
		return message;
	}

	public GameUtil.CategoryState getCategoryState() {
		return categoryState;
	}

	public boolean isShowClaim() {
		return showClaim;
	}
}
