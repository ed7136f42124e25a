/*
 * Wraps a Question for display with its four answers in random order, and remembers where each
 * came from so a picked option can be judged. Game makes one per draw and passes the player's pick
 * to correctIndex.
 */
package com.king.kingchallenge.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ShowQuestion {
	public final Question question;
	private final List<String> options;
	private final int[] originalAnswers;
	/**
	 * Added to the question's allowed time; Game passes 20 for the first question of a round.
	 */
	private final int addTime;

	public ShowQuestion(Question question) {
		this(question, 0);
	}

	public ShowQuestion(Question question, int addTime) {
		this.question = question;
		this.addTime = addTime;
		List<String> allOptions = new ArrayList<String>();
		allOptions.add(question.getCorrectAnswer());
		allOptions.add(question.getWrongAnswer1());
		allOptions.add(question.getWrongAnswer2());
		allOptions.add(question.getWrongAnswer3());


		options = new ArrayList<String>();
		Random random = new Random();
		originalAnswers = new int[4];
		// Remembers the original 1-based position of each shuffled option; position 1 is the correct answer
		List<Integer> originalPos = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
		// The option and its original position are removed at the same index, so they stay in
		// step. If the correct answer lands third, originalAnswers[2] is 1.
		while (!allOptions.isEmpty()) {
			int index = random.nextInt(allOptions.size());
			options.add(allOptions.get(index));
			allOptions.remove(index);
			originalAnswers[options.size() - 1] = originalPos.remove(index);
		}
	}

	public int getQuestionId() {
		return question.getId();
	}

	public List<String> getOptions() {
		return Collections.unmodifiableList(options);
	}

	public boolean correctIndex(int index) {
		return convertToOriginalSelectedAnswer(index) == 1;
	}

	public int convertToOriginalSelectedAnswer(int answerIndex) {
		// A pick outside 0–3, such as -1, maps to -1 and is never counted as correct.
		if (answerIndex >= 0 && answerIndex < originalAnswers.length) {
			return originalAnswers[answerIndex];
		} else {
			return -1;
		}
	}

	public String getQuestion() {
		return question.getQuestion();
	}

	public int getAllowedTime() {
		return question.getAllowedTime() + addTime;
	}

	public String getUserFirstName() {
		return question.getUserFirstName();
	}

	public String getUserOffice() {
		return question.getUserOffice();
	}

	public String getUserJobTitle() {
		return question.getUserJobTitle();
	}
}
