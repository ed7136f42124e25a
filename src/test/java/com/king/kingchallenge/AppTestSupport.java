/*
 * Base for the screen tests: it hosts the app under Robolectric and lets tests drive screens by
 * clicking views and draining the main looper. It finds the right answer of any shown question by
 * looking up the question's text in the shipped categories JSON. Screens are built one at a time,
 * so a test moves on by taking the intent that the previous screen started and building the named
 * activity from it. launch() must run before sender is used, and play() builds finished Game
 * objects without the UI so that result screens can be built from them directly.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.kingchallenge.model.Category;
import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.model.Question;
import com.king.kingchallenge.model.ShowQuestion;
import com.king.kingchallenge.provider.json.JsonCategoriesProvider;
import com.king.kingchallenge.util.net.RecordingSender;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.IntPredicate;

/**
 * Hosts the screens as the start does, runs AsyncTasks at once on the calling thread, and starts
 * each screen from the intent that the screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	/**
	 * Null until launch() sets it; every launch() installs a new recorder.
	 */
	protected RecordingSender sender;

	@Before
	public void setUpHost() {
		// Gives every media source a known length so MediaPlayer can prepare the app's sounds on
		// the host.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// With background work run inline, a task's result is posted straight to the main looper,
		// so one idle() after a click finishes the whole task.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void drainMainLooper() {
		// Runs any work still posted to the main looper before the test ends.
		idle();
	}

	/** Starts the app from its launcher intent, then records what DataSender sends. */
	protected MainActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.king.kingchallenge");
		// setup() drives create, start and resume; the idle() after it runs what those steps
		// posted.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		idle();
		// The recorder is installed on the launched activity only after that posted work has run.
		sender = RecordingSender.install(main);
		return main;
	}

	/** Starts the screen that from asked for last, checking that it is of the given class. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		return Robolectric.buildActivity(expected, nextIntent(from, expected)).setup().get();
	}

	protected static Intent nextIntent(Activity from, Class<? extends Activity> expected) {
		// getNextStartedActivity removes the intent it returns, so each call moves one step along
		// the screens that the activity has started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		// Comparing class names makes a wrong screen fail with both names in the message.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Clicks often post work to the main looper; idling here lets a test check the click's
		// effects at once.
		idle();
	}

	protected static void clickText(Activity activity, String text) {
		View view = findText(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
		idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Advances the looper clock by the given time and runs the delayed messages that fall due,
	 * without a real wait.
	 */
	protected static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Answer buttons in on-screen order; wrongButton relies on this order.
	 */
	protected static final int[] ANSWERS = {R.id.question_answer1, R.id.question_answer2, R.id.question_answer3, R.id.question_answer4};

	/** Picks the category with the given button and shows the round's first question. */
	protected ActivityController<QuestionActivity> startRound(int categoryButton) {
		MainActivity main = launch();
		click(main, R.id.button_play);
		CategoriesActivity categories = next(main, CategoriesActivity.class);
		click(categories, categoryButton);
		Intent getReady = nextIntent(categories, GetReadyActivity.class);
		// Builds QuestionActivity straight from the game that the GetReady intent carries, so the
		// round starts without GetReady's wait. The controller is returned so tests can pause and
		// resume the screen to bring up the next question.
		return Robolectric.buildActivity(QuestionActivity.class, new Intent()
				.putExtra("com.king.kingchallenge.GAME", getReady.getSerializableExtra("com.king.kingchallenge.GAME"))).setup();
	}

	protected static int rightButton(QuestionActivity question) {
		// Labels are compared in ANSWERS order and the first equal one wins; for example, if the
		// shipped correct answer equals the label of question_answer3, that id is returned.
		String right = rightAnswer(text(question, R.id.questionTextView));
		for (int id : ANSWERS) {
			if (text(question, id).equals(right)) {
				return id;
			}
		}
		throw new AssertionError("right answer not shown");
	}

	protected static int wrongButton(QuestionActivity question) {
		// Returns the first answer button, or the second when the first is the right one, so the
		// result is never the right button.
		return rightButton(question) == ANSWERS[0] ? ANSWERS[1] : ANSWERS[0];
	}

	/** The shipped categories, as the app reads them. */
	protected static JsonCategoriesProvider provider() {
		// A new provider over categories.json is created on every call.
		return new JsonCategoriesProvider(RuntimeEnvironment.getApplication(), "categories.json");
	}

	/** The right answer of a shipped question, looked up by its text. */
	protected static String rightAnswer(String questionText) {
		// Searches every category in order and returns the answer of the first question whose text
		// matches exactly.
		for (Category category : provider().categories()) {
			for (Question question : category.getQuestions()) {
				if (question.getQuestion().equals(questionText)) {
					return question.getCorrectAnswer();
				}
			}
		}
		throw new AssertionError("not a shipped question: " + questionText);
	}

	/** Plays a round of the category to its end, answering right while the rule says so. */
	protected static Game play(int categoryIndex, IntPredicate rightAt) {
		// Works on the shipped categories directly, with no screens, and returns the finished game
		// for result-screen and storage tests.
		Game game = new Game(provider().categories());
		game.setCurrentCategoryIndex(categoryIndex);
		for (int answered = 0; game.hasMoreQuestions(); answered++) {
			ShowQuestion question = game.nextQuestion();
			int right = 0;
			// Probes the answer indices from 0 upward until the game reports the correct one.
			while (!question.correctIndex(right)) {
				right++;
			}
			// answered counts from 0. A wrong pick is the index after the right one, wrapping at
			// 4, so a right index of 3 gives a wrong pick of 0.
			game.answerSelected(rightAt.test(answered) ? right : (right + 1) % 4);
		}
		return game;
	}

	/**
	 * Depth-first search in child order for the first TextView whose whole text equals the given
	 * one. Views of any visibility are searched, and null is returned when none matches.
	 */
	protected static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
