/*
 * Animates a two-part progress bar from one question count to another. A ClipDrawable is clipped
 * to a level from 0 to 10000, and a second view is slid to mark its right edge. animateProgress
 * sets the start level; a Timer then fires every 20 ms and posts each step to the UI thread,
 * finishing after 100 steps, about two seconds. The step counter and timer are shared between
 * those callbacks.
 */
package com.king.kingchallenge.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressAnimation {

    private static final int ANIMATION_STEPS = 100;

    private final Activity activity;
    private final ClipDrawable leftProgressBar;
    private final View leftProgressBarView;
    private final View rightProgressBarView;

    private Timer timer;
    private int step;

    public ProgressAnimation(Activity activity, ClipDrawable leftProgressBar, View leftProgressBarView,
                         View rightProgressBarView) {
        this.activity = activity;
        this.leftProgressBar = leftProgressBar;
        this.leftProgressBarView = leftProgressBarView;
        this.rightProgressBarView = rightProgressBarView;
    }

    /**
     * Starts the animation for raising the progress from a initialProgress-level to the given progress-level
     *
     * @param initialProgress number of game questions the animation starts from
     * @param progress number of game questions the animation ends at
     */
    public void animateProgress(final int initialProgress, final int progress) {
        // With 21 game questions, a start of 7 gives level 70000 / 21 = 3333 before any scaling.
        updateProgress(initialProgress * 10000 / Constants.NUMBER_OF_GAME_QUESTIONS);
        step = 0;
        timer = new Timer();
        timer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread; the timer is cancelled once step reaches
                                // 100.
                                step++;
                                if (step == ANIMATION_STEPS) {
                                    timer.cancel();
                                    timer = null;
                                }
                                // Linear interpolation: going from 7 to 14, step 50 gives (70000 +
                                // 35000) / 21 = 5000.
                                updateProgress((initialProgress * 10000 + (progress - initialProgress) * 10000 * step / ANIMATION_STEPS) / Constants.NUMBER_OF_GAME_QUESTIONS);
                            }
                        }
                    );
                }
            },
            0,
            20
        );
    }

    private void updateProgress(int level) {
        boolean olderDevice = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

        // Sets the clipping of the leftProgressBar, and hides or shows the rightProgressBar
        float extraRatio = olderDevice ? 1.08f : 1.05f;
        // The level is stretched by 5%, or by 8% before Honeycomb, and capped at 10000, the
        // ClipDrawable maximum.
        level = Math.min(10000, (int) (level * extraRatio ));
        leftProgressBar.setLevel(level);
        int width = leftProgressBarView.getWidth();
        // The right edge is moved only on Honeycomb and later, because setTranslationX needs that
        // API, and only from level 500 up.
        if (!olderDevice && level >= 500) {
            showRightEdge(level, width);
        }
        else {
            hideRight(level);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showRightEdge(int level, int width) {
        // Shifts the view left by the unfilled part: width 400 at level 5000 gives 200 - 400 =
        // -200.
        rightProgressBarView.setTranslationX(level * width / 10000 - width);
        rightProgressBarView.setVisibility(View.VISIBLE);
    }

    private void hideRight(int level) {
        // When the edge is not moved, it is shown only for a full bar.
        rightProgressBarView.setVisibility(level == 10000 ? View.VISIBLE : View.INVISIBLE);
    }

}
