/*
 * Draws a marker outline from the current bounds. onBoundsChange rebuilds one path from the
 * bounds, the stroke width and two fixed dip sizes, and draw paints that path filled with
 * outerColor and then stroked with innerColor.
 */
package authority.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.jetbrains.anko.DimensionsKt;

import no.calvadex.reise.MainApplication;

public class RouteMarkerDrawable extends Drawable {
    private Path path;
    private Paint fillPaint;
    private Paint strokePaint;
    private int strokeWidth;

    public RouteMarkerDrawable(int innerColor, int strokeWidth, int outerColor) {
        this.strokeWidth = strokeWidth;
        Paint fillPaint = new Paint(1);
        this.fillPaint = fillPaint;
        fillPaint.setColor(outerColor);
        this.fillPaint.setStyle(Paint.Style.FILL);
        Paint lineStrokePaint = new Paint(1);
        this.strokePaint = lineStrokePaint;
        lineStrokePaint.setStrokeWidth((float) strokeWidth);
        this.strokePaint.setColor(innerColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.MITER);
        this.path = new Path();
    }

    /**
     * The fill is drawn first and the stroke second, so the stroke lies on top of the fill's edge
     * and is not hidden by it.
     */
    public void draw(Canvas canvas) {
        canvas.drawPath(this.path, this.fillPaint);
        canvas.drawPath(this.path, this.strokePaint);
    }

    public int getOpacity() {
        return -1;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Box outline whose bottom edge has a downward-pointing notch in the middle.
        this.path.reset();
        int arrowLength = DimensionsKt.dip(MainApplication.Companion.getApp(), 5);
        // Integer division happens before the float cast. Example at density 1 with strokeWidth 2
        // on 100 by 50 bounds: arrowLength is 5, bodyLineLength is (100 - 10) / 2 - 2 = 43 and
        // headLineLength is 50 - 6 - 2 = 42. The path starts at (left+2, top+2), goes down 42,
        // right 43, down-right 5 to the notch tip, up-right 5, right 43 and up 42, ending at
        // left+98.
        int bodyLineLength = (int) (((float) ((bounds.width() - (arrowLength * 2)) / 2)) - ((float) this.strokeWidth));
        int headLineLength = (bounds.height() - DimensionsKt.dip(MainApplication.Companion.getApp(), 6)) - this.strokeWidth;
        this.path.moveTo((float) (bounds.left + this.strokeWidth), (float) (bounds.top + this.strokeWidth));
        this.path.rLineTo(0.0f, (float) headLineLength);
        this.path.rLineTo((float) bodyLineLength, 0.0f);
        this.path.rLineTo((float) arrowLength, (float) arrowLength);
        this.path.rLineTo((float) arrowLength, (float) (-arrowLength));
        this.path.rLineTo((float) bodyLineLength, 0.0f);
        this.path.rLineTo(0.0f, (float) (-headLineLength));
        this.path.close();
    }

    public void setAlpha(int i) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }
}
