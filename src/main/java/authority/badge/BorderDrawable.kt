/*
 * On each draw, the bounds are shrunk by the four side widths to get an inner rectangle, and the
 * wrapped drawable is drawn there. Then each side with a positive width is filled as a trapezoid
 * running from the outer corners to the inner corners, so neighbouring sides meet along a
 * diagonal. Widths and colors are held as fields and set through the setters before drawing. The
 * outer bounds are kept and restored after the inner rectangle is used.
 */
package authority.badge

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws the wrapped drawable inset by the border widths and fills each border side with its color.
 */
class BorderDrawable(private var drawable: Drawable? = null) : Drawable() {

    private var leftWidth: Int = 0
    private var rightWidth: Int = 0
    private var topWidth: Int = 0
    private var bottomWidth: Int = 0
    /**
     * Opaque black in ARGB; the other three colors copy this value when the object is constructed.
     */
    private var leftColor: Int = 0xFF000000.toInt()
    private var rightColor: Int = leftColor
    private var topColor: Int = leftColor
    private var bottomColor: Int = leftColor

    private lateinit var tRect: Rect
    private var outerRect: Rect = Rect()

    private val paint: Paint = Paint()
    private val path: Path = Path()

    fun setBottom(width: Int, color: Int) {
        bottomWidth = width
        bottomColor = color
    }

    fun setRight(width: Int, color: Int) {
        rightWidth = width
        rightColor = color
    }

    fun setTop(width: Int, color: Int) {
        topWidth = width
        topColor = color
    }

    override fun draw(canvas: Canvas) {
        // copyBounds returns new Rect copies, so shrinking tRect leaves outerRect holding the full
        // bounds.
        outerRect = copyBounds()
        tRect = copyBounds()
        // Example: bounds (0,0,100,40) with top 2, right 1, bottom 3 and left 0 give an inner
        // rectangle of (0,2,99,37).
        tRect.left += leftWidth
        tRect.right -= rightWidth
        tRect.top += topWidth
        tRect.bottom -= bottomWidth
        // This drawable's bounds are set to the inner rectangle only while the child draws, then
        // set back to outerRect further down.
        bounds = tRect

        drawable?.run {
            // The child is laid out in the inner rectangle, so its content sits inside the border
            // strips.
            bounds = tRect
            draw(canvas)
        }

        bounds = outerRect
        paint.pathEffect = null
        // FILL_AND_STROKE with a zero stroke width fills each path and adds a hairline edge;
        // anti-aliasing smooths the diagonal corner joins.
        paint
            .style = Paint.Style.FILL_AND_STROKE
        paint
            .isAntiAlias = true
        paint
            .strokeWidth = 0F

        canvas.save()

        // Left strip: outer top-left, inner top-left, inner bottom-left, outer bottom-left, closed
        // back to the start.
        if (leftWidth > 0) {
            path.reset()
            paint.color = leftColor
            path.moveTo(outerRect.left.toFloat(), outerRect.top.toFloat())
            path.lineTo((outerRect.left + leftWidth).toFloat(), (outerRect.top + topWidth).toFloat())
            path.lineTo(
                (outerRect.left + leftWidth).toFloat(),
                (outerRect.bottom - bottomWidth).toFloat()
            )
            path.lineTo(outerRect.left.toFloat(), outerRect.bottom.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
        if (rightWidth > 0) {
            path.reset()
            paint.color = rightColor
            path.moveTo(outerRect.right.toFloat(), outerRect.top.toFloat())
            path.lineTo((outerRect.right - rightWidth).toFloat(), (outerRect.top + topWidth).toFloat())
            path.lineTo(
                (outerRect.right - rightWidth).toFloat(),
                (outerRect.bottom - bottomWidth).toFloat()
            )
            path.lineTo(outerRect.right.toFloat(), outerRect.bottom.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
        // Top strip: with left 0, top 2, right 1 on bounds 100 wide, the corners are (0,0), (0,2),
        // (99,2), (100,0).
        if (topWidth > 0) {
            path.reset()
            paint.color = topColor
            path.moveTo(outerRect.left.toFloat(), outerRect.top.toFloat())
            path.lineTo((outerRect.left + leftWidth).toFloat(), (outerRect.top + topWidth).toFloat())
            path.lineTo((outerRect.right - rightWidth).toFloat(), (outerRect.top + topWidth).toFloat())
            path.lineTo(outerRect.right.toFloat(), outerRect.top.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
        // The bottom strip mirrors the top, using bottomWidth measured up from outerRect.bottom.
        if (bottomWidth > 0) {
            path.reset()
            paint.color = bottomColor
            path.moveTo(outerRect.left.toFloat(), outerRect.bottom.toFloat())
            path.lineTo(
                (outerRect.left + leftWidth).toFloat(),
                (outerRect.bottom - bottomWidth).toFloat()
            )
            path.lineTo(
                (outerRect.right - rightWidth).toFloat(),
                (outerRect.bottom - bottomWidth).toFloat()
            )
            path.lineTo(outerRect.right.toFloat(), outerRect.bottom.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * 0 is PixelFormat.UNKNOWN.
     */
    override fun getOpacity(): Int = 0
}
