/*
 * Tests the two result screens, built straight from games that play() finishes: their percent,
 * title and headline texts, the category state each one stores through GameUtil, the claim path of
 * a winning round, and the share buttons. Every test calls launch() first, so the app and the
 * recorder exist before a result screen is shown.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.util.GameUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ResultTest extends AppTestSupport {

	/**
	 * Builds the screen with the game as its GAME extra and no screens before it.
	 */
	private static <T extends Activity> T show(Class<T> screen, Game game) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("com.king.kingchallenge.GAME", game)).setup().get();
	}

	@Test
	public void belowNinetyShowsMessagePercentAndTitleAndStoresTheCrown() {
		MainActivity main = launch();
		// Wrong at positions 4, 5 and 6 of every 9 answers; this is expected to score 67% with the
		// title Talent.
		ResultActivity result = show(ResultActivity.class, play(0, answered -> answered % 9 < 4 || answered % 9 > 6));

		assertEquals("67%", text(result, R.id.resultPercent));
		assertEquals("Talent", text(result, R.id.resultTitle));
		assertTrue(List.of("Good job!", "You are on your way!").contains(text(result, R.id.resultHeadline)));
		assertEquals("Geography", text(result, R.id.resultCategoryTitle));
		// resultCategory stays hidden here and carries the gate message only when a round fails.
		assertEquals(View.GONE, result.findViewById(R.id.resultCategory).getVisibility());
		// Geography is stored under id 1 with one crown.
		assertEquals(GameUtil.CategoryState.CROWN_1, GameUtil.getStoredGame(1).getCategoryState());

		click(result, R.id.button_main);
		nextIntent(result, MainActivity.class);
	}

	@Test
	public void aFailedGateSaysSoAndStoresNothing() {
		launch();
		// Right on only the first three answers of category index 2, which is expected to give
		// 43%.
		ResultActivity result = show(ResultActivity.class, play(2, answered -> answered < 3));

		assertEquals("You didn't reach the target", text(result, R.id.resultHeadline));
		assertEquals("You need at least 50% to advance further.", text(result, R.id.resultCategory));
		assertEquals("43%", text(result, R.id.resultPercent));
		assertEquals("N00b", text(result, R.id.resultTitle));
		// A round below the gate leaves History, id 3, as NOT_COMPLETED.
		assertEquals(GameUtil.CategoryState.NOT_COMPLETED, GameUtil.getStoredGame(3).getCategoryState());
	}

	@Test
	public void aKingResultIsStoredAndLeadsToTheClaim() {
		launch();
		// A perfect Geography round scores 110%, shows the claim button and is stored as completed
		// but not sent until a claim goes out.
		ResultKingActivity king = show(ResultKingActivity.class, play(0, answered -> true));

		assertEquals("110%", text(king, R.id.resultKingPercent));
		assertEquals(View.GONE, king.findViewById(R.id.resultKingJustForFunTextView).getVisibility());
		assertEquals(View.VISIBLE, king.findViewById(R.id.claimSubmit).getVisibility());
		assertEquals(GameUtil.CategoryState.COMPLETED_BUT_NOT_SENT, GameUtil.getStoredGame(1).getCategoryState());

		clickText(king, "Claim your prize");
		Intent claim = nextIntent(king, ClaimActivity.class);
		// The claim screen receives the category id and the game.
		assertEquals(1, claim.getIntExtra("com.king.kingchallenge.CATEGORY_ID", 0));
		assertEquals("Geography", ((Game) claim.getSerializableExtra("com.king.kingchallenge.GAME")).categoryTitle());
		click(king, R.id.button_main);
		nextIntent(king, MainActivity.class);
	}

	@Test
	public void aJustForFunKingResultIsStoredAsSentWithItsNote() {
		launch();
		// Index 5, Just for Fun, is stored under id 8, so ids do not follow the indices; it is
		// stored as sent at once and offers no claim.
		ResultKingActivity king = show(ResultKingActivity.class, play(5, answered -> true));

		assertEquals(View.VISIBLE, king.findViewById(R.id.resultKingJustForFunTextView).getVisibility());
		assertEquals(View.GONE, king.findViewById(R.id.claimSubmit).getVisibility());
		assertEquals(GameUtil.CategoryState.COMPLETED_AND_SENT, GameUtil.getStoredGame(8).getCategoryState());
	}

	@Test
	public void sharesToFacebookTwitterSmsAndMail() {
		launch();
		ResultActivity result = show(ResultActivity.class, play(0, answered -> answered % 9 < 4 || answered % 9 > 6));
		// Each share button must have a width and lie wholly within the screen's width.
		int screenWidth = result.getWindow().getDecorView().getWidth();
		for (String share : List.of("Facebook", "Twitter", "SMS", "Mail")) {
			View button = findText(result.getWindow().getDecorView(), share);
			int[] location = new int[2];
			button.getLocationOnScreen(location);
			assertTrue(share + " lies off the screen", location[0] >= 0 && button.getWidth() > 0
					&& location[0] + button.getWidth() <= screenWidth);
		}

		clickText(result, "Facebook");
		Intent facebook = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		// The social share opens a page on the mobile host.
		assertEquals("m.facebook.com", facebook.getData().getHost());

		clickText(result, "Twitter");
		Uri twitter = shadowOf(result).getNextStartedActivity().getData();
		// The status text starts with the boast line and ends with the share link.
		assertTrue(twitter.getQueryParameter("status").startsWith("I mastered the "));
		assertTrue(twitter.getQueryParameter("status").endsWith(" https://share.example/challenge"));

		clickText(result, "SMS");
		Intent sms = shadowOf(result).getNextStartedActivity();
		// The SMS share uses the MMS/SMS type and puts its text in sms_body.
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").startsWith("I mastered the "));

		clickText(result, "Mail");
		// The mail share is a chooser wrapped around an ACTION_SEND of type message/rfc822.
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("I mastered the "));
	}
}
