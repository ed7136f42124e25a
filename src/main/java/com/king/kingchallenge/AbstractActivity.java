/*
 * Base activity for the app's screens. It keeps one looping background sound running across screen
 * changes, caches background drawables, applies asset fonts, reads form values, and drives a
 * loading spinner and a progress bar animation. The static playingMusic and startingActivity flags
 * are shared by every instance. startActivity and onBackPressed set startingActivity, and the
 * departing screen's onPause consumes it so the sound keeps playing. The arriving screen's
 * onResume then starts the sound only when playingMusic is false.
 */
package com.king.kingchallenge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.util.ProgressAnimation;
import com.king.kingchallenge.util.SoundHandler;
import com.king.kingchallenge.util.TimerCircleView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractActivity extends Activity {

	private static final String TAG = "AbstractActivity";
	/**
	 * Static and keyed by drawable resource id, so every activity asking for the same id gets the
	 * same Drawable instance, loaded once per process.
	 */
	private static final SparseArray<Drawable> BACKGROUND_CACHE = new SparseArray<Drawable>();
	/**
	 * True while the last looping sound is running; lets playMusic skip restarting it when the
	 * next screen resumes.
	 */
	private static boolean playingMusic = false;
	/**
	 * Set just before moving to another screen of this app, and cleared by the next onPause, which
	 * then keeps the sound playing instead of stopping it.
	 */
	private static boolean startingActivity = false;
	private ProgressAnimation progressAnimation;
	private Timer timer;
	/**
	 * Loading spinner position, advanced by 0.05 on every tick of timer.
	 */
	private float timerStatus;

    @Override
    protected void onResume() {
    	super.onResume();

    	// Android pauses the old screen before resuming the new one, so by this point onPause has
    	// already decided whether the sound kept running.
    	if (stopMusicOnActive()) {
    		AbstractActivity.playingMusic = false;
    		SoundHandler.stopSound(SoundHandler.lastLoopingSound());
    	} else {
    		playMusic();
		}
    }

    @Override
	protected void onPause() {
		super.onPause();
		// A flag set by startActivity or onBackPressed means the user is moving within the app, so
		// the sound is left alone; any other pause, such as leaving the app, stops it.
		if (AbstractActivity.startingActivity) {
			AbstractActivity.startingActivity = false;
		} else {
			AbstractActivity.playingMusic = false;
			SoundHandler.stopSound(SoundHandler.lastLoopingSound());
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The framework delivers onPause after this returns, so the flag is already set when
		// onPause reads it.
		AbstractActivity.startingActivity = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AbstractActivity.startingActivity = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w(TAG, "Create " + getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.w(TAG, "Destroy " + getClass().getName());
	}

	/**
	 * Skips setting startingActivity, so the coming onPause stops the sound while another app is
	 * in front.
	 */
	protected void startActivityForExternalAction(Intent intent) {
		super.startActivity(intent); // don't care about existing music
	}

    @SuppressWarnings("deprecation")
    protected void setBackground(int drawableId, int layoutId) {
    	Drawable drawable = loadBackgroundDrawable(drawableId);
    	View backgroundView = findViewById(layoutId);
    	setDrawable(drawable, backgroundView);
    }

    /**
     * Views before Jelly Bean only have setBackgroundDrawable, so the API level picks which setter
     * runs.
     */
    protected void setDrawable(Drawable drawable, View targetView) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setBackgroundOld(drawable, targetView);
		} else {
			setBackgroundNew(drawable, targetView);
		}
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundNew(Drawable drawable, View targetView) {
    	targetView.setBackground(drawable);
    }

    @SuppressWarnings("deprecation")
	private void setBackgroundOld(Drawable drawable, View targetView) {
    	targetView.setBackgroundDrawable(drawable);
    }

    protected ViewTreeObserver getViewTreeObserver(int layoutId) {
    	ViewTreeObserver observer = findViewById(layoutId).getViewTreeObserver();
    	assert(observer != null);
    	return observer;
    }

    /**
     * Override to stop the "lastLoopingSound" when resuming this activity.
     */
    protected boolean stopMusicOnActive() {
    	return false;
    }

    /**
     * Starts the last looping sound only if none is marked as playing, so screens resuming one
     * after another don't restart it.
     */
    protected void playMusic() {
    	if (!AbstractActivity.playingMusic) {
    		AbstractActivity.playingMusic = true;
    		SoundHandler.playSound(this, SoundHandler.lastLoopingSound());
    	}
    }

	protected void setFontToSuperGroteskPro(int layoutId) {
		TextView textView = (TextView) findViewById(layoutId);
		setFontToSuperGroteskPro(textView);
	}

	protected void setFontToSuperGroteskProMedium(int layoutId) {
		TextView textView = (TextView) findViewById(layoutId);
		setFontToSuperGroteskProMedium(textView);
	}

	protected void setFontToSuperGroteskPro(TextView textView) {
		setFont(textView, "king_super_grotesk_pro.otf");
	}

	protected void setFontToSuperGroteskProMedium(TextView textView) {
		setFont(textView, "king_super_grotesk_pro_medium.otf");
	}

	protected String getTextFromEditText(int id) {
		CharSequence text = ((TextView) findViewById(id)).getText();
		assert(text != null);
		return text.toString();
	}

	protected String getSpinnerValue(int id) {
		Spinner spinner = (Spinner) findViewById(id);
		assert(spinner != null);
		Object value = spinner.getSelectedItem();
		assert(value != null);
		return value.toString();
	}

	/**
	 * Shows the dark overlay and ticks every 100 ms on a background Timer, posting each update to
	 * the UI thread because views may only be touched there.
	 */
	protected void showLoadingView() {
		findViewById(R.id.claimBlackView).setVisibility(View.VISIBLE);
		timerStatus = 0;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timerStatus += 0.05f;
						// Starting from 0, the value passes 1 after about 21 ticks (about two
						// seconds) and restarts at -1, so each later cycle takes about 41 ticks.
						if (timerStatus > 1) {
							timerStatus = -1;
						}

						TimerCircleView timerView = (TimerCircleView) findViewById(R.id.loadingTimerView);
						timerView.updatePercentDoneAndWarning(timerStatus, false);
						timerView.invalidate();
					}
				});
			}
		}, 0, 100);
	}

	/**
	 * Needs a prior showLoadingView, since timer is null otherwise; cancelling stops any further
	 * ticks.
	 */
	protected void stopLoading() {
		timer.cancel();
		timer = null;
		findViewById(R.id.claimBlackView).setVisibility(View.GONE);
	}

    /**
     * Wraps the left bar's current background in a ClipDrawable cut from the left, so the
     * animation can reveal it by changing the clip level.
     */
    protected void setupProgressAnimation(final Game game) {
		// start the animation once the layout is ready
    	ImageView leftView = (ImageView) findViewById(R.id.progressBarLeft);
    	Drawable drawable = leftView.getBackground();
    	ClipDrawable clip = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    	setDrawable(clip, leftView);

    	progressAnimation = new ProgressAnimation(this, clip, leftView, findViewById(R.id.progressBarRight));

		ViewTreeObserver observer = getViewTreeObserver(R.id.progressBarLeft);
		// View sizes are only known after layout, so the animation waits for the first global
		// layout and removes its listener so that it runs once.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver observer = getViewTreeObserver(R.id.progressBarLeft);
				observer.removeGlobalOnLayoutListener(this);
				progressAnimation.animateProgress(game.correctAnswersLastGate(), game.numCorrectAnswers());
			}
		});
    }

	/**
	 * CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target and finishes the
	 * screens above it; going through startActivity keeps the sound playing.
	 */
	protected void goBackToActivity(Class<? extends AbstractActivity> mainActivity) {
		Intent intent = new Intent(this, mainActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}




	private void setFont(TextView textView, String fontName) {
		// Loads the font from assets on every call; a null result only logs a warning and keeps
		// the current typeface.
		Typeface typeface = Typeface.createFromAsset(getAssets(), fontName);
		if (typeface != null) {
			textView.setTypeface(typeface);
		} else {
			Log.w(TAG, String.format("Could not load font %s", fontName));
		}
	}

	private Drawable loadBackgroundDrawable(int id) {
		// On a miss the resource is loaded and stored under its id; later calls return that cached
		// instance.
		Drawable drawable = BACKGROUND_CACHE.get(id);
		if (drawable == null) {
			drawable = getResources().getDrawable(id);
			BACKGROUND_CACHE.append(id, drawable);
		}
		return drawable;
	}

}
