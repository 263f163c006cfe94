/*
 * Paints a wrapped drawable over and over at its intrinsic size to fill the bounds. draw() moves
 * the wrapped drawable's bounds once for each tile. While that loop runs, the drawing flag is
 * false, so invalidate and schedule callbacks from the wrapped drawable are dropped instead of
 * passed up.
 */
package travel.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class TiledDrawable extends DrawableWrapper {
    private boolean drawing;

    public TiledDrawable(Drawable wrapped) {
        super(wrapped);
        drawing = true;
    }

    /**
     * Reports no minimum size, whatever the size of the tile.
     */
    @Override
    public int getMinimumWidth() {
        return 0;
    }

    @Override
    public int getMinimumHeight() {
        return 0;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Tiles are laid out in draw()
    }

    @Override
    public void draw(Canvas canvas) {
        drawing = false;

        Rect bounds = getBounds();
        Drawable tile = getWrappedDrawable();

        int width = tile.getIntrinsicWidth();
        int height = tile.getIntrinsicHeight();

        // Only whole tiles are drawn; the check below drops partial ones. For example, bounds 0 to
        // 100 with a width of 30 give tiles at 0, 30 and 60, while 90 fails 90+30 <= 100, so the
        // strip from 90 to 100 stays empty.
        for (int i=bounds.left; i<bounds.right+width-1; i += width) {
            for (int ii=bounds.top; ii<bounds.bottom+height-1; ii += height) {
                if (i+width <= bounds.right && ii+height <= bounds.bottom) {
                    tile.setBounds(i, ii, i+width, ii+height);
                    tile.draw(canvas);
                }
            }
        }
        drawing = true;
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (drawing) {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    public void scheduleDrawable(Drawable dr, Runnable what, long when) {
        if (drawing) {
            super.scheduleDrawable(dr, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable dr, Runnable what) {
        if (drawing) {
            super.unscheduleDrawable(dr, what);
        }
    }
}
