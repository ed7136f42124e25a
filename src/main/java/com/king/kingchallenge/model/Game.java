/*
 * Runs one round of the quiz for a chosen category. setCurrentCategoryIndex starts a round;
 * callers then alternate nextQuestion and answerSelected while hasMoreQuestions is true, and read
 * the result once it is false. Answers are counted in blocks of nine, in which positions 7 and 8
 * are bonus questions, and answer counts from START_SPEED_HEAT up to END_SPEED_HEAT draw from the
 * FAST group. After each full block the round ends early if the score is below 50 percent. Both
 * static setters must be called before use.
 */
package com.king.kingchallenge.model;

import com.king.kingchallenge.R;
import com.king.kingchallenge.persister.GameInfoPersister;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.GameUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Game implements Serializable, GameInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by every Game; setCurrentCategoryIndex asks it for a new game id on each round.
	 */
	private static GameInfoPersister gameInfoPersister;
	private static List<InfoText> infoTexts;

	private final List<Category> categories;
	private Category virtualCategory;
	private Category currentCategory;
	/**
	 * Lets the second bonus answer score only when the first bonus answer was also correct.
	 */
	private boolean lastWasCorrect;
	private boolean gotLastBonusPoint;
	private Random random;
	/**
	 * Copy of numCorrectQuestions taken at block positions 0 and 7.
	 */
	private int correctAnswersLastGate;
	/**
	 * Counts only non-bonus answers; it is the divisor in percentCorrect.
	 */
	private int showAnsweredQuestions;
	private int gameId;
	private boolean canSubmit;
	private int livesLeft;

	/**
	 * Zero means no round is running or the round has ended, and only then may a new round start.
	 */
	private int numQuestionsLeft;
	/**
	 * Non-null between nextQuestion and answerSelected, which stops a second draw while a question
	 * is open.
	 */
	private ShowQuestion currentQuestion;

	/**
	 * Counts every answer, bonus answers included; its value mod 9 is the position within the
	 * current block.
	 */
	private int numAnsweredQuestions;
	private int numCorrectQuestions;

	/**
	 * Categories with id 5 or 7 are skipped, and if several virtual categories are passed the last
	 * one is kept. Exactly six non-virtual categories must remain.
	 */
	public Game(List<Category> categoriesParameter) {
		categories = new ArrayList<Category>();
		for (Category category : categoriesParameter) {
			if (category.getId() == 5 || category.getId() == 7) {
				continue;
			}
			if (category.isVirtual()) {
				this.virtualCategory = category;
			} else {
				categories.add(category);
			}
		}
		if (categories.size() != 6) {
			throw new IllegalArgumentException("Game must have 6 categories");
		}
		currentCategory = null;
		random = new Random();
		livesLeft = Constants.MAX_NUMBER_OF_LIVES;
	}

	public List<Category> getCategories() {
		return Collections.unmodifiableList(categories);
	}

	public void setCurrentCategoryIndex(int categoryIndex) {
		if (numQuestionsLeft != 0) {
			throw new IllegalStateException("Category created before last game finished");
		}
		currentCategory = categories.get(categoryIndex);
		// Fixed for the whole round: it needs at least one life and a category that GameUtil does
		// not mark as just for fun.
		canSubmit = livesLeft > 0 && !GameUtil.isCategoryJustForFun(currentCategory.getId());
		numQuestionsLeft = Constants.NUMBER_OF_QUESTIONS;
		currentQuestion = null;
		numAnsweredQuestions = 0;
		numCorrectQuestions = 0;
		showAnsweredQuestions = 0;
		correctAnswersLastGate = 0;
		currentCategory.resetSeenQuestions();
		if (virtualCategory != null) {
			virtualCategory.resetSeenQuestions();
		}
		gameId = gameInfoPersister.nextGameId();
	}

	public boolean hasMoreQuestions() {
		verifyHasCurrentCategoryAndNoCurrentQuestion();
		return numQuestionsLeft > 0;
	}

	public ShowQuestion nextQuestion() {
		verifyHasCurrentCategoryAndNoCurrentQuestion();
		if (numQuestionsLeft == 0) {
			throw new IllegalStateException("No more questions");
		}
		// At 7 answered this saves the count from before the two bonus questions.
		if (numAnsweredQuestions % 9 == 7 || numAnsweredQuestions % 9 == 0) {
			correctAnswersLastGate = numCorrectQuestions;
		}
		--numQuestionsLeft;
		// The last two questions of every block of nine are bonus questions from the virtual category
		Category category = currentCategory;
		// With no virtual category, the bonus slots draw from the current category.
		if (virtualCategory != null && numAnsweredQuestions % 9 >= 7) {
			category = virtualCategory;
		}
		CategoryGroupType categoryGroupType;
		if (numAnsweredQuestions >= Constants.START_SPEED_HEAT && numAnsweredQuestions < Constants.END_SPEED_HEAT) {
			categoryGroupType = CategoryGroupType.FAST;
		} else {
			categoryGroupType = CategoryGroupType.NORMAL;
		}
		Question question = category.nextQuestion(categoryGroupType);
		// Only the first question of a round gets 20 added to its allowed time.
		currentQuestion = new ShowQuestion(question, numAnsweredQuestions == 0 ? 20 : 0);
		return currentQuestion;
	}

	public boolean answerSelected(int answerIndex) {
		boolean correct = currentQuestion.correctIndex(answerIndex);
		// A bonus answer at position 7 never scores, and one at position 8 scores only if both
		// bonus answers were right, so a bonus pair is worth at most one point.
		if (correct && (numAnsweredQuestions % 9 < 7 || numAnsweredQuestions % 9 == 8 && lastWasCorrect)) {
			++numCorrectQuestions;
		}
		if (numAnsweredQuestions % 9 < 7) {
			++showAnsweredQuestions;
		}
		if (numAnsweredQuestions % 9 == 8) {
			gotLastBonusPoint = correct && lastWasCorrect;
		}
		lastWasCorrect = correct;
		++numAnsweredQuestions;
		currentQuestion = null;
		// The gate check after each full block: ending the round here is what failedGate later
		// reports.
		if (numAnsweredQuestions % 9 == 0 && percentCorrect() < 50) {
			numQuestionsLeft = 0;
		}

		return correct;

	}

	public int numCorrectAnswers() {
		return numCorrectQuestions;
	}

	public int numAnsweredQuestions() {
		return showAnsweredQuestions;
	}

	@Override
	public int percentCorrect() {
		// Rounded division over non-bonus answers: 5 of 7 gives (500 + 3) / 7 = 71, while 7
		// correct plus a bonus point gives 803 / 7 = 114. The guard on numAnsweredQuestions covers
		// showAnsweredQuestions too, because the first 7 answers are never bonus answers.
		return numAnsweredQuestions == 0 ? 0 : (numCorrectQuestions * 100 + showAnsweredQuestions / 2) / showAnsweredQuestions;
	}

	public int correctAnswersLastGate() {
		return correctAnswersLastGate;
	}

	public int getQuestionBackgroundResource() {
		// Bonus positions take priority over the speed-heat background.
		if (numAnsweredQuestions % 9 == 7 || numAnsweredQuestions % 9 == 8) {
			return R.drawable.bg_ingame_bonus;
		} else if (numAnsweredQuestions >= Constants.START_SPEED_HEAT && numAnsweredQuestions < Constants.END_SPEED_HEAT) {
			return R.drawable.bg_ingame_speed;
		} else {
			return R.drawable.bg_ingame;
		}
	}

	public int numberOfQuestions() {
		return Constants.NUMBER_OF_GAME_QUESTIONS;
	}

	public boolean failedGate() {
		// True when the gate check stopped the round before NUMBER_OF_QUESTIONS answers. It throws
		// like hasMoreQuestions if a question is still open.
		return !hasMoreQuestions() && numAnsweredQuestions < Constants.NUMBER_OF_QUESTIONS;
	}

	public boolean showKingResult() {
		if (currentCategory == null || numQuestionsLeft > 0) {
			throw new IllegalStateException("Game has not completed");
		}
		return (percentCorrect() >= 90);
	}

	public GameResult getResult() {
		if (currentCategory == null || numQuestionsLeft > 0) {
			throw new IllegalStateException("Game has not completed");
		}

		int percentCorrect = percentCorrect();
		GameResultType gameResultType;
		// 59 gives NOOB, 60–79 TALENT, 80–89 GURU, and 90 or more KING, the same cut-off as
		// showKingResult.
		if (percentCorrect < 60) {
			gameResultType = GameResultType.NOOB;
		} else if (percentCorrect < 80) {
			gameResultType = GameResultType.TALENT;
		} else if (percentCorrect < 90) {
			gameResultType = GameResultType.GURU;
		} else {
			gameResultType = GameResultType.KING;
		}
		return gameResultType.createGameResult(random);
	}

	public int getCategoryId() {
		if (currentCategory == null) {
			throw new IllegalStateException("Current category not selected");
		}
		return currentCategory.getId();
	}

	public LivesInfo getLivesInfo() {
		return new LivesInfo(livesLeft);
	}

	public InterstitialType getInterstitialType() {
		// Based on answers so far, so it describes the screen before the next question; the
		// speed-heat checks come first and win over the fixed counts 4, 7, 12, 16 and 20.
		return numAnsweredQuestions == Constants.START_SPEED_HEAT ? InterstitialType.SPEED_HEAT
				: numAnsweredQuestions == Constants.END_SPEED_HEAT ? InterstitialType.BRAIN_TEASER_HEAT :
						(numAnsweredQuestions == 4 || numAnsweredQuestions == 12 || numAnsweredQuestions == 20) ? InterstitialType.DYK :
								(numAnsweredQuestions == 7 || numAnsweredQuestions == 16) ? InterstitialType.BONUS :
										InterstitialType.REGULAR;
	}

	public InfoText getInfoText() {
		// Needs setInfoTexts to have been given a non-empty list.
		return infoTexts.get(random.nextInt(infoTexts.size()));
	}

	public boolean gotLastExtraPoint() {
		return gotLastBonusPoint;
	}

	@Override
	public String categoryTitle() {
		return currentCategory.getName();
	}

	@Override
	public String resultTitle() {
		// Throws, like getResult, until the round is finished.
		return getResult().getTitle();
	}

	@Override
	public int gameId() {
		return gameId;
	}

	@Override
	public int correctAnswerCount() {
		return numCorrectAnswers();
	}

	@Override
	public int totalQuestionCount() {
		return numAnsweredQuestions();
	}

	@Override
	public boolean canSubmitResult() {
		return canSubmit;
	}

	private void verifyHasCurrentCategoryAndNoCurrentQuestion() {
		if (currentCategory == null) {
			throw new IllegalStateException("No category selected");
		}
		if (currentQuestion != null) {
			throw new IllegalStateException("Answer current question first");
		}
	}

	public static void setGameInfoPersister(GameInfoPersister gameInfoPersister) {
		Game.gameInfoPersister = gameInfoPersister;
	}

	public static void setInfoTexts(List<InfoText> infoTexts) {
		Game.infoTexts = infoTexts;
	}
}
