/*
 * Shows quiz progress and a did-you-know text between questions. game is inherited, and
 * afterInitialize() runs only after every view is filled.
 */
package com.king.kingchallenge;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.king.kingchallenge.model.InfoText;

public class InterstitialDYKActivity extends AbstractInterstitialProgressActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interstitial_dyk);
		setFontToSuperGroteskPro(R.id.interstitialDYKAnswered);
		TextView tv = (TextView) findViewById(R.id.interstitialDYKProgress);
		// Progress reads answered/total; for example, three of ten questions answered gives
		// "3/10".
		tv.setText(String.format("%d/%d", game.numAnsweredQuestions(), game.numberOfQuestions()));
		setFontToSuperGroteskProMedium(tv);
		// The info text's type name becomes the title and its text becomes the body.
		InfoText infoText = game.getInfoText();
		tv = (TextView) findViewById(R.id.interstitialDYKTitle);
		tv.setText(infoText.getTypeName());
		setFontToSuperGroteskProMedium(tv);
		tv = (TextView) findViewById(R.id.interstitialDYKInfo);
		tv.setText(infoText.getText());
		setFontToSuperGroteskPro(tv);
		
		tv = (TextView) findViewById(R.id.interstitialContinueTextView);
		tv.setTextColor(Color.BLACK);
		afterInitialize();
	}
}
