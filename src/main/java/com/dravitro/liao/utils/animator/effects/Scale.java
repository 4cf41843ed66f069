/*
 * Grows a view from 30% size while sliding it down into place from half its height above, fading
 * in over 1.5 times mDuration; the exit reverses the slide and shrinks the view to nothing.
 */
package com.dravitro.liao.utils.animator.effects;

import android.animation.ObjectAnimator;
import android.view.View;

public class Scale extends BaseEffect {

    @Override
    protected void setInAnimation(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", -target.getHeight() / 2, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 0.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 0.5f, 1, 1.1f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(3 * mDuration / 2));
    }

    @Override
    protected void setOutAnimation(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", 0, -target.getHeight() / 2).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.5f, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.5f, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 1, 0).setDuration(3 * mDuration / 2));
    }

    @Override
    protected long getAnimDuration(long duration) {
        return duration;
    }
}
