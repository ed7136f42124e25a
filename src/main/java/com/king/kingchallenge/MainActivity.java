/*
 * Launch menu. onCreate builds a categories provider from a bundled JSON file and styles the menu.
 * It then sets static Game state, which is an info persister backed by shared preferences and info
 * texts from a second JSON file, and starts background sound, the data sender and GameUtil. The
 * play and submit handlers start in-app activities and pass the provider as an intent extra. The
 * other buttons open external web pages through an ACTION_VIEW intent.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.persister.SharedPreferencesGameInfoPersister;
import com.king.kingchallenge.provider.CategoriesProvider;
import com.king.kingchallenge.provider.json.JsonCategoriesProvider;
import com.king.kingchallenge.provider.json.JsonInfoTextProvider;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.SoundHandler;
import com.king.kingchallenge.util.net.DataSender;

public class MainActivity extends AbstractActivity {

	/**
	 * A new provider is built each time onCreate runs. It is passed to child screens as an intent
	 * extra, which needs it to be Serializable or Parcelable.
	 */
	private CategoriesProvider provider;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		provider   = new JsonCategoriesProvider(this, "categories.json");

		setContentView(R.layout.activity_main);
		setBackground(R.drawable.bg_launchscreen, R.id.mainMenuBackground);
		setFontToSuperGroteskProMedium(R.id.mainMenuFirstTextView);
		setFontToSuperGroteskPro(R.id.mainMenuSecondTextView);
		setFontToSuperGroteskProMedium(R.id.button_play);
		setFontToSuperGroteskProMedium(R.id.button_about);
		setFontToSuperGroteskProMedium(R.id.button_games);
		setFontToSuperGroteskProMedium(R.id.button_jobs);
		
		// These are static setters, so they apply to every Game in the process and not to one
		// game. They run here, before any game screen is reached from this menu.
		Game.setGameInfoPersister(new SharedPreferencesGameInfoPersister(this));
		Game.setInfoTexts(new JsonInfoTextProvider(this, "infoTypes.json").infoTexts());
		
		SoundHandler.playSound(this, SoundHandler.SoundType.BACKGROUND_1);
		DataSender.startSender(this);
		GameUtil.initWithContext(this);
	}

	public void playClicked(View view) {
		Intent playIntent = new Intent(this, CategoriesActivity.class);
		// The provider travels inside the intent, so the next screen does not have to read the
		// JSON again.
		playIntent.putExtra(Constants.CATEGORIES_PROVIDER_KEY, provider);
		this.startActivity(playIntent);
	}
	
	public void aboutClicked(View view) {
		// The page opens in whichever app handles ACTION_VIEW for the URI. No in-app WebView is
		// used here.
		this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://jobs.company.example/about-us?challenge=company")));
	}

	public void jobsClicked(View view) {
		this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://jobs.company.example/?utm_source=challengeapp&utm_medium=app&utm_campaign=challengeapp&utm_content=jobsbutton")));
	}
	
	public void gamesClicked(View view) {
		this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/games?challenge=company")));
	}
	
	public void submitClicked(View view) {
		Intent submitIntent = new Intent(this, SubmitQuestionActivity.class);
		submitIntent.putExtra(Constants.CATEGORIES_PROVIDER_KEY, provider);
		this.startActivity(submitIntent);
	}
	
	@Override
	public void onBackPressed()
	{
		// Back finishes this activity outright.
		finish();
	}



	
	/**
	 * Opens the URL inside the app's WebViewActivity, passing it under WEB_VIEW_URL_KEY.
	 */
	private void showWebViewWithUrl(String url) {
		Intent aboutIntent = new Intent(this, WebViewActivity.class);
		aboutIntent.putExtra(Constants.WEB_VIEW_URL_KEY, url);
		startActivity(aboutIntent);
	}
	
}
