/*
 * Narrows the text view to its widest laid-out line plus compound padding, so wrapped lines end up
 * about equal in length. onMeasure reads the current Layout, keeps the smallest width seen so far
 * and writes it into the layout params. It also registers a pre-draw listener once. That listener
 * removes itself and requests another layout pass, so the narrowed width is measured again before
 * the frame is drawn.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that narrows itself to its widest line, so wrapped lines end up balanced.
 */
public class BalancedTextView extends AppCompatTextView implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Smallest width computed so far; 0 means not yet computed.
     */
    private int balancedWidth;
    private boolean listenerAdded = false;

    public BalancedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 23) {
            // 2 is Layout.BREAK_STRATEGY_BALANCED, which only exists from API 23.
            setBreakStrategy(2);
        }
    }

    /**
     * Returns 0 when the layout has no lines.
     */
    private float getMaxLineWidth(Layout layout) {
        float max_width = 0;
        int n = layout.getLineCount();
        for (int i = 0; i < n; i++) {
            if (layout.getLineWidth(i) > max_width) {
                max_width = layout.getLineWidth(i);
            }
        }
        return (max_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Layout layout = getLayout();
        if (layout != null) {
            int width = (int) Math.ceil(getMaxLineWidth(layout)) + getCompoundPaddingLeft() + getCompoundPaddingRight();
            int height = getMeasuredHeight();
            // Width only ever shrinks: passes of 200 then 180 give 180, and a later 220 keeps 180.
            if (balancedWidth == 0 || width < balancedWidth) {
                balancedWidth = width;
            }
            setMeasuredDimension(balancedWidth, height);
            // Fixing the layout params width makes the parent pass an exact width on the next
            // measure, which super.onMeasure below then honours.
            getLayoutParams().width = balancedWidth;
            if (!listenerAdded) {
                listenerAdded = true;
                getViewTreeObserver().addOnPreDrawListener(this);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed before requesting layout, and returning false cancels this draw
        // so the next frame uses the new width.
        getViewTreeObserver().removeOnPreDrawListener(this);
        requestLayout();
        return false;
    }
}
