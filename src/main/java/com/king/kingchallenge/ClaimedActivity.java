/*
 * Shows the claim confirmation with a share label. gameInfo() returns the GameInfo received from
 * ClaimActivity to AbstractShareActivity. Back is ignored; the menu button returns to
 * MainActivity.
 */
package com.king.kingchallenge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.king.kingchallenge.model.GameInfo;
import com.king.kingchallenge.util.Constants;

public class ClaimedActivity extends AbstractShareActivity {

	private GameInfo game;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_claimed);
		setBackground(R.drawable.bg_endscreen, R.id.claimedBackgroundView);
        
		game = (GameInfo) getIntent().getSerializableExtra(Constants.GAME_KEY);
		
		
		setFontToSuperGroteskProMedium(R.id.claimedHeadline);
		setFontToSuperGroteskPro(R.id.claimedHappens);
		setFontToSuperGroteskPro(R.id.claimedDetails);
		setFontToSuperGroteskPro(R.id.button_menu);
		TextView shareTV = (TextView) findViewById(R.id.resultShare);
		// The share label gets a fixed opaque ARGB colour before its font is set.
		shareTV.setTextColor(0xFF034002);
		setFontToSuperGroteskPro(shareTV);
    }

	public void menuClicked(View view) {
		goBackToActivity(MainActivity.class);
	}

	
	@Override
	public void onBackPressed() {}


	@Override
	protected GameInfo gameInfo() {
		return game;
	}
}
