/*
 * Maps each score tier to a title, image name, candidate messages, category state and claim flag.
 * createGameResult turns a tier into a GameResult, picking one of its messages at random.
 */
package com.king.kingchallenge.model;

import com.king.kingchallenge.util.GameUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum GameResultType {
	/**
	 * Has no category state, so its results carry null there.
	 */
	NOOB("N00b", "result_character01noob", Arrays.asList("Too Bad!", "Not good enough"), null, false),
	TALENT("Talent", "result_character02talent", Arrays.asList("Good job!", "You are on your way!"),
			GameUtil.CategoryState.CROWN_1, false),
	GURU("Guru", "result_character03guru", Arrays.asList("Great Job!", "You know your stuff!"), GameUtil.CategoryState.CROWN_2
			, false),
	/**
	 * Has no messages, so its result shows no message and is the only tier with showClaim set.
	 */
	KING("King", "result_king", Collections.<String>emptyList(), GameUtil.CategoryState.COMPLETED_BUT_NOT_SENT, true);

	private final String title;
	private final String imageName;
	private final List<String> messages;
	private final GameUtil.CategoryState categoryState;
	private final boolean showClaim;

	GameResultType(String title, String imageName, List<String> messages, GameUtil.CategoryState categoryState, boolean showClaim) {
		this.title = title;
		this.imageName = imageName;
		this.messages = messages;
		this.categoryState = categoryState;
		this.showClaim = showClaim;
	}

	public GameResult createGameResult(Random random) {
		String message;
		// Needed because nextInt(0) throws on an empty list.
		if (messages.isEmpty()) {
			message = "";
		} else {
			message = messages.get(random.nextInt(messages.size()));
		}
		return new GameResult(title, imageName, message, categoryState, showClaim);
	}
}
