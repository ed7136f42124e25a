/*
 * Shows the fast interstitial, with the same continue-text colour as the bonus result screen.
 */
package com.king.kingchallenge;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.king.kingchallenge.util.SoundHandler;

public class InterstitialFastActivity extends AbstractInterstitialActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interstitial_fast);
		setFontToSuperGroteskPro(R.id.interstitialFastTitle);
		setFontToSuperGroteskProMedium(R.id.interstitialFastInfo);
		TextView view = (TextView) findViewById(R.id.interstitialContinueTextView);
		view.setTextColor(Color.parseColor("#EF4A23"));
		afterInitialize();
		// The BACKGROUND_2 sound starts only after afterInitialize() has finished setting up the
		// screen.
		SoundHandler.playSound(this, SoundHandler.SoundType.BACKGROUND_2);
	}
}
