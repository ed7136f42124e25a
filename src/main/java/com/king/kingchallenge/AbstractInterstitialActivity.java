/*
 * Base for the screens shown between questions. It reads the game, question and answer data from
 * the launching intent. The player can tap to continue, quit through a confirm popup, or report
 * the question through a spinner popup. Continuing or quitting first sends one end event for the
 * answer, guarded by submitted. It then starts the next screen from a queue of classes or returns
 * to the question or main screen. While a popup is visible, background taps and the quit button
 * are disabled.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.net.DataSender;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractInterstitialActivity extends AbstractActivity implements View.OnClickListener {

	protected Game game;
	private int allowedTime;
	private int answerTime;
	protected boolean correctAnswer;
	private List<Class> nextClassList;
	private int questionId;
	private String questionText;
	private int selectedAltId;
	private boolean submitted = false;
	private boolean popupShown = false;
	private String reportedMessage = null;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	Intent intent = getIntent();
    	game = (Game) intent.getSerializableExtra(Constants.GAME_KEY);
    	questionId = intent.getIntExtra(Constants.QUESTION_ID_KEY, 0);
    	answerTime = intent.getIntExtra(Constants.ANSWER_TIME_KEY, 0);
    	allowedTime = intent.getIntExtra(Constants.ALLOWED_TIME_KEY, 0);
    	selectedAltId = intent.getIntExtra(Constants.SELECTED_ALT_ID_KEY, 0);
    	questionText = intent.getStringExtra(Constants.QUESTION_TEXT_KEY);
    	// The end event is due only when the intent asks to report; otherwise submitted starts
    	// true and sendEndEvent does nothing.
    	submitted = !intent.getBooleanExtra(Constants.INTERSTITIAL_REPORT_KEY, false);
    	nextClassList = (List<Class>) intent.getSerializableExtra(Constants.INTERSTITIAL_CLASSES_KEY);

    	// Alternative id 1 counts as the correct answer.
    	correctAnswer = selectedAltId == 1;
	}

	/**
	 * Expects the interstitial layout with all these ids to be in place, since every step looks
	 * its view up by id.
	 */
	protected void afterInitialize() {
    	findViewById(R.id.interstitialBackground).setOnClickListener(this);
		setBackground(backgroundId(), R.id.interstitialBackground);
		setFontToSuperGroteskProMedium(R.id.interstitialContinueTextView);
		setFontToSuperGroteskPro(R.id.interstitialQuitButton);
		findViewById(R.id.popup_layout).setVisibility(View.INVISIBLE);
		findViewById(R.id.popup_report_layout).setVisibility(View.INVISIBLE);
		setFontToSuperGroteskProMedium(R.id.popup_text);
		setFontToSuperGroteskProMedium(R.id.popup_yes);
		setFontToSuperGroteskProMedium(R.id.popup_no);
		setFontToSuperGroteskProMedium(R.id.popup_report_text);
		setFontToSuperGroteskPro(R.id.popup_report_question_text);
		setFontToSuperGroteskProMedium(R.id.popup_report_yes);
		setFontToSuperGroteskProMedium(R.id.popup_report_no);

		TextView questionView = (TextView) findViewById(R.id.popup_report_question_text);
		setFontToSuperGroteskPro(questionView);
		// The question shown in the report popup is cut to at most 2 lines of 40 characters.
		questionView.setText(GameUtil.trimStringToMaxLinesWithCharsPerLine(questionText, 2, 40));
	}

	@Override
	public void onClick(View v) {
		// Taps on the background are ignored while a popup is open.
		if (!popupShown) {
			dismiss();
		}
	}

	/**
	 * Back does nothing here, so this screen is left only by continuing or through the popups.
	 */
	@Override
	public void onBackPressed() {
		// nope, not allowed
	}

	protected int backgroundId() {
		return R.drawable.bg;
	}

	public void quitClicked(View view) {
		showPopup(R.id.popup_layout);
	}

	public void reportClicked(View view) {
		// Fills the spinner from the report string array before the popup opens.
		Spinner spinner = (Spinner) findViewById(R.id.reportSpinner);
    	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
    			this, R.array.report, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinner.setAdapter(adapter);
		showPopup(R.id.popup_report_layout);
	}

	public void popupYesClicked(View view) {
		sendEndEvent();
		goBackToActivity(MainActivity.class);
	}

	public void popupNoClicked(View view) {
		hidePopup(R.id.popup_layout);
	}

	public void popupReportYesClicked(View view) {
		hidePopup(R.id.popup_report_layout);
		// Stored before sendEndEvent so the chosen reason goes with the event; if an event was
		// already sent, nothing more is sent.
		reportedMessage = getSpinnerValue(R.id.reportSpinner);
		sendEndEvent();
	}

	public void popupReportNoClicked(View view) {
		hidePopup(R.id.popup_report_layout);
	}




	/**
	 * Show a popup at the specified layoutId and disable all user interaction
	 * with the content view.
	 */
	private void showPopup(int layoutId) {
		popupShown = true;
		final View popupView = findViewById(layoutId);
		popupView.setVisibility(View.VISIBLE);
		// Slides in from 20 pixels above its place over 250 ms.
		TranslateAnimation anim = new TranslateAnimation(0, 0, -20, 0);
		anim.setDuration(250);
		popupView.startAnimation(anim);
		findViewById(R.id.interstitialQuitButton).setEnabled(false);
	}

	/**
	 * Hide the popup at the specified layoutId and enable user interaction
	 * with the content view again.
	 */
	private void hidePopup(int layoutId) {
		final View popupView = findViewById(layoutId);
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 20);
		anim.setDuration(250);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hidden only once the slide ends, so the popup stays visible while it moves out.
				popupView.setVisibility(View.INVISIBLE);
			}
		});
		popupView.startAnimation(anim);
		findViewById(R.id.interstitialQuitButton).setEnabled(true);
		// Cleared at once, so background taps work again before the animation finishes.
		popupShown = false;
	}

	private void dismiss() {
		sendEndEvent();
		// The class list works as a queue: the head is removed and started, and the rest travels
		// on. For example, [A, B] starts A with [B], A starts B with [], and B returns to
		// QuestionActivity.
		if (nextClassList.isEmpty()) {
			goBackToActivity(QuestionActivity.class);
		} else {
			Intent intent = new Intent(this, nextClassList.remove(0));
			intent.putExtra(Constants.GAME_KEY, game);
			// Following screens get false, so they start with submitted true and don't send the
			// event again.
			intent.putExtra(Constants.INTERSTITIAL_REPORT_KEY, false);
			intent.putExtra(Constants.QUESTION_TEXT_KEY, questionText);
			intent.putExtra(Constants.INTERSTITIAL_CLASSES_KEY, (Serializable) nextClassList);
			startActivity(intent);
		}
	}

	private void sendEndEvent() {
		// Keeps the end event to at most once per screen.
		if (!submitted) {
			submitted = true;
			DataSender.sendEndEvent(game.gameId(), game.categoryTitle(), questionId, answerTime, selectedAltId, allowedTime, reportedMessage);
		}
	}

}
