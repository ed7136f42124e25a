/*
 * Shows the failed-claim screen. Back is ignored, so the main button, which returns to
 * MainActivity, is the only way out.
 */
package com.king.kingchallenge;

import android.os.Bundle;
import android.view.View;

public class ClaimFailedActivity extends AbstractActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_claim_failed);
        setBackground(R.drawable.bg_endscreen, R.id.claimFailedBackgroundView);
        
		setFontToSuperGroteskProMedium(R.id.claimFailedTitle);
		setFontToSuperGroteskPro(R.id.claimFailedTitle);
    }

	
	@Override
	public void onBackPressed() {}
	
	public void mainClicked(View view) {
		goBackToActivity(MainActivity.class);
	}
	
}
