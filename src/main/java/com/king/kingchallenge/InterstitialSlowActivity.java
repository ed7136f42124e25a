/*
 * Shows the notice screen that QuestionActivity opens after the bonus result for a brain-teaser
 * heat. It sets the layout and fonts, gives the continue text a fixed color, runs the inherited
 * afterInitialize, and then starts a background sound.
 */
package com.king.kingchallenge;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.king.kingchallenge.util.SoundHandler;

public class InterstitialSlowActivity extends AbstractInterstitialActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_interstitial_slow);
		setFontToSuperGroteskPro(R.id.interstitialSlowTitle);
		setFontToSuperGroteskProMedium(R.id.interstitialSlowInfo);
		
		// change color of continue text
		TextView continueTextView = (TextView) findViewById(R.id.interstitialContinueTextView);
		continueTextView.setTextColor(Color.parseColor("#EF4A23"));
		
		afterInitialize();
		// The sound starts only after the screen is fully set up.
		SoundHandler.playSound(this, SoundHandler.SoundType.BACKGROUND_3);
	}

}
