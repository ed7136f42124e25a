/*
 * When a cloud's first animation ends, starts that cloud on an endless linear drift across the
 * parent, using the parent width, the cloud's starting x and the cloud's width passed in by the
 * activity.
 */
package com.king.kingchallenge;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class CloudAnimationListener implements Animation.AnimationListener {

    final View cloud;
    final float startX;
    final float parentWidth;
    final ResultKingActivity activity;
    final int cloudWidth;

    CloudAnimationListener(ResultKingActivity activity, float parentWidth, float startX, int cloudWidth, View cloud) {
        this.activity = activity;
        this.parentWidth = parentWidth;
        this.startX = startX;
        this.cloudWidth = cloudWidth;
        this.cloud = cloud;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // loop the cloud from the right edge of the parent until it is fully off the left edge
        Animation secondAnimation = new TranslateAnimation(parentWidth - startX, -startX - cloudWidth, 0, 0);
        // Every pass takes the same 15000 ms whatever the distance, and the linear interpolator
        // keeps the speed even across each restart.
        secondAnimation.setDuration(ResultKingActivity.CLOUD_TIME_TO_PASS_SCREEN);
        secondAnimation.setInterpolator(new LinearInterpolator());
        secondAnimation.setRepeatCount(Animation.INFINITE);
        cloud.startAnimation(secondAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
