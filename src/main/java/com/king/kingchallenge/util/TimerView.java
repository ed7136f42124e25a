/*
 * Shows the seconds left as centred text and tells a TimerCallback when time runs low and when it
 * runs out. resetAnimation records the start time and length, then restartAnimationIfShouldRun
 * starts a Timer that posts updateTimer to the UI thread every 200 ms. updateTimer measures
 * elapsed wall-clock time against startTime, fires timerWarning at most once per reset and
 * timerDone once, then stops ticking and hides the text. After stopAnimation,
 * restartAnimationIfShouldRun does nothing until the next resetAnimation.
 */
package com.king.kingchallenge.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends RelativeLayout {
    private final Activity activity;
    private TextView timerTextView;

    private long startTime;
    private int totalSeconds;
    private TimerCallback callback;
    private boolean timerWarned;
    private Timer timer;
    private boolean animationRunning = false;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ticks are posted through the Activity, so with any other context activity stays null and
        // the countdown never starts.
        if (context instanceof Activity) {
            activity = (Activity)context;
        } else {
            activity = null;
        }

        timerTextView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        timerTextView.setLayoutParams(layoutParams);
        timerTextView.setTextColor(Color.parseColor("#f04088"));

        // The font asset is loaded only outside the layout editor's preview mode.
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "king_super_grotesk_pro.otf");
            timerTextView.setTypeface(typeface);
        }

        timerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        addView(timerTextView);
    }

    public void resetAnimation(int totalSeconds, TimerCallback callback) {
        this.totalSeconds = totalSeconds;
        this.callback = callback;
        // Both updateTimer and getSecondsPassed measure elapsed time from this moment.
        startTime = System.currentTimeMillis();
        animationRunning = true;
        timerWarned = false;
        timerTextView.clearAnimation();
        timerTextView.setVisibility(VISIBLE);

        restartAnimationIfShouldRun();
    }

    public void restartAnimationIfShouldRun() {
        if (!animationRunning || activity == null) return;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateTimer();
                        invalidate();
                    }
                });
            }
        }, 0, 200);
    }

    private void updateTimer() {
        long timeUsed = System.currentTimeMillis() - startTime;
        // With 30 seconds total and 15000 ms used, this gives 15000 / 30 / 1000 = 0.5.
        float percentDone = timeUsed / (float)totalSeconds / 1000;
        int secondsLeft = (int)(totalSeconds - (timeUsed / 1000));

        // The warning comes at 5 seconds left, or at 10 when the total is at least 30. For a 30
        // second timer it fires on the first tick after 20 seconds, and timerWarned keeps it to
        // one call per reset.
        if ((secondsLeft <= 5 || (secondsLeft <= 10 && totalSeconds >= 30))
                && !timerWarned) {
            timerWarned = true;

            if (callback != null) {
                callback.timerWarning();
            }
        }

        if (percentDone >= 1f && callback != null) {
            callback.timerDone();

            // Ticks already queued on the UI thread can still run after the timer is cancelled;
            // with the callback cleared they cannot fire timerDone again.
            callback = null;

            stopAnimation();

            // A scale from 1 to 1 changes nothing on screen; it only delays hiding the text by 250
            // ms, through onAnimationEnd.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 1f);
            scaleAnimation.setDuration(250);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    timerTextView.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            timerTextView.startAnimation(scaleAnimation);
        }

        // Whole seconds are truncated, so 12800 ms used of 30 seconds shows "18".
        String secondsLeftAsString = Long.toString(totalSeconds - timeUsed / 1000);
        timerTextView.setText(secondsLeftAsString);
    }

    public void stopAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        animationRunning = false;
    }

    public int getSecondsPassed() {
        long millis = System.currentTimeMillis() - startTime;

        // Add 500 milliseconds to round to the nearest second
        millis += 500;
        // 2499 ms becomes 2999 and returns 2, while 2500 ms becomes 3000 and returns 3.
        return (int)millis / 1000;
    }

    /**
     * Both methods are called from updateTimer, which runs on the UI thread.
     */
    public interface TimerCallback {
        void timerWarning();
        void timerDone();
    }
}
