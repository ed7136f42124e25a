/*
 * Shows the between-question screen for a regular round: it lays out the view, fills a progress
 * counter from the inherited game, and, when the inherited correctAnswer flag is false, swaps in
 * the incorrect image and cheer text before finishing with afterInitialize.
 */
package com.king.kingchallenge;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class InterstitialRegularActivity extends AbstractInterstitialProgressActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_interstitial_regular);
		setFontToSuperGroteskProMedium(R.id.interstitialRegularAnswered);
		setFontToSuperGroteskPro(R.id.interstitialRegularCheer);
		TextView progressTextView = (TextView) findViewById(R.id.interstitialRegularProgress);
		// Progress reads answered over total, so with 3 of 10 questions answered the text is
		// "3/10".
		progressTextView.setText(String.format("%d/%d", game.numAnsweredQuestions(), game.numberOfQuestions()));
		setFontToSuperGroteskPro(progressTextView);
		
		// change color of continue text
		TextView continueTextView = (TextView) findViewById(R.id.interstitialContinueTextView);
		continueTextView.setTextColor(Color.BLACK);
		
		// The layout's default star and cheer are kept for a right answer, so only the
		// wrong-answer case needs changes here.
		if (!correctAnswer) {
			// change cheer and image resource
			ImageView image = (ImageView) findViewById(R.id.interstitialRegularStar);
			image.setImageResource(R.drawable.interstitial_incorrect);
			((TextView) findViewById(R.id.interstitialRegularCheer)).setText("Too bad, don't give up!");
		}
		
		afterInitialize();
		
	}
	
}
