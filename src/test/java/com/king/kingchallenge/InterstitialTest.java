/*
 * Plays a whole Science round with right answers and records which screens come between questions
 * after each answer. It then checks quitting and reporting on a Nature round. After every answer
 * the test builds each screen that the previous one started, checks it and taps its background,
 * until the started intent names QuestionActivity again; restarting the question controller then
 * shows the next question.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.Spinner;

import com.king.kingchallenge.util.SoundHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class InterstitialTest extends AppTestSupport {

	@Test
	public void eachAnsweredCountChainsItsScreensAndATapContinues() throws Exception {
		ActivityController<QuestionActivity> controller = startRound(R.id.category_button2);
		QuestionActivity question = controller.get();
		List<String> shown = new ArrayList<>();
		for (int answered = 1; answered < 25; answered++) {
			click(question, rightButton(question));
			// Lets the delay after an answer pass on the looper clock so that the first screen is
			// started.
			idleFor(1000);
			Intent intent = shadowOf(question).getNextStartedActivity();
			StringBuilder chain = new StringBuilder();
			do {
				Activity screen = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				// A screen's name loses its Interstitial and Activity parts, so
				// InterstitialBonusResultActivity followed by InterstitialFastActivity gives
				// "BonusResult Fast " before the trim.
				chain.append(screen.getClass().getSimpleName().replace("Interstitial", "").replace("Activity", " "));
				check(screen, answered);
				click(screen, R.id.interstitialBackground);
				intent = shadowOf(screen).getNextStartedActivity();
			} while (!intent.getComponent().getClassName().equals(QuestionActivity.class.getName()));
			shown.add(chain.toString().trim());
			// The restart brings up the next question in the same QuestionActivity.
			controller.pause().stop().restart().resume();
		}
		// Expected for answers 1 to 24: Bonus after the 7th and 16th, BonusResult with Fast after
		// the 9th and with Slow after the 18th, DYK after the 4th, 12th and 20th, and Regular
		// otherwise.
		assertEquals(List.of("Regular", "Regular", "Regular", "DYK", "Regular", "Regular", "Bonus", "Regular",
				"BonusResult Fast", "Regular", "Regular", "DYK", "Regular", "Regular", "Regular", "Bonus", "Regular",
				"BonusResult Slow", "Regular", "DYK", "Regular", "Regular", "Regular", "Regular"), shown);

		click(question, rightButton(question));
		idleFor(1000);
		// The 25th answer ends the round on the king result screen.
		nextIntent(question, ResultKingActivity.class);
		// One endEvent is sent per answer, 25 in all.
		assertEquals(25, sender.methods().stream().filter("endEvent"::equals).count());
	}

	private static void check(Activity screen, int answered) throws Exception {
		// Regular screens are checked in detail only for the first two answers.
		if (screen instanceof InterstitialRegularActivity && answered <= 2) {
			assertEquals(answered + "/21", text(screen, R.id.interstitialRegularProgress));
			assertEquals("Well done, keep going!", text(screen, R.id.interstitialRegularCheer));
			ClipDrawable meter = (ClipDrawable) screen.findViewById(R.id.progressBarLeft).getBackground();
			// Waits in 100 ms steps, at most 50 of them, for the meter to reach answered × 500 −
			// 1, which is 999 after the second answer.
			for (int wait = 0; wait < 50 && meter.getLevel() < answered * 500 - 1; wait++) {
				Thread.sleep(100);
				idle();
			}
			assertTrue(meter.getLevel() >= answered * 500 - 1);
			if (answered == 2) {
				// The meter's end shows from level 500 on, also when the fill started below it.
				assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBarRight).getVisibility());
			}
		} else if (screen instanceof InterstitialDYKActivity) {
			// Bonus questions are not counted: 12 answered show as 10.
			assertEquals(answered == 12 ? "10/21" : answered == 20 ? "16/21" : "4/21", text(screen, R.id.interstitialDYKProgress));
			// The title is one of two texts.
			assertTrue(List.of("Did you know?", "Quiz tip").contains(text(screen, R.id.interstitialDYKTitle)));
			assertTrue(screen.findViewById(R.id.progressBarLeft).getBackground() instanceof ClipDrawable);
		} else if (screen instanceof InterstitialBonusResultActivity) {
			assertEquals("Well done!", text(screen, R.id.interstitialBonusResultTitle));
		} else if (screen instanceof InterstitialFastActivity) {
			// The Fast screen switches the looping music to BACKGROUND_2, and the Slow screen
			// switches it to BACKGROUND_3.
			assertEquals(SoundHandler.SoundType.BACKGROUND_2, SoundHandler.lastLoopingSound());
		} else if (screen instanceof InterstitialSlowActivity) {
			assertEquals(SoundHandler.SoundType.BACKGROUND_3, SoundHandler.lastLoopingSound());
		}
	}

	@Test
	public void quitAsksFirstAndAReportSendsItsReasonOnce() {
		QuestionActivity question = startRound(R.id.category_button4).get();
		click(question, wrongButton(question));
		// Tapping the question background after a wrong answer moves on at once.
		click(question, R.id.questionBackgroundView);
		InterstitialRegularActivity screen = next(question, InterstitialRegularActivity.class);
		assertEquals("Too bad, don't give up!", text(screen, R.id.interstitialRegularCheer));

		click(screen, R.id.interstitialQuitButton);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.popup_layout).getVisibility());
		// Showing the quit popup disables the quit button.
		assertFalse(screen.findViewById(R.id.interstitialQuitButton).isEnabled());
		click(screen, R.id.interstitialBackground);
		click(screen, R.id.popup_no);
		// The popup hides after 300 ms and ends INVISIBLE, not GONE.
		idleFor(300);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.popup_layout).getVisibility());
		// Neither the background tap made while the popup showed nor declining the quit starts a
		// screen or sends endEvent.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(sender.methods().contains("endEvent"));

		clickText(screen, "Report question");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.popup_report_layout).getVisibility());
		Spinner reasons = screen.findViewById(R.id.reportSpinner);
		assertEquals(4, reasons.getCount());
		// Index 2 of the four reasons is expected to be "The question is unclear".
		reasons.setSelection(2);
		click(screen, R.id.popup_report_yes);
		// A report sends the answer's endEvent with both the reason and the result.
		assertTrue(sender.data("endEvent").contains("\"reported\":\"The question is unclear\""));
		assertTrue(sender.data("endEvent").contains("\"result\":\"wrong\""));

		click(screen, R.id.interstitialQuitButton);
		click(screen, R.id.popup_yes);
		// Quitting after a report sends no second endEvent.
		assertEquals(1, sender.methods().stream().filter("endEvent"::equals).count());
		Intent main = nextIntent(screen, MainActivity.class);
		// Quitting goes back to the existing main menu with clear-top and single-top.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
	}
}
