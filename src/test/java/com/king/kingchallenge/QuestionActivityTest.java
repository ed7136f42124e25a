/*
 * Tests one question screen: its countdown, how it colours right and wrong answers, the extras it
 * passes to the regular interstitial, and that a sound replayed while another plays ends without a
 * crash. Each test starts a round through startRound and moves to the next question by restarting
 * its controller.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.king.kingchallenge.util.TimerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivityTest extends AppTestSupport {

	/**
	 * Returns the drawable resource id that a view's background was created from, so background
	 * states can be compared by resource.
	 */
	static int background(QuestionActivity question, int id) {
		return shadowOf(question.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void timerCountsDownAndARightAnswerTurnsGreen() throws Exception {
		QuestionActivity question = startRound(R.id.category_button1).get();
		// Opening the question sends startEvent last.
		assertEquals("startEvent", sender.methods().get(sender.methods().size() - 1));
		Thread.sleep(300);
		idle();
		// The timer's first child shows the seconds left; after about 300 ms of real time the test
		// accepts any value from 50 to 70.
		int secondsLeft = Integer.parseInt(((TextView) ((TimerView) question.findViewById(R.id.timerView)).getChildAt(0)).getText().toString());
		assertTrue(secondsLeft >= 50 && secondsLeft <= 70);

		int right = rightButton(question);
		click(question, right);
		assertEquals(R.drawable.btn_ingame_correct, background(question, right));
		assertEquals(Color.WHITE, ((Button) question.findViewById(right)).getCurrentTextColor());
		// The other buttons keep the plain question background.
		assertEquals(R.drawable.button_question, background(question, wrongButton(question)));
		for (int id : ANSWERS) {
			assertFalse(question.findViewById(id).isEnabled());
		}
		// The next screen is not started at the moment of the answer.
		assertTrue(shadowOf(question).getNextStartedActivity() == null);

		// The move to the interstitial waits on the looper clock, so advancing the clock by a
		// second starts it.
		idleFor(1000);
		Intent interstitial = nextIntent(question, InterstitialRegularActivity.class);
		// SELECTED_ALT_ID is 1 for the right answer, above 1 for a wrong one and -1 after a
		// timeout, as the next test checks.
		assertEquals(1, interstitial.getIntExtra("com.king.kingchallenge.SELECTED_ALT_ID", 0));
		assertTrue(interstitial.getBooleanExtra("com.king.kingchallenge.INTERSTITIAL_REPORT", false));
	}

	@Test
	public void aWrongAnswerOrATimeoutShowsTheRightOne() {
		ActivityController<QuestionActivity> controller = startRound(R.id.category_button3);
		QuestionActivity question = controller.get();
		int right = rightButton(question);
		int wrong = wrongButton(question);
		click(question, wrong);
		assertEquals(R.drawable.btn_ingame_incorrect, background(question, wrong));
		assertEquals(Color.BLACK, ((Button) question.findViewById(wrong)).getCurrentTextColor());
		assertEquals(R.drawable.btn_ingame_correct, background(question, right));
		// Tapping the background skips the wait after an answer.
		click(question, R.id.questionBackgroundView);
		Intent interstitial = nextIntent(question, InterstitialRegularActivity.class);
		assertTrue(interstitial.getIntExtra("com.king.kingchallenge.SELECTED_ALT_ID", 0) > 1);

		controller.pause().stop().restart().resume();
		// After the restart, the old right button has its plain background again.
		assertEquals(R.drawable.button_question, background(question, right));
		right = rightButton(question);
		// Calling timerDone directly stands for the time running out: the right answer turns green
		// and the others red.
		question.timerDone();
		assertEquals(R.drawable.btn_ingame_correct, background(question, right));
		assertEquals(R.drawable.btn_ingame_incorrect, background(question, wrongButton(question)));
		idleFor(1000);
		interstitial = nextIntent(question, InterstitialRegularActivity.class);
		assertEquals(-1, interstitial.getIntExtra("com.king.kingchallenge.SELECTED_ALT_ID", 0));
	}

	@Test
	public void aSoundReplayedWhilePlayingFadesOutWithoutACrash() throws Exception {
		// As on a device, a player throws when it is used after its release.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> new Handler(Looper.getMainLooper())
				.post(() -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)));
		List<Throwable> crashes = new ArrayList<>();
		// Uncaught exceptions from any thread are collected instead of failing the host; the
		// finally block restores the old handler.
		Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
		try {
			ActivityController<QuestionActivity> controller = startRound(R.id.category_button5);
			QuestionActivity question = controller.get();
			click(question, rightButton(question));
			click(question, R.id.questionBackgroundView);
			controller.pause().stop().restart().resume();
			// The second right answer comes while the first one's sound still plays, which then
			// ends during its fade-out.
			click(question, rightButton(question));
			// Looper time for the answer's wait, then real time and a drain so the sound's
			// fade-out can finish.
			idleFor(1000);
			Thread.sleep(1200);
			idle();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(host);
		}
		// No thread may have thrown.
		assertEquals(List.of(), crashes);
	}
}
