/*
 * Colour helpers for an ImageView's drawable. They recolour the fill of known drawable types, set
 * or clear the view's tint, and tint the drawable itself.
 */
package app.extensions;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageViewExtKt {
    public static final void setDrawableColor(ImageView imageView, int color) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Drawable drawable = imageView.getDrawable();
        // Only shape, gradient and plain colour drawables are recoloured. Any other type, or no
        // drawable at all, is left unchanged.
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }
    }

    public static final void setImageTintColor(ImageView imageView, Integer num) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        if (num != null) {
            imageView.setImageTintList(ColorStateList.valueOf(num.intValue()));
        } else {
            // A null colour clears the tint, so the image shows its own colours again.
            imageView.setImageTintList(null);
        }
    }

    public static final void tintDrawable(ImageView imageView, int color) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // Requires the view to hold a drawable. Setting the same drawable back and invalidating
        // makes the view redraw with the new tint.
        imageView.getDrawable().setTint(color);
        imageView.setImageDrawable(imageView.getDrawable());
        imageView.invalidate();
    }
}
