/*
 * Interstitial screen that also runs the game's progress bar animation after setup.
 */
package com.king.kingchallenge;

public class AbstractInterstitialProgressActivity extends AbstractInterstitialActivity {

    @Override
    protected void afterInitialize() {
    	super.afterInitialize();
    	setupProgressAnimation(game);
    }

}
