/*
 * Flips a view in and out around a horizontal axis through its top edge, and pairs each rotation
 * with a fade that runs half again as long; each set method fills the set from getAnimatorSet().
 */
package com.dravitro.liao.utils.animator.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dravitro.liao.utils.animator.ViewHelper;

public class Flip extends BaseEffect {
    /**
     * Both durations copy mDuration when the instance is built, because field initializers run
     * after the superclass constructor, so later changes to mDuration do not reach them.
     */
    long inDuration = mDuration, outDuration = mDuration;

    @Override
    protected void setInAnimation(View target) {
        // The pivot is at the top centre: a width of 200 gives a pivot of (100, 0), so the view
        // hinges on its top edge.
        ViewHelper.setPivotX(target, target.getWidth() / 2);
        ViewHelper.setPivotY(target, 0);

        // The fade uses 3 * inDuration / 2 in long arithmetic, so 300 gives 450 and the fade ends
        // after the rotation.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "rotationX", -90, 0).setDuration(inDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(3 * inDuration / 2));
    }

    @Override
    protected void setOutAnimation(View target) {
        ViewHelper.setPivotX(target, target.getWidth() / 2);
        ViewHelper.setPivotY(target, 0);

        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "rotationX", 0, -90).setDuration(outDuration),
                ObjectAnimator.ofFloat(target, "alpha", 1, 0).setDuration(3 * outDuration / 2));
    }

    @Override
    protected long getAnimDuration(long duration) {
        return duration;
    }
}
