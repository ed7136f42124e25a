/*
 * A Button that shrinks while pressed and, when configured, pulses without end by scaling around
 * its centre. Two boolean XML attributes select the mode. never_pulsate turns off all touch
 * animation. always_pulsating starts pulsing after layout, after each press animation ends and on
 * re-enabling. The isPressed flag links the two animations, so pulsing continues at the shrunk
 * size while the finger is down.
 */
package com.king.kingchallenge.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

public class PulsatingButton extends Button {

    private static final float SCALE_FACTOR_BUTTON_PRESSED = 0.9f;

    private boolean alwaysPulsating;
    private boolean neverPulsate;
    private boolean isPressed;

    public PulsatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        float scale = getResources().getDisplayMetrics().density;
        // Sets the top padding to 0 and the bottom to 3dp in pixels, rounded: density 2 gives 6.5,
        // truncated to 6.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), (int) (3 * scale + 0.5f));

        // Both flags are read from the app's own attribute namespace and default to false when
        // absent.
        alwaysPulsating = attrs.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res-auto", "always_pulsating", false);
        neverPulsate = attrs.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res-auto", "never_pulsate", false);
        isPressed = false;
        if (!neverPulsate) {
            setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    Animation pressAnimation = null;
                    // A down event scales from full size to 0.9 over 100 ms; fillAfter keeps the
                    // shrunk size after the animation ends.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        pressAnimation = new ScaleAnimation(
                            1.0f, SCALE_FACTOR_BUTTON_PRESSED,
                            1.0f, SCALE_FACTOR_BUTTON_PRESSED,
                            getWidth() / 2,
                            getHeight() / 2);
                        isPressed = true;
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Up or cancel reverses the shrink, so a gesture cancelled mid-press still
                        // restores the size.
                        pressAnimation = new ScaleAnimation(
                            SCALE_FACTOR_BUTTON_PRESSED, 1.0f,
                            SCALE_FACTOR_BUTTON_PRESSED, 1.0f,
                            getWidth()/2,
                            getHeight()/2);
                        isPressed = false;
                    }
                    if (pressAnimation != null) {
                        pressAnimation.setFillAfter(true);
                        pressAnimation.setDuration(100);
                        pressAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hands off to pulsing once the press animation finishes; that
                                // call does nothing unless always_pulsating is set.
                                startPulsatingAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        // Any running pulse is cleared before the press animation starts.
                        view.clearAnimation();
                        startAnimation(pressAnimation);
                    }
                    // Returns false so the event is not consumed and normal click handling still
                    // runs.
                    return false;
                }
            });
            if (alwaysPulsating) {
                // The listener is never removed, so pulsing restarts on every global layout pass.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        startPulsatingAnimation();
                    }
                });
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling stops all animation; enabling restarts pulsing only in always_pulsating mode.
        if (!neverPulsate) {
            if (enabled) {
                if (alwaysPulsating) {
                    startPulsatingAnimation();
                }
            }
            else {
                clearAnimation();
            }
        }
    }

    private void startPulsatingAnimation() {
        if (alwaysPulsating) {
            // X scales from 0.95 to 1.05 while Y goes from 1.1 to 0.95, reversing every 500 ms.
            // When pressed, each bound is multiplied by 0.9, so X runs from 0.855 to 0.945.
            Animation pulsatingAnimation = new ScaleAnimation(
                    0.95f * (isPressed ? SCALE_FACTOR_BUTTON_PRESSED : 1.0f), 1.05f * (isPressed ? SCALE_FACTOR_BUTTON_PRESSED : 1.0f),
                    1.1f * (isPressed ? SCALE_FACTOR_BUTTON_PRESSED : 1.0f), 0.95f * (isPressed ? SCALE_FACTOR_BUTTON_PRESSED : 1.0f),
                    getWidth() / 2,
                    getHeight() / 2);
            pulsatingAnimation.setDuration(500);
            pulsatingAnimation.setRepeatMode(Animation.REVERSE);
            pulsatingAnimation.setRepeatCount(Animation.INFINITE);
            startAnimation(pulsatingAnimation);
        }
    }

}
