/*
 * View helpers that switch the enabled state on or off and render a view into a bitmap. toBitmap
 * measures the view, sizes an ARGB_8888 bitmap from the measured width and height, lays the view
 * out at the origin at that size, and draws it into the bitmap. Measuring has to come first
 * because both the bitmap and the layout read the measured size.
 */
package app.extensions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtKt {
    public static final void disable(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setEnabled(false);
    }

    public static final void enable(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setEnabled(true);
    }

    public static final Bitmap toBitmap(View view, int width, int height) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Negative sizes are passed to measure() unchanged, others are measured exactly
        if (width < 0 && height < 0) {
            view.measure(width, height);
        } else {
            view.measure(width < 0 ? width : View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height < 0 ? height : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        // createBitmap throws when the measured width or height is 0, so the view must measure to
        // a non-empty size.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(this.measur\u2026 Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(bitmap);
        // Layout must run before draw so the view and its children have bounds; without it, a view
        // that was never laid out draws nothing useful.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Each set bit in mask replaces an argument with -2: bit 1 for width and bit 2 for height.
     * With mask 2 and width 300, the view is measured at exactly 300 wide, and a height of -2 goes
     * to measure unchanged.
     */
    public static Bitmap toBitmap$default(View view, int width, int height, int mask, Object obj) {
        if ((mask & 1) != 0) {
            width = -2;
        }
        if ((mask & 2) != 0) {
            height = -2;
        }
        return toBitmap(view, width, height);
    }
}
