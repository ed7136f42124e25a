/*
 * Exercises the round logic of Game against generated categories, with nothing stored. A stub
 * persister, installed once for the class, reports five lives, counts game ids upward and never
 * has a stored game. The helpers build eight regular categories with 14 normal and 7 fast
 * questions, plus a virtual category 9 with 2 of each. answer(...) plays one question right or
 * wrong. The tests trace the order of the 25 answers in a round, the two bonus questions after
 * each block of seven, the early end after a weak block, and the result bands.
 */
package com.king.kingchallenge.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.king.kingchallenge.persister.GameInfoPersister;
import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.StoredGame;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameTest {

	@BeforeClass
	public static void countGameIds() {
		// Game takes its persister statically, so every Game built in these tests uses this one.
		Game.setGameInfoPersister(new GameInfoPersister() {
			private int gameId;
			public int livesLeft() { return 5; }
			public void setLivesLeft(int lives) { }
			public int nextGameId() { return ++gameId; }
			public StoredGame getStoredGame(int categoryId) { return null; }
			public void storeGame(int categoryId, StoredGame storedGame) { }
		});
	}

	/** A category whose question ids start at id * 100, with the given counts at 30 s and at 10 s. */
	static Category category(int id, boolean virtual, int normal, int fast) {
		List<Question> questions = new ArrayList<>();
		for (int i = 1; i <= normal + fast; i++) {
			// For id 3 with 14 normal and 7 fast questions, ids 301 to 314 get 30 seconds and 315
			// to 321 get 10 seconds, so id / 100 tells which category a question came from.
			questions.add(QuestionDrawTest.question(id * 100 + i, i <= normal ? 30 : 10));
		}
		return new Category(id, "Category " + id, virtual, questions);
	}

	static Game game() {
		List<Category> categories = new ArrayList<>();
		for (int id : new int[] {1, 2, 3, 4, 5, 6, 7, 8}) {
			categories.add(category(id, false, 14, 7));
		}
		categories.add(category(9, true, 2, 2));
		return new Game(categories);
	}

	/** Answers the next question right or wrong and gives the question that was shown. */
	static ShowQuestion answer(Game game, boolean right) {
		ShowQuestion question = game.nextQuestion();
		int index = 0;
		// Walks the shown slots until one gives the wanted outcome; this needs the shown question
		// to hold both a right and a wrong option.
		while (question.correctIndex(index) != right) {
			index++;
		}
		game.answerSelected(index);
		return question;
	}

	@Test
	public void keepsExactlySixCategoriesOnceFiveAndSevenAreDropped() {
		List<Integer> ids = new ArrayList<>();
		for (Category category : game().getCategories()) {
			ids.add(category.getId());
		}
		// Categories 5 and 7 are dropped and the virtual category 9 is not listed, which leaves
		// six.
		assertEquals(List.of(1, 2, 3, 4, 6, 8), ids);

		List<Category> five = new ArrayList<>(game().getCategories());
		// Removing one of the six leaves five, which the constructor refuses.
		five.remove(0);
		try {
			new Game(five);
			fail("five categories accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void aRoundMustEndBeforeAnotherCategoryOrItsResult() {
		Game game = game();
		game.setCurrentCategoryIndex(0);
		answer(game, true);
		try {
			game.setCurrentCategoryIndex(1);
			fail("new category mid-round");
		} catch (IllegalStateException expected) {
		}
		try {
			game.getResult();
			fail("result mid-round");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void fastQuestionsForAnswersNineToSeventeenAndEachBlockEndsWithTwoBonusQuestions() {
		Game game = game();
		// Index 2 of the kept list is category 3.
		game.setCurrentCategoryIndex(2);
		Set<Integer> seen = new HashSet<>();
		for (int answered = 0; answered < 25; answered++) {
			ShowQuestion question = answer(game, true);
			assertTrue(seen.add(question.getQuestionId()));
			// Within each block of nine answers, positions 7 and 8 are bonus questions from
			// category 9, which makes answers 7, 8, 16 and 17. The other 21 answers use up
			// category 3 exactly, 14 at 30 s and 7 at 10 s, and after that the round has no more
			// questions.
			boolean bonus = answered % 9 >= 7;
			assertEquals("question " + answered, bonus ? 9 : 3, question.getQuestionId() / 100);
			int time = answered >= 9 && answered <= 17 ? 10 : 30;
			// The first question of a round shows 20 extra seconds: 50 instead of 30.
			assertEquals("question " + answered, answered == 0 ? time + 20 : time, question.getAllowedTime());
		}
		assertFalse(game.hasMoreQuestions());
		assertFalse(game.failedGate());
	}

	@Test
	public void onlyTheSecondBonusQuestionScoresAndOnlyAfterARightFirst() {
		boolean[][] bonusAnswers = {{true, true}, {false, true}, {true, false}};
		int[] expected = {8, 7, 7};
		for (int i = 0; i < 3; i++) {
			Game game = game();
			game.setCurrentCategoryIndex(0);
			for (int answered = 0; answered < 7; answered++) {
				answer(game, true);
			}
			answer(game, bonusAnswers[i][0]);
			answer(game, bonusAnswers[i][1]);
			// Seven right regular answers give 7 points. The second bonus adds an eighth point
			// only when the first bonus was also right, and bonus answers never count as answered
			// questions.
			assertEquals(expected[i], game.numCorrectAnswers());
			assertEquals(7, game.numAnsweredQuestions());
			assertEquals(i == 0, game.gotLastExtraPoint());
		}
	}

	@Test
	public void theRoundEndsAfterABlockBelowHalfAndPercentsRound() {
		Game game = game();
		game.setCurrentCategoryIndex(0);
		for (int answered = 0; answered < 9; answered++) {
			answer(game, answered < 3);
		}
		// Three right out of seven regular answers is 42.86 percent, shown as 43; the wrong bonus
		// answers add nothing.
		assertEquals(43, game.percentCorrect());
		assertFalse(game.hasMoreQuestions());
		assertTrue(game.failedGate());
		assertEquals("N00b", game.getResult().getTitle());
		assertNull(game.getResult().getCategoryState());

		game = game();
		game.setCurrentCategoryIndex(0);
		for (int answered = 0; answered < 9; answered++) {
			answer(game, answered != 0);
			if (answered == 6) {
				// Six right out of seven is 85.71 percent, shown as 86, and a block at that rate
				// lets the round go on.
				assertEquals(86, game.percentCorrect());
			}
		}
		assertTrue(game.hasMoreQuestions());
	}

	@Test
	public void resultBandsAndTheNinetyPercentThreshold() {
		int[] wrongInLastBlock = {7, 5, 4};
		String[] titles = {"Talent", "Guru", "King"};
		GameUtil.CategoryState[] states = {GameUtil.CategoryState.CROWN_1, GameUtil.CategoryState.CROWN_2,
				GameUtil.CategoryState.COMPLETED_BUT_NOT_SENT};
		int[] percents = {76, 86, 90};
		for (int i = 0; i < titles.length; i++) {
			Game game = game();
			game.setCurrentCategoryIndex(0);
			for (int answered = 0; game.hasMoreQuestions(); answered++) {
				// The first 18 answers are all right, which gives 14 regular points plus one bonus
				// point per block. The last block of 7 then has 7, 5 or 4 wrong answers. That
				// makes 16, 18 or 19 points over 21 answered questions, or 76, 86 and 90 percent,
				// and only 90 reaches King with its claim.
				answer(game, answered < 18 || answered >= 18 + wrongInLastBlock[i]);
			}
			assertEquals(percents[i], game.percentCorrect());
			assertEquals(titles[i], game.getResult().getTitle());
			assertEquals(states[i], game.getResult().getCategoryState());
			assertEquals(i == 2, game.showKingResult());
			assertEquals(i == 2, game.getResult().isShowClaim());
		}
	}
}
