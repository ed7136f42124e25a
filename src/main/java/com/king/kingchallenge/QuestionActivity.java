/*
 * Runs the timed question screen. A Game read from the intent supplies each question, which is
 * shown with four options, a submitter line and a countdown TimerView. A three-value state keeps
 * the flow in order. QUESTION_SHOWING accepts one answer, from a button or a timeout.
 * BEFORE_INTERSTITIAL waits one second, or a tap, and then starts the next screens.
 * INTERSTITIAL_SHOWING makes the next onResume or onRestart load the following question. The next
 * screens form a list of activity classes: the first one is started and the rest go along in the
 * intent. DataSender gets a start event for each question and an end event after the last one.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.model.InterstitialType;
import com.king.kingchallenge.model.ShowQuestion;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.ResizingTextView;
import com.king.kingchallenge.util.SoundHandler;
import com.king.kingchallenge.util.TimerView;
import com.king.kingchallenge.util.net.DataSender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends AbstractActivity
		implements View.OnClickListener, TimerView.TimerCallback {

	/**
	 * Order of states: loadQuestion sets QUESTION_SHOWING, answerSelected moves to
	 * BEFORE_INTERSTITIAL, and checkLoadNextQuestion moves to INTERSTITIAL_SHOWING.
	 */
	private enum State { QUESTION_SHOWING, BEFORE_INTERSTITIAL, INTERSTITIAL_SHOWING }

	/**
	 * Read from the intent in onCreate, advanced here through nextQuestion and answerSelected, and
	 * put into every outgoing intent so the next screens see its current state.
	 */
	private Game game;
	private State state;
	/**
	 * Starts at -1, so the first loadQuestion sets the background.
	 */
	private int lastBackground;
	private ShowQuestion currentQuestion;
	private TimerView timerView;
	/**
	 * Seconds the timer had run when the answer came in. It is reported in the intent and in the
	 * end event.
	 */
	private int answerTime;
	/**
	 * Option id after convertToOriginalSelectedAnswer. classesForNextViews plays the after-correct
	 * sound when it equals 1.
	 */
	private int selectedAltId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_question);

		// A tap on the background or the question text calls onClick. That only acts in
		// BEFORE_INTERSTITIAL, so the tap just skips the one-second wait.
		findViewById(R.id.questionBackgroundView).setOnClickListener(this);
		findViewById(R.id.questionTextView).setOnClickListener(this);

		game = (Game)getIntent().getSerializableExtra(Constants.GAME_KEY);

		setFontToSuperGroteskPro(R.id.questionTextView);
		setFontToSuperGroteskPro(R.id.question_answer1);
		setFontToSuperGroteskPro(R.id.question_answer2);
		setFontToSuperGroteskPro(R.id.question_answer3);
		setFontToSuperGroteskPro(R.id.question_answer4);
		setFontToSuperGroteskPro(R.id.userTextView);

		timerView = (TimerView) findViewById(R.id.timerView);

		lastBackground = -1;

		loadQuestion();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both onResume and onRestart check this. When the activity comes back, onRestart loads
		// the question and sets QUESTION_SHOWING, so the onResume check that follows fails and
		// only one question is loaded.
		if (state == State.INTERSTITIAL_SHOWING) {
			loadQuestion();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (state == State.INTERSTITIAL_SHOWING) {
			loadQuestion();
		}
	}

	/**
	 * Each answer handler passes the zero-based position of its button: 0 to 3.
	 */
	public void answer1Clicked(View view) {
		answerSelected(view, 0);
	}

	public void answer2Clicked(View view) {
		answerSelected(view, 1);
	}

	public void answer3Clicked(View view) {
		answerSelected(view, 2);
	}

	public void answer4Clicked(View view) {
		answerSelected(view, 3);
	}

	@Override
	public void onClick(View view) {
		checkLoadNextQuestion();
	}

	// Back button is ignored while answering
	@Override
	public void onBackPressed() {}
	
	@Override
	public void timerWarning() {
		SoundHandler.playSound(this, SoundHandler.SoundType.TIME_OUT_WARNING);
	}

	@Override
	public void timerDone() {
		answerSelected(null, -1);
	}

	private void checkLoadNextQuestion() {
		// Both the delayed runnable and a tap reach this method. The first one switches the state,
		// so the next screen starts only once.
		if (state == State.BEFORE_INTERSTITIAL) {
			List<Class> classes = classesForNextViews();
			// remove(0) takes the screen to start now. What is left goes on as an extra. For a
			// speed heat, the bonus result screen starts and the fast screen is handed on.
			Intent intent = new Intent(this, classes.remove(0));
			intent.putExtra(Constants.GAME_KEY, game);
			intent.putExtra(Constants.QUESTION_ID_KEY, currentQuestion.getQuestionId());
			intent.putExtra(Constants.ANSWER_TIME_KEY, answerTime);
			intent.putExtra(Constants.ALLOWED_TIME_KEY, currentQuestion.getAllowedTime());
			intent.putExtra(Constants.SELECTED_ALT_ID_KEY, selectedAltId);
			intent.putExtra(Constants.QUESTION_TEXT_KEY, currentQuestion.getQuestion());
			intent.putExtra(Constants.INTERSTITIAL_REPORT_KEY, true);
			// The cast is needed because List is not declared Serializable. The ArrayList built
			// below is Serializable.
			intent.putExtra(Constants.INTERSTITIAL_CLASSES_KEY, (Serializable) classes);
			startActivity(intent);
			state = State.INTERSTITIAL_SHOWING;
		}
	}

	private List<Class> classesForNextViews() {
		List<Class> nextClasses = new ArrayList<>();
		// After the last question, no interstitial is used: the end event is sent and one of two
		// result screens is chosen from the game's flag.
		if (game.hasMoreQuestions()) {
			if (selectedAltId == 1) {
				SoundHandler.playSound(this, SoundHandler.SoundType.AFTER_CORRECT);
			}
			InterstitialType interstitialType = game.getInterstitialType();
			if (interstitialType == InterstitialType.REGULAR) {
				nextClasses.add(InterstitialRegularActivity.class);
			} else if (interstitialType == InterstitialType.DYK) {
				nextClasses.add(InterstitialDYKActivity.class);
			} else if (interstitialType == InterstitialType.SPEED_HEAT) {
				nextClasses.add(InterstitialBonusResultActivity.class);
				nextClasses.add(InterstitialFastActivity.class);
			} else if (interstitialType == InterstitialType.BRAIN_TEASER_HEAT) {
				nextClasses.add(InterstitialBonusResultActivity.class);
				nextClasses.add(InterstitialSlowActivity.class);
			} else if (interstitialType == InterstitialType.BONUS) {
				nextClasses.add(InterstitialBonusActivity.class);
			}
		} else {
			DataSender.sendEndEvent(game.gameId(), game.categoryTitle(), currentQuestion.getQuestionId(),
					answerTime, selectedAltId, currentQuestion.getAllowedTime(), null);
			nextClasses.add(game.showKingResult() ? ResultKingActivity.class : ResultActivity.class);
		}
		return nextClasses;
	}

	private void answerSelected(View view, int answerIndex) {
		if (state == State.QUESTION_SHOWING) {
			// The elapsed time is read before the timer is stopped.
			answerTime = timerView.getSecondsPassed();
			selectedAltId = currentQuestion.convertToOriginalSelectedAnswer(answerIndex);

			// The state changes before anything else, so a later click or timerDone is ignored.
			state = State.BEFORE_INTERSTITIAL;

			timerView.stopAnimation();
			// answerSelected on the game records the choice and returns whether it was correct.
			boolean correct = game.answerSelected(answerIndex);
			// On a wrong answer, every button is colored from correctIndex, which reveals the
			// right one. The pressed button is then repainted as incorrect below.
			if(!correct){
				setCorrectOrNot(R.id.question_answer1, currentQuestion.correctIndex(0));
				setCorrectOrNot(R.id.question_answer2, currentQuestion.correctIndex(1));
				setCorrectOrNot(R.id.question_answer3, currentQuestion.correctIndex(2));
				setCorrectOrNot(R.id.question_answer4, currentQuestion.correctIndex(3));
			}
			if(view !=null){
				view.setBackgroundResource((correct)?R.drawable.btn_ingame_correct:R.drawable.btn_ingame_incorrect);
				((TextView)view).setTextColor((correct)? Color.parseColor("#ffffff"):Color.parseColor("#000000"));
			}

			// A correct answer plays the correct sound, a null view means a timeout, and any other
			// case is a wrong answer.
			SoundHandler.playSound(this, correct ? SoundHandler.SoundType.CORRECT_ANSWER :
					(view == null ? SoundHandler.SoundType.TIME_OUT : SoundHandler.SoundType.WRONG_ANSWER));
			// The buttons stay disabled until loadQuestion enables them again.
			deactivateButtons();
			
						
			// The Handler is created on the UI thread, so the runnable runs there after 1000 ms,
			// leaving time for the feedback to show.
			Handler handler = new Handler();
		    handler.postDelayed(new Runnable(){

				@Override
				public void run() {
					checkLoadNextQuestion();
				}
			}, 1000);
		    
		}
	}
	
	private void setCorrectOrNot(int buttonId, Boolean correct){
		TextView textView = (TextView)findViewById(buttonId);
		if(textView!=null){
			textView.setBackgroundResource((correct)? R.drawable.btn_ingame_correct: R.drawable.btn_ingame_incorrect);
			textView.setTextColor((correct)? Color.parseColor("#ffffff"):Color.parseColor("#000000"));
		}
	}

	private void activeButtons() {
		setButtonsToActive(true);
	}

	private void deactivateButtons() {
		setButtonsToActive(false);
	}

	private void setButtonsToActive(boolean active) {
		setButtonToActive(R.id.question_answer1, active);
		setButtonToActive(R.id.question_answer2, active);
		setButtonToActive(R.id.question_answer3, active);
		setButtonToActive(R.id.question_answer4, active);
	}

	private void setButtonToActive(int id, boolean active) {
		Button button = (Button)findViewById(id);
		button.setEnabled(active);
	}

	private void loadQuestion() {
		// The background view is set only when the resource differs from lastBackground.
		int newBackground = game.getQuestionBackgroundResource();
		if (newBackground != lastBackground) {
			setBackground(newBackground, R.id.questionBackgroundView);
		}

		currentQuestion = game.nextQuestion();

		TextView questionTextView = showText(R.id.questionTextView, currentQuestion.getQuestion());
		// A ResizingTextView sizes itself. A plain TextView gets a size picked from calcTextSize.
		if(questionTextView instanceof ResizingTextView){
			((ResizingTextView) questionTextView).updateTextSize();
		}else {
			int textSizeResource = calcTextSize(currentQuestion.getQuestion());
			int dimensionPixelSize = getResources().getDimensionPixelSize(textSizeResource);
			questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
		}

		// This reads options 0 to 3, so a question with fewer than four options throws here.
		showTextAndSetBackground(R.id.question_answer1, currentQuestion.getOptions().get(0));
		showTextAndSetBackground(R.id.question_answer2, currentQuestion.getOptions().get(1));
		showTextAndSetBackground(R.id.question_answer3, currentQuestion.getOptions().get(2));
		showTextAndSetBackground(R.id.question_answer4, currentQuestion.getOptions().get(3));

		showHtmlText(R.id.userTextView, currentQuestion.getUserFirstName(), currentQuestion.getUserJobTitle(), currentQuestion.getUserOffice());

		// This activity is passed as the callback, so timerWarning and timerDone come back here.
		timerView.resetAnimation(currentQuestion.getAllowedTime(), this);

		activeButtons();

		// The state is set last, after the buttons are enabled, so answers count only once the
		// question is ready.
		state = State.QUESTION_SHOWING;

		DataSender.sendStartEvent(game.gameId(), game.categoryTitle(), currentQuestion.getQuestionId());
	}

	/**
	 * Lines are counted as newlines plus one. For example, 120 characters on 2 lines fails the
	 * under-100 test but passes the under-150 and under-6 tests, giving textSize20. Any text of
	 * 200 characters or more gets textSize12.
	 */
	private int calcTextSize(String s) {
		int len = s.length();
		int numberOfLines = 1;
		for(int i=0; i < s.length(); i++) {
		  if (s.charAt(i) == '\n') {
		    numberOfLines++;
		  }
		}
		
		int size = (numberOfLines < 8 && len < 200) ? 
					(numberOfLines < 6 && len < 150)? 
						(numberOfLines < 4 && len < 100)? 
								R.dimen.textSize25 : R.dimen.textSize20 : R.dimen.textSize15 : R.dimen.textSize12;		
		return size;
	}

	private void showTextAndSetBackground(int id, String text) {
		TextView textView = showText(id, text);
		textView.setBackgroundResource(R.drawable.button_question);
		// The background and text color are reset because answerSelected recolored the buttons for
		// the previous question.
		textView.setTextColor(Color.parseColor("#00B673"));
	}

	private TextView showHtmlText(int id, String firstName, String jobTitle, String location) {
		TextView textView = (TextView) findViewById(id);
		// The first name is shown in bold, followed by the job title and the location, separated
		// by commas.
		textView.setText(Html.fromHtml("<b>"+firstName+"</b>, "+ jobTitle+", "+location));
		return textView;
	}
	
	private TextView showText(int id, String text) {
		TextView textView = (TextView) findViewById(id);
		textView.setText(text);
		return textView;
	}
	
}
