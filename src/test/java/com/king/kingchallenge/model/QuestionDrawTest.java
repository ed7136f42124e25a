/*
 * Checks how a question is shown and drawn: the answer order of ShowQuestion, the no-repeat draw
 * of CategoryGroup, and how Category sorts questions into time bands and decides whether it is
 * playable. question(...) builds a question with fixed answer texts, so each shown option can be
 * mapped back to its original place.
 */
package com.king.kingchallenge.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionDrawTest {

	static Question question(int id, int allowedTime) {
		return new Question.Builder().setId(id).setAllowedTime(allowedTime).setQuestion("Question " + id)
				.setCorrectAnswer("right").setWrongAnswer1("first").setWrongAnswer2("second").setWrongAnswer3("third")
				.setUserFirstName("Quiz team").setUserOffice("Office").setUserJobTitle("Writers").build();
	}

	@Test
	public void shownSlotsMapBackToTheOriginalAnswers() {
		List<String> original = List.of("right", "first", "second", "third");
		// Repeated over twenty new ShowQuestion objects so that each order the constructor picks
		// gets checked. Original positions are 1-based, and 1 is the correct answer.
		for (int round = 0; round < 20; round++) {
			ShowQuestion shown = new ShowQuestion(question(1, 30));
			for (int slot = 0; slot < 4; slot++) {
				int originalAnswer = shown.convertToOriginalSelectedAnswer(slot);
				assertEquals(original.get(originalAnswer - 1), shown.getOptions().get(slot));
				assertEquals(originalAnswer == 1, shown.correctIndex(slot));
			}
		}
		ShowQuestion shown = new ShowQuestion(question(1, 30));
		// Slots outside 0 to 3 map to -1 and never count as correct.
		assertEquals(-1, shown.convertToOriginalSelectedAnswer(-1));
		assertEquals(-1, shown.convertToOriginalSelectedAnswer(4));
		assertFalse(shown.correctIndex(-1));
	}

	@Test
	public void aGroupDrawsWithoutRepeatsAndThenGivesNull() {
		List<Question> questions = new ArrayList<>();
		for (int id = 1; id <= 5; id++) {
			questions.add(question(id, 30));
		}
		CategoryGroup group = new CategoryGroup(questions, true);
		group.resetSeenQuestions();
		Set<Integer> drawn = new HashSet<>();
		for (int i = 0; i < 5; i++) {
			assertTrue(drawn.add(group.nextQuestion().getId()));
		}
		// A sixth draw from five questions gives null until the seen set is reset, after which
		// earlier questions come back.
		assertNull(group.nextQuestion());
		group.resetSeenQuestions();
		assertTrue(drawn.contains(group.nextQuestion().getId()));
	}

	@Test
	public void aCategoryGroupsByInclusiveTimeBandsAndNeedsEnoughOfEach() {
		List<Question> questions = new ArrayList<>();
		int id = 1;
		for (int time : new int[] {9, 10, 20, 21, 29, 30, 50, 51}) {
			questions.add(question(id++, time));
		}
		Category category = new Category(1, "Bands", false, questions);
		List<Integer> grouped = new ArrayList<>();
		for (Question question : category.getQuestions()) {
			grouped.add(question.getAllowedTime());
		}
		// Only times from 30 to 50 and from 10 to 20, both ends included, are kept, with the 30 to
		// 50 band first; 9, 21, 29 and 51 fall out.
		assertEquals(List.of(30, 50, 10, 20), grouped);
		assertFalse(category.isPlayable());

		assertTrue(GameTest.category(2, false, 14, 7).isPlayable());
		// 14 normal and 7 fast questions are enough to be playable, while 13 normal or 6 fast are
		// not.
		assertFalse(GameTest.category(3, false, 13, 7).isPlayable());
		assertFalse(GameTest.category(4, false, 14, 6).isPlayable());
	}
}
