/*
 * Pops a view in with uneven keyframe scaling that wobbles toward full size while it fades in over
 * 1.5 times mDuration; the exit only fades out, over two thirds of mDuration.
 */
package com.dravitro.liao.utils.animator.effects;

import android.animation.ObjectAnimator;
import android.view.View;

public class Jelly extends BaseEffect {

    @Override
    protected void setInAnimation(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 0.5f, 0.8f, 0.9f, 0.8f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(3 * mDuration / 2));
    }

    @Override
    protected void setOutAnimation(View target) {
        // Scale is not animated on exit. With mDuration 300 the fade lasts 200.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0).setDuration(2 * mDuration / 3));
    }

    @Override
    protected long getAnimDuration(long duration) {
        return duration;
    }
}
