/*
 * Collects name, phone, email and studio and submits them with the game result. submitClicked
 * checks the fields in a fixed order. If one is missing, it shows an error popup and locks the
 * form until OK is tapped. Otherwise it shows the loading view and runs SubmitTask. That task
 * sends the data off the UI thread. On success it stores the category as COMPLETED_AND_SENT and
 * opens ClaimedActivity; on failure it opens ClaimFailedActivity.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.king.kingchallenge.model.GameInfo;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.net.DataSender;

public class ClaimActivity extends AbstractActivity {

	/**
	 * Result received from the previous screen; it is sent with the claim and forwarded to the
	 * next screen.
	 */
	private GameInfo game;
	/**
	 * Defaults to 0 when the extra is absent, and is used as the key when the result is stored.
	 */
	private int categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_claim);
		setBackground(R.drawable.bg_endscreen, R.id.claimBackgroundView);

		
		game = (GameInfo) getIntent().getSerializableExtra(Constants.GAME_KEY);
		categoryId = getIntent().getIntExtra(Constants.CATEGORY_ID_KEY, 0);

		setFontToSuperGroteskProMedium(R.id.claimCongrats);

		setFontToSuperGroteskPro(R.id.claimDetails);
		setFontToSuperGroteskProMedium(R.id.claimName);
		setFontToSuperGroteskPro(R.id.claimEditName);
		setFontToSuperGroteskProMedium(R.id.claimEmail);
		setFontToSuperGroteskPro(R.id.claimEditEmail);
		setFontToSuperGroteskProMedium(R.id.claimPhone);
		setFontToSuperGroteskPro(R.id.claimEditPhone);
		setFontToSuperGroteskProMedium(R.id.claimStudio);

		setFontToSuperGroteskProMedium(R.id.claimSubmit);
		
		Spinner studioSpinner = (Spinner) findViewById(R.id.claimEditStudio);
		// The studio choices come from the string-array resource R.array.studio.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.studio, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		studioSpinner.setAdapter(adapter);
		
		// The error popup starts hidden and takes no layout space.
		findViewById(R.id.popup_layout).setVisibility(View.GONE);
	}


	public void submitClicked(View view) {
		String name = getTextFromEditText(R.id.claimEditName);
		String phone = getTextFromEditText(R.id.claimEditPhone);
		String email = getTextFromEditText(R.id.claimEditEmail);
		String studio = getSpinnerValue(R.id.claimEditStudio);
	
		// Only the first missing field is reported, and whitespace-only counts as missing. For
		// example, name "Ann" with phone "  " gives "phone number missing", and email is never
		// checked.
		String errorMessage = null;
		if (name == null || name.trim().length() == 0) {
			errorMessage = "name missing";
		} else if (phone == null || phone.trim().length() == 0) {
			errorMessage = "phone number missing";
		} else if (email == null || email.trim().length() == 0) {
			errorMessage = "email missing";
		} else if (studio == null || studio.trim().length() == 0) {
			errorMessage = "studio missing";
		}
		if (errorMessage != null) {
			TextView popupText = (TextView) findViewById(R.id.popup_text);
			popupText.setText(String.format("Could not submit information\n%s", errorMessage));
			findViewById(R.id.popup_layout).setVisibility(View.VISIBLE);
			// The inputs stay disabled until popupOkClicked hides the popup.
			setButtonsEnabled(false);
		} else {
			// The loading view stays up until onPostExecute calls stopLoading.
			showLoadingView();
			new SubmitTask(name, phone, email, studio).execute();
		}
	}
	
	private void setButtonsEnabled(boolean enabled) {
		findViewById(R.id.claimEditName).setEnabled(enabled);
		findViewById(R.id.claimEditEmail).setEnabled(enabled);
		findViewById(R.id.claimEditPhone).setEnabled(enabled);
		findViewById(R.id.claimEditStudio).setEnabled(enabled);
		findViewById(R.id.claimSubmit).setEnabled(enabled);
	}
	
	public void popupOkClicked(View view) {
		findViewById(R.id.popup_layout).setVisibility(View.GONE);
		setButtonsEnabled(true);
	}

	@Override
	public void onBackPressed() {}

	/**
	 * AsyncTask runs doInBackground on a worker thread and onPostExecute on the UI thread, where
	 * views and activities can be touched.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, Boolean> {

		private final String userName;
		private final String phone;
		private final String email;
		private final String studio;

		public SubmitTask(String userName, String phone, String email, String studio) {
			this.userName = userName;
			this.phone = phone;
			this.email = email;
			this.studio = studio;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return DataSender.sendSubmitEvent(game.gameId(), game.categoryTitle(), game.correctAnswerCount(), game.totalQuestionCount(), userName, phone, email, studio);
		}

		@Override
		protected void onPostExecute(Boolean success) {
			stopLoading();
			Class<? extends AbstractActivity> activity = ClaimFailedActivity.class;
			if (success) {
				activity = ClaimedActivity.class;
				// Marked sent so the categories screen shows this category's king button disabled
				// with the sent drawable.
				GameUtil.storeGame(game, GameUtil.CategoryState.COMPLETED_AND_SENT, categoryId);
			}
			Intent intent = new Intent(ClaimActivity.this, activity);
			// Both outcome screens receive the same game and category id.
			intent.putExtra(Constants.GAME_KEY, game);
			intent.putExtra(Constants.CATEGORY_ID_KEY, categoryId);
			startActivity(intent);
		}

	}
}
