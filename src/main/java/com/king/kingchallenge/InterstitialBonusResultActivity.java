/*
 * Shows whether the last bonus point was earned. When game.gotLastExtraPoint() is false, the star
 * image, title and detail are replaced with the incorrect image and a no-bonus message; otherwise
 * the layout's own content stays. game is inherited and read after super.onCreate.
 */
package com.king.kingchallenge;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class InterstitialBonusResultActivity extends AbstractInterstitialActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interstitial_bonus_result);
		TextView title = (TextView) findViewById(R.id.interstitialBonusResultTitle);
		TextView detail = (TextView) findViewById(R.id.interstitialBonusResultDetail);
		setFontToSuperGroteskProMedium(title);
		setFontToSuperGroteskProMedium(detail);
		
		TextView view = (TextView) findViewById(R.id.interstitialContinueTextView);
		view.setTextColor(Color.parseColor("#EF4A23"));
		
		if (!game.gotLastExtraPoint()) {
			ImageView star = (ImageView) findViewById(R.id.interstitialRegularStar);
			star.setImageResource(R.drawable.interstitial_incorrect);
			
			title.setText("Don't give up!");
			detail.setText("You did not earn a bonus point");
		}
		afterInitialize();
	}
}
