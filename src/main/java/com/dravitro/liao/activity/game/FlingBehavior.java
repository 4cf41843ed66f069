/*
 * AppBarLayout behavior that reshapes nested flings coming from scrolling children.
 * onNestedPreScroll records whether the last pre-scroll moved content upward. onNestedFling then
 * makes the fling's sign match that direction. For a downward fling from a RecyclerView, it passes
 * consumed as true to the base behavior only when the first laid-out child sits beyond adapter
 * position 3.
 */
package com.dravitro.liao.activity.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout时,在fling过程中快速切换捕获焦点rv使AppBarLayout展开
 */
public class FlingBehavior extends AppBarLayout.Behavior {


    /**
     * Default constructor for instantiating Behaviors.
     */
    public FlingBehavior() {
        super();
    }

    /**
     * Default constructor for inflating Behaviors from layout.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set on every pre-scroll, so it reflects only the most recent dy.
     */
    private boolean isPositive;
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;


    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        // The fling's sign is forced to follow the last pre-scroll. For example, after dy = 5, a
        // fling of -800 becomes 800.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // The incoming consumed is overwritten. A first child at adapter position 4 gives
            // true, and one at position 2 gives false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Recorded after the base behavior runs; a dy of 0 counts as not positive.
        isPositive = dy > 0;
    }

}
