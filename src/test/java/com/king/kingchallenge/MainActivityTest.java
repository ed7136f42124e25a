/*
 * Checks the main menu after launch: its texts, its music, the first DataSender settings, the
 * categories it passes to the category screen, and the intents that its link buttons start.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.king.kingchallenge.model.Category;
import com.king.kingchallenge.provider.CategoriesProvider;
import com.king.kingchallenge.util.SoundHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestSupport {

	@Test
	public void launchShowsTheMenuWithTheCategoriesLoadedAndStartsMusicAndSender() {
		MainActivity main = launch();

		assertEquals("Play", text(main, R.id.button_play));
		assertEquals("Welcome to the Quiz Challenge", text(main, R.id.mainMenuFirstTextView));
		// BACKGROUND_1 is the loop expected on the menu.
		assertEquals(SoundHandler.SoundType.BACKGROUND_1, SoundHandler.lastLoopingSound());
		SharedPreferences sent = main.getSharedPreferences("DataSender", Context.MODE_PRIVATE);
		// After launch, the DataSender preferences hold the sendInstall flag and a device id.
		assertTrue(sent.getBoolean("sendInstall", false));
		assertNotNull(sent.getString("deviceId", null));

		click(main, R.id.button_play);
		Intent play = nextIntent(main, CategoriesActivity.class);
		// The categories reach the next screen as a serializable provider extra.
		CategoriesProvider provider = (CategoriesProvider) play.getSerializableExtra("com.king.kingchallenge.CATEGORIES_PROVIDER");
		List<String> names = new ArrayList<>();
		for (Category category : provider.categories()) {
			names.add(category.getName());
		}
		// Seven categories reach the category screen, the last one Bonus, while that screen shows
		// six buttons.
		assertEquals(List.of("Geography", "Science", "History", "Nature", "Sports/Games", "Just for Fun", "Bonus"), names);
	}

	@Test
	public void menuLinksOpenTheirPagesAndTheQuestionForm() {
		MainActivity main = launch();

		click(main, R.id.button_about);
		// Each link opens its page through an ACTION_VIEW intent.
		assertView(main, "https://jobs.company.example/about-us?challenge=company");
		click(main, R.id.button_jobs);
		assertView(main, "https://jobs.company.example/?utm_source=challengeapp&utm_medium=app&utm_campaign=challengeapp&utm_content=jobsbutton");
		click(main, R.id.button_games);
		assertView(main, "https://company.example/games?challenge=company");

		clickText(main, "Submit a question");
		Intent submit = nextIntent(main, SubmitQuestionActivity.class);
		assertNotNull(submit.getSerializableExtra("com.king.kingchallenge.CATEGORIES_PROVIDER"));
	}

	private static void assertView(MainActivity main, String url) {
		// Takes the next started intent, so the link checks must keep their click order.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
