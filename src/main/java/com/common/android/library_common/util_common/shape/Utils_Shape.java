package com.common.android.library_common.util_common.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Solid shapes with an outline, drawn in code.
 */
public class Utils_Shape {

    public enum ShapeType {
        RECTANGLE(GradientDrawable.RECTANGLE);

        final int shape;

        ShapeType(int shape) {
            this.shape = shape;
        }
    }

    /**
     * @param solidColor  fill colour
     * @param strokeColor outline colour
     * @param strokeWidth outline width in dp (0 draws none)
     * @param radius      corner radius in dp
     */
    public static GradientDrawable getGradientDrawable(Context context, ShapeType shapeType, int solidColor, int strokeColor,
                                                       float strokeWidth, float radius) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType.shape);
        drawable.setColor(solidColor);
        drawable.setStroke((int) (strokeWidth * density + 0.5f), strokeColor);
        drawable.setCornerRadius(radius * density);
        return drawable;
    }
}
