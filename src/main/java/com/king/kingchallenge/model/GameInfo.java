/*
 * Summary of a game's id, score counts, titles, submit permission and percentage; Game implements
 * it with its own counters.
 */
package com.king.kingchallenge.model;

import java.io.Serializable;

public interface GameInfo extends Serializable {

	int gameId();

	int correctAnswerCount();

	int totalQuestionCount();

	String categoryTitle();

	String resultTitle();

	boolean canSubmitResult();

	int percentCorrect();
}
