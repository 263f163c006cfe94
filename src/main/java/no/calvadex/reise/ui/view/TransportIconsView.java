/*
 * Shows a horizontal row of black-tinted transport icons built from a set of type codes. setIcons
 * replaces all children with image views sized 30 or 40 dp, chosen by the large-icons flag, so
 * that flag must be set before setIcons to matter. onMeasure records the measure-spec sizes.
 * onLayout uses them to replace the linear layout's child positions when icons at a fixed aspect
 * ratio would be wider than the available space.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Set;

import app.extensions.ImageViewExtKt;

import org.jetbrains.anko.DimensionsKt;

import no.calvadex.reise.model.StopIcons;

public class TransportIconsView extends LinearLayout {
    private int availableWidth;
    private int availableHeight;
    private boolean useLargeIcons = false;

    public TransportIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // -1 marks "not measured yet"; onLayout skips shrinking until availableHeight is positive.
        this.availableHeight = -1;
        this.availableWidth = -1;

        setClipToPadding(false);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Shrink and vertically center the icons when they don't fit the available width
        if (availableHeight > 0) {
            double targetAspectRatio = 43.0d / 37.0d;
            // Example: height 37 with 3 icons needs 43 × 3 = 129 px, so a width of 100 triggers
            // the shrink.
            double targetWidth = targetAspectRatio * (double) availableHeight * (double) getChildCount();
            if (targetWidth > (double) availableWidth) {
                // The division is integer before the multiply, so the remainder is dropped: 100 /
                // 3 gives 33. With no children targetWidth is 0, so this division is never reached
                // with zero.
                int childWidth = (int) Math.floor(availableWidth / getChildCount() * 1.0);
                // Continuing the example: floor(33 × 37 / 43) = 28.
                int childHeight = (int) Math.floor((double) childWidth * (1.0d / targetAspectRatio));
                // Centers vertically: floor((37 − 28) / 2) = 4.
                int top = (int) Math.floor((double) (availableHeight - childHeight) / 2.0d);
                for (int i = 0; i < getChildCount(); i ++) {
                    // Children are placed edge to edge from x = 0, ignoring the view's padding and
                    // the icons' own layout params.
                    getChildAt(i).layout(i * childWidth, top, (i+1) * childWidth, top + childHeight);
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Raw spec sizes are stored before measuring, whatever the spec mode, for use in onLayout.
        availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        availableHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIcons(Set<Integer> types) {
        removeAllViews();
        for (Integer type : types) {
            AppCompatImageView iv = new AppCompatImageView(getContext());
            iv.setAdjustViewBounds(true);
            int iconSize;
            if (useLargeIcons) {
                iconSize = DimensionsKt.dip(getContext(), 40);
            } else {
                iconSize = DimensionsKt.dip(getContext(), 30);
            }
            iv.setLayoutParams(new LayoutParams(iconSize, iconSize));
            // A resource id of 0 means no icon; the image view is still added, leaving an empty
            // slot.
            int resourceId = StopIcons.Companion.getIconByType(type);
            if (resourceId != 0) {
                iv.setImageResource(resourceId);
                ImageViewExtKt.tintDrawable(iv, Color.BLACK);
            }
            // Right padding is 5 raw pixels, not dp.
            iv.setPadding(0, 0, 5, 0);
            addView(iv);
        }
    }

    /**
     * Only affects icons created by later setIcons calls.
     */
    public void setUseLargeIcons(boolean largeIcons) {
        this.useLargeIcons = largeIcons;
    }
}
