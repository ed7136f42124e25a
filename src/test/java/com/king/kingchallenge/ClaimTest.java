/*
 * Tests the prize claim form that a winning Science result opens: its checks for empty fields, a
 * sent and a failed submit, and the loading circle. Each test plays a perfect round with play(),
 * shows it on ResultKingActivity and follows the claim button to ClaimActivity.
 */
package com.king.kingchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;

import com.king.kingchallenge.util.GameUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ClaimTest extends AppTestSupport {

	/** A round at 90 % or more in category 2, and the claim form that its result screen opens. */
	private ClaimActivity claimForm() {
		// launch() installs the recorder that captures submitEvent.
		launch();
		// play(1) with all answers right is the Science round that these tests expect to find
		// under category id 2.
		ResultKingActivity king = Robolectric.buildActivity(ResultKingActivity.class, new Intent()
				.putExtra("com.king.kingchallenge.GAME", play(1, answered -> true))).setup().get();
		clickText(king, "Claim your prize");
		return next(king, ClaimActivity.class);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Each missing field shows the popup with its message and disables submit; the popup's OK
	 * hides it and enables submit again.
	 */
	private static void assertPopup(ClaimActivity claim, String missing) {
		click(claim, R.id.claimSubmit);
		assertEquals(View.VISIBLE, claim.findViewById(R.id.popup_layout).getVisibility());
		assertEquals("Could not submit information\n" + missing, text(claim, R.id.popup_text));
		assertFalse(claim.findViewById(R.id.claimSubmit).isEnabled());
		click(claim, R.id.popup_ok);
		assertEquals(View.GONE, claim.findViewById(R.id.popup_layout).getVisibility());
		assertTrue(claim.findViewById(R.id.claimSubmit).isEnabled());
	}

	@Test
	public void theFormNamesTheFirstMissingField() {
		ClaimActivity claim = claimForm();
		// A name made only of spaces counts as missing.
		type(claim, R.id.claimEditName, "   ");
		assertPopup(claim, "name missing");
		type(claim, R.id.claimEditName, "Alex Doe");
		// Fields are checked in the order name, phone, email, and only the first missing one is
		// named.
		assertPopup(claim, "phone number missing");
		type(claim, R.id.claimEditPhone, "0123456");
		assertPopup(claim, "email missing");
		// A rejected form sends no event.
		assertFalse(sender.methods().contains("submitEvent"));
	}

	private ClaimActivity filledClaimForm() {
		ClaimActivity claim = claimForm();
		type(claim, R.id.claimEditName, "Alex Doe");
		type(claim, R.id.claimEditPhone, "0123456");
		type(claim, R.id.claimEditEmail, "alex@example.com");
		return claim;
	}

	@Test
	public void aSentClaimOpensClaimedAndStoresTheCategoryAsSent() {
		ClaimActivity claim = filledClaimForm();
		click(claim, R.id.claimSubmit);

		String data = sender.data("submitEvent");
		assertTrue(data.contains("\"topic\":\"Science\""));
		assertTrue(data.contains("\"userName\":\"Alex Doe\""));
		// The studio is expected as this fixed string in the submitted data.
		assertTrue(data.contains("\"studio\":\"North studio\""));
		assertEquals(View.GONE, claim.findViewById(R.id.claimBlackView).getVisibility());
		ClaimedActivity claimed = next(claim, ClaimedActivity.class);
		// A sent claim stores category 2 as sent; the failure test below expects it to stay
		// completed but not sent.
		assertEquals(GameUtil.CategoryState.COMPLETED_AND_SENT, GameUtil.getStoredGame(2).getCategoryState());
		click(claimed, R.id.button_menu);
		nextIntent(claimed, MainActivity.class);
	}

	@Test
	public void aFailedClaimOpensClaimFailedAndKeepsTheState() {
		ClaimActivity claim = filledClaimForm();
		// With the recorder offline the send fails, so the form opens the failure screen.
		sender.online = false;
		click(claim, R.id.claimSubmit);

		ClaimFailedActivity failed = next(claim, ClaimFailedActivity.class);
		assertEquals(GameUtil.CategoryState.COMPLETED_BUT_NOT_SENT, GameUtil.getStoredGame(2).getCategoryState());
		click(failed, R.id.button_main);
		nextIntent(failed, MainActivity.class);
	}

	@Test
	public void theLoadingCircleTurnsWhileAClaimIsSent() throws Exception {
		ClaimActivity claim = filledClaimForm();
		// Starts the loading view directly and waits 500 ms of real time, so the circle has moved
		// before it is drawn.
		claim.showLoadingView();
		Thread.sleep(500);
		idle();
		List<Float> sweeps = new ArrayList<>();
		// A Canvas subclass records each arc's sweep angle instead of drawing it.
		claim.findViewById(R.id.loadingTimerView).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
				sweeps.add(sweepAngle);
			}
		});
		// The animation is stopped before the assertion, so it does not run on after the test.
		claim.stopLoading();
		// A sweep under 360 degrees means the circle is only part of the way round.
		assertTrue(sweeps.get(0) < 360);
	}
}
