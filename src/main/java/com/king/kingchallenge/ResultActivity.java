/*
 * Shows the end-of-round screen for the Game passed in the launching intent and lets the player go
 * back to the categories or main menu. onCreate reads the Game, sets fonts, then fills the
 * headline and category text by whether the game failed its gate. Only a game that passed and has
 * a category state is saved through GameUtil. The Game stays in a field so gameInfo can hand it to
 * the sharing base class.
 */
package com.king.kingchallenge;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.model.GameInfo;
import com.king.kingchallenge.model.GameResult;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.GameUtil;

public class ResultActivity extends AbstractShareActivity {
	
	private Game game;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		setBackground(R.drawable.bg_completescreen, R.id.resultBackground);
		
		// The intent must carry a Game under GAME_KEY, because every later step dereferences it.
		game = (Game) this.getIntent().getSerializableExtra(Constants.GAME_KEY);
		
		TextView resultHeadline = (TextView) findViewById(R.id.resultHeadline);
		TextView resultCategory = (TextView) findViewById(R.id.resultCategory);
		TextView resultPercent = (TextView) findViewById(R.id.resultPercent);
		TextView resultCategoryTitle = (TextView) findViewById(R.id.resultCategoryTitle);
		TextView resultTitle = (TextView) findViewById(R.id.resultTitle);
		
		setFontToSuperGroteskProMedium(resultHeadline);
		setFontToSuperGroteskPro(resultCategory);
		setFontToSuperGroteskProMedium(resultPercent);
		setFontToSuperGroteskPro(resultCategoryTitle);
		setFontToSuperGroteskPro(resultTitle);
		
		setFontToSuperGroteskProMedium(R.id.button_play);
		setFontToSuperGroteskPro(R.id.button_main);
		
		GameResult result = game.getResult();
		
		// failed gates
		if(game.failedGate()) {
			resultHeadline.setText("You didn't reach the target");
			resultCategory.setText("You need at least 50% to advance further.");
			// The unit is pixels because getDimensionPixelSize already converts the dimension, so
			// passing the default sp unit would scale it twice.
			resultCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textSize15));
			resultCategoryTitle.setText(game.categoryTitle());

		} else {
			resultHeadline.setText(result.getMessage());
			resultCategory.setVisibility(View.GONE);
			resultCategoryTitle.setText(game.categoryTitle());

			// Saving happens only on this branch, so a failed gate never stores progress.
			if(result.getCategoryState() != null) {
				GameUtil.storeGame(game, result.getCategoryState(), game.getCategoryId());
			}
		}
		
		// %% escapes the percent sign, so 75 displays as "75%".
		resultPercent.setText(String.format("%d%%", game.percentCorrect()));
		resultTitle.setText(result.getTitle());
	}

	public void playClicked(View view) {
		goBackToActivity(CategoriesActivity.class);
	}
	
	public void mainClicked(View view) {
		goBackToActivity(MainActivity.class);
	}
	
	/**
	 * Back does nothing here, so this screen can be left only through the play or main buttons.
	 */
	@Override
	public void onBackPressed() {
		// Don't allow to go back
	}

	@Override
	protected GameInfo gameInfo() {
		return game;
	}
}
