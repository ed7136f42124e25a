/*
 * Shows the bonus interstitial layout with white continue text, and overrides backgroundId() with
 * the bonus drawable. afterInitialize() is called last, once the layout and fonts are in place.
 */
package com.king.kingchallenge;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class InterstitialBonusActivity extends AbstractInterstitialActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interstitial_bonus);
		setFontToSuperGroteskProMedium(R.id.interstitialBonusTitle);
		setFontToSuperGroteskProMedium(R.id.interstitialBonusAnswer);
		TextView tv = (TextView) findViewById(R.id.interstitialContinueTextView);
		tv.setTextColor(Color.WHITE);
		afterInitialize();
	}

	@Override
	protected int backgroundId() {
		return R.drawable.bg_bonus;
	}
	

}
