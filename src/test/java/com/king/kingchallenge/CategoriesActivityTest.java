/*
 * Drives the category screen from the main menu and checks the six category buttons and their
 * labels, the crown buttons that follow stored results, and the return from a result screen. A
 * pick is checked through the recorded events and through the intents for GetReady and the first
 * question. Stored states are written with GameUtil.storeGame before the category screen is built.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.StoredGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CategoriesActivityTest extends AppTestSupport {

	/**
	 * The button order matches the category names checked below, Geography first.
	 */
	private static final int[] BUTTONS = {R.id.category_button1, R.id.category_button2, R.id.category_button3,
			R.id.category_button4, R.id.category_button5, R.id.category_button6};

	@Test
	public void pickingACategorySendsQuizStartAndOpensGetReadyThenTheQuestions() throws Exception {
		MainActivity main = launch();
		click(main, R.id.button_play);
		CategoriesActivity categories = next(main, CategoriesActivity.class);

		String[] names = {"Geography", "Science", "History", "Nature", "Sports/Games", "Just for Fun"};
		for (int i = 0; i < 6; i++) {
			assertEquals(names[i], text(categories, BUTTONS[i]));
		}
		// With nothing stored, the first crown button is hidden.
		assertEquals(View.GONE, categories.findViewById(R.id.category_king_button1).getVisibility());

		click(categories, R.id.category_button2);
		// After a pick the buttons are disabled, so a second tap cannot start another round.
		assertFalse(categories.findViewById(R.id.category_button1).isEnabled());
		assertTrue(sender.methods().contains("quizStartEvent"));
		// The JSON data of quizStartEvent names the picked topic.
		assertTrue(sender.data("quizStartEvent").contains("\"topic\":\"Science\""));

		GetReadyActivity getReady = next(categories, GetReadyActivity.class);
		assertEquals("Get ready!", text(getReady, R.id.getReadyTextView));
		// GetReady's delay runs on the wall clock, so the test waits in real time before it drains
		// the looper.
		Thread.sleep(1300);
		idle();
		QuestionActivity question = next(getReady, QuestionActivity.class);
		assertTrue(sender.methods().contains("startEvent"));
		// Throws unless the screen shows a question from the shipped file.
		rightAnswer(text(question, R.id.questionTextView));
	}

	@Test
	public void kingButtonsFollowTheStoredStatesAndReopenACompletedResult() {
		MainActivity main = launch();
		// Answers wrong at 0-based positions 2, 3, 11, 12, 20 and so on; the round is stored as
		// CROWN_1.
		Game talent = play(0, answered -> answered % 9 != 2 && answered % 9 != 3);
		GameUtil.storeGame(talent, GameUtil.CategoryState.CROWN_1, talent.getCategoryId());
		// A perfect Science round stored as completed but not sent is expected to enable its crown
		// button, which then opens the stored result.
		Game king = play(1, answered -> true);
		GameUtil.storeGame(king, GameUtil.CategoryState.COMPLETED_BUT_NOT_SENT, king.getCategoryId());

		click(main, R.id.button_play);
		CategoriesActivity categories = next(main, CategoriesActivity.class);
		View crown = categories.findViewById(R.id.category_king_button1);
		assertEquals(View.VISIBLE, crown.getVisibility());
		assertFalse(crown.isEnabled());
		// A CROWN_1 category shows the one-star image, and its button stays disabled.
		assertEquals(R.drawable.btn_category_star1, shadowOf(crown.getBackground()).getCreatedFromResId());
		View kingButton = categories.findViewById(R.id.category_king_button2);
		assertTrue(kingButton.isEnabled());

		click(categories, R.id.category_king_button2);
		Intent intent = nextIntent(categories, ResultKingActivity.class);
		// Category index 1 is expected to carry id 2.
		assertEquals(2, intent.getIntExtra("com.king.kingchallenge.CATEGORY_ID", 0));
		assertTrue(intent.getSerializableExtra("com.king.kingchallenge.GAME") instanceof StoredGame);
		ResultKingActivity result = Robolectric.buildActivity(ResultKingActivity.class, intent).setup().get();
		assertEquals("Science", text(result, R.id.resultKingCategory));
		// A perfect round is expected to show 110%.
		assertEquals("110%", text(result, R.id.resultKingPercent));
	}

	@Test
	public void playAgainLeavesACategoryPickable() {
		MainActivity main = launch();
		click(main, R.id.button_play);
		ActivityController<CategoriesActivity> controller =
				Robolectric.buildActivity(CategoriesActivity.class, nextIntent(main, CategoriesActivity.class)).setup();
		CategoriesActivity categories = controller.get();
		click(categories, R.id.category_button1);
		nextIntent(categories, GetReadyActivity.class);

		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, new Intent()
				.putExtra("com.king.kingchallenge.GAME", play(0, answered -> answered < 7))).setup().get();
		click(result, R.id.button_play);
		Intent again = nextIntent(result, CategoriesActivity.class);
		// The result screen returns to categories with exactly these two flags, so the existing
		// CategoriesActivity is reused.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, again.getFlags());
		// Moving the existing controller through pause, stop, restart and resume stands for that
		// reuse; afterwards every button must be enabled again.
		controller.pause().stop().restart().resume();

		for (int id : BUTTONS) {
			assertTrue(categories.findViewById(id).isEnabled());
		}
		assertTrue(categories.findViewById(R.id.categoriesMenuButton).isEnabled());
		click(categories, R.id.category_button1);
		nextIntent(categories, GetReadyActivity.class);
	}
}
