package com.king.kingchallenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start, not a test: Robolectric is Android's host on these machines, and this class does the
 * host's part only. It gives MediaPlayer its media info, starts the activity that the manifest's
 * launcher intent names and prints each text that its screen shows. The README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Runs as a test only so that Robolectric can host the app, and it asserts nothing.
	 */
	@Test
	public void start() throws Exception {
		// Every media source reports a 1000 ms length and is prepared at once, so sounds can start
		// and end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		// The launcher comes from the manifest rather than from a class named here, so the
		// manifest must declare a launcher intent.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		print(activity.getWindow().getDecorView());
		// Lets the events that the start sends reach the server before the host stops.
		Thread.sleep(2000);
		// Runs whatever the main looper got during the sleep before the host stops.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A view that is not VISIBLE hides its whole subtree, and empty texts are skipped.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
