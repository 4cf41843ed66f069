/*
 * Base for enter and exit animation effects. Subclasses supply the in and out animations and a
 * duration, and add them to one shared AnimatorSet.
 */
package com.dravitro.liao.utils.animator.effects;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 进出场动画效果的基类：子类把各自的动画放进 getAnimatorSet()。
 */
public abstract class BaseEffect {
    /**
     * 默认时长300ms；子类在构造时就可以读到它。
     */
    protected long mDuration = 300;

    /**
     * One set per effect instance, created with the object and never replaced.
     */
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setInAnimation(View target);

    protected abstract void setOutAnimation(View target);

    protected abstract long getAnimDuration(long duration);

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
