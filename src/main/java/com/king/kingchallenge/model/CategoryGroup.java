/*
 * Holds one time band's questions and hands them out at random, never repeating one, until the
 * next reset. resetSeenQuestions must run before nextQuestion, because questionsLeft and random
 * are only created there. Each reset refills the pool from the stored copy, so drawing never
 * shrinks that list.
 */
package com.king.kingchallenge.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CategoryGroup implements Serializable {
	private static final long serialVersionUID = 2L;

	private final List<Question> questions;
	private final boolean playable;

	private List<Question> questionsLeft;
	private Random random;

	public CategoryGroup(List<Question> questions, boolean playable) {
		this.questions = new ArrayList<Question>(questions);
		this.playable = playable;
	}

	public void resetSeenQuestions() {
		questionsLeft = new ArrayList<Question>(questions);
		random = new Random();
	}

	public Question nextQuestion() {
		if (questionsLeft.isEmpty()) {
			// Once the pool is used up this returns null; it does not start over.
			return null;
		} else {
			int questionIndex = random.nextInt(questionsLeft.size());
			return questionsLeft.remove(questionIndex);
		}
	}

	public boolean isPlayable() {
		return playable;
	}

	List<Question> getQuestions() {
		return Collections.unmodifiableList(questions);
	}

}
