/*
 * Drives the submit-question screen through Robolectric, reached from the main screen, and checks
 * what the player sees and what goes out through the shared test sender. Each submission attempt
 * goes through assertPopup, which taps submit, reads the popup text and dismisses it, so the same
 * form can be submitted again. The first test walks the required fields in the order the form is
 * expected to report them, filling one more field after each popup. The second fills every field
 * and checks the request, the cleared form, and the failure message when the sender answers
 * failed.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

public class SubmitQuestionTest extends AppTestSupport {

	/**
	 * Opens the form the way a player would, by tapping the main screen's entry text, and returns
	 * the started activity with the question field focused.
	 */
	private SubmitQuestionActivity form() {
		MainActivity main = launch();
		clickText(main, "Submit a question");
		SubmitQuestionActivity form = next(main, SubmitQuestionActivity.class);
		// As when the player taps into the form: the host does not hand focus out by itself.
		shadowOf(form).setCurrentFocus(form.findViewById(R.id.questionEditTextView));
		return form;
	}

	private static void type(SubmitQuestionActivity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private static void pick(SubmitQuestionActivity form, int id, int position) {
		((Spinner) form.findViewById(id)).setSelection(position);
	}

	/**
	 * Each call leaves the popup closed again, so calls can follow one another on the same form.
	 */
	private static void assertPopup(SubmitQuestionActivity form, String text) {
		click(form, R.id.submitButton);
		assertEquals(text, text(form, R.id.popup_text));
		click(form, R.id.popup_ok);
	}

	@Test
	public void theFormRejectsMissingFieldsAndItsPlaceholders() {
		SubmitQuestionActivity form = form();
		Spinner categories = form.findViewById(R.id.categorySpinner);
		// The category list starts with a "Category" placeholder, and the last of the thirteen
		// time entries, position 12, reads "120".
		assertEquals(8, categories.getCount());
		assertEquals("Category", categories.getItemAtPosition(0));
		Spinner times = form.findViewById(R.id.timeSpinner);
		assertEquals(13, times.getCount());
		assertEquals("120", times.getItemAtPosition(12));

		assertPopup(form, "Could not submit question\nQuestion is missing");
		type(form, R.id.questionEditTextView, "Which is the largest moon of Saturn?");
		assertPopup(form, "Could not submit question\nCategory is missing");
		pick(form, R.id.categorySpinner, 2);
		assertPopup(form, "Could not submit question\nTime is missing");
		pick(form, R.id.timeSpinner, 3);
		assertPopup(form, "Could not submit question\nName is missing");
		type(form, R.id.nameTextField, "Alex Doe");
		// The correct answer, submitAnswer1, is asked for before any wrong answer.
		assertPopup(form, "Could not submit question\nCorrect answer is missing");
		type(form, R.id.submitAnswer1, "Titan");
		type(form, R.id.submitAnswer2, "Europa");
		type(form, R.id.submitAnswer3, "Io");
		// Filling answers 1 to 3 leaves submitAnswer4 empty, which the form names the third wrong
		// answer, so answers 2 to 4 are the wrong ones.
		assertPopup(form, "Could not submit question\nThird wrong answer is missing");
		// With no field focused, as after a popup disabled the focused one, the form is checked all the same.
		shadowOf(form).setCurrentFocus(null);
		assertPopup(form, "Could not submit question\nThird wrong answer is missing");
		// None of the rejected attempts may have reached the question service.
		assertTrue(sender.uris.stream().noneMatch(uri -> uri.contains("questions.example")));
	}

	private static void fill(SubmitQuestionActivity form) {
		type(form, R.id.questionEditTextView, "Which is the largest moon of Saturn?");
		pick(form, R.id.categorySpinner, 2);
		pick(form, R.id.timeSpinner, 3);
		type(form, R.id.nameTextField, "Alex Doe");
		type(form, R.id.submitAnswer1, "Titan");
		type(form, R.id.submitAnswer2, "Europa");
		type(form, R.id.submitAnswer3, "Io");
		type(form, R.id.submitAnswer4, "Ganymede");
	}

	@Test
	public void aSentQuestionClearsTheFormAndAFailedOneSaysSo() {
		SubmitQuestionActivity form = form();
		fill(form);
		assertPopup(form, "Thank you! Your awesome question has been submitted!");
		// Category position 2 puts category 2 in the URL, and time position 3 becomes an allowed
		// time of 30.
		assertEquals("http://questions.example/rest/category/2/question", sender.uris.get(sender.uris.size() - 1));
		// The question is posted as a form whose first key is the whole JSON text, so the JSON is
		// read from that key.
		String json = sender.forms.get(sender.forms.size() - 1).keySet().iterator().next();
		assertTrue(json.contains("\"allowedTime\":30"));
		assertTrue(json.contains("\"correctAnswer\":\"Titan\""));
		// After a sent question the text fields are empty and the category spinner is back at its
		// placeholder.
		assertEquals("", text(form, R.id.questionEditTextView));
		assertEquals(0, ((Spinner) form.findViewById(R.id.categorySpinner)).getSelectedItemPosition());

		fill(form);
		// When the sender answers failed, the form keeps what was typed so the player can try
		// again.
		sender.online = false;
		assertPopup(form, "Unfortunately, your question was not submitted, pleas try again");
		assertEquals("Titan", text(form, R.id.submitAnswer1));
	}
}
