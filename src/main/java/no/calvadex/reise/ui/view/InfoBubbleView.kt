/*
 * Draws a speech-bubble background, with an optional arrow on a side chosen by flags, behind an
 * inflated layout that holds a text view and a close button. The constructor reads styled
 * attributes into the fill and stroke paints and the arrow geometry. updatePadding then pushes the
 * content away from the arrow side and installs a layered background whose outline shapes the
 * elevation shadow. onSizeChanged rebuilds the bubble path at the new size and gives one shape to
 * both drawables, and hide fades the view out before taking it out of layout.
 */
package no.calvadex.reise.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import shapes.RoundedCornerPath
import app.format.getColor as getViewColor
import app.format.StringExtensionsKt.htmlToText

/**
 * A bubble shaped view that displays a line of text, optionally with an arrow on one side
 */
class InfoBubbleView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val bubblePath: RoundedCornerPath = RoundedCornerPath()
    private val fillDrawable: ShapeDrawable = ShapeDrawable()
    private val strokeDrawable: ShapeDrawable = ShapeDrawable()
    /**
     * Scratch rect reused by the outline callback on each call.
     */
    private val bounds: Rect = Rect()
    private var strokeWidth: Float = 0.toFloat()
    private var cornerRadius: Float = 0.toFloat()
    private var arrowPosition: Int = 0
    private var arrowHeight: Float = 0.toFloat()
    private var arrowWidth: Float = 0.toFloat()
    private var arrowOffset: Float = 0.toFloat()
    private var arrowAlignment: Int = 0
    private var arrowOffsetX: Int = 0
    private var arrowOffsetY: Int = 0

    init {
        View.inflate(context, R.layout.info_bubble, this)

        // The recycle in the finally block releases the typed array even if reading an attribute
        // throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.InfoBubbleView)
        try {
            fillDrawable.paint.style = Paint.Style.FILL
            fillDrawable.paint.color = a.getColor(6, Color.WHITE)

            strokeDrawable.paint.style = Paint.Style.STROKE
            strokeDrawable.paint.color = a.getColor(7, getViewColor(R.color.info_bubble_border))
            strokeDrawable.paint.isAntiAlias = true

            strokeWidth = a.getDimension(8, dimen(R.dimen.info_bubble_border_width).toFloat())
            strokeDrawable.paint.strokeWidth = strokeWidth

            cornerRadius = a.getDimension(5, dimen(R.dimen.info_bubble_radius).toFloat())

            arrowPosition = a.getInt(0, 0)
            arrowHeight = a.getDimension(1, dimen(R.dimen.info_bubble_arrow_height).toFloat())
            arrowWidth = a.getDimension(4, dimen(R.dimen.info_bubble_arrow_width).toFloat())
            arrowOffset = a.getDimension(2, 0f)
            arrowAlignment = a.getInt(3, 0)

            val text = findViewById<BalancedTextView>(R.id.infoBubbleText)
            // The attribute text is parsed as HTML; a missing attribute shows an empty text.
            text.text = (a.getString(9)?.let { htmlToText(it) } ?: "")

            elevation = dip(4).toFloat()

            // Runs last because it reads the corner radius, stroke width and arrow fields set
            // above.
            updatePadding()
        } finally {
            a.recycle()
        }
    }

    // Arrow position flags: 1 left, 2 top, 4 right, 8 bottom
    private fun updatePadding() {
        // Each side adds cornerRadius + arrowHeight, scaled by flagValue, to the padding already
        // present. For a flag value of 1 on top, a radius of 8 px and an arrow 6 px high, the top
        // padding grows by 14 px.
        val paddingLeft = (this.paddingLeft +
                RoundedCornerPath.flagValue(arrowPosition, 1) * (cornerRadius + arrowHeight)).toInt()
        val paddingTop = (this.paddingTop +
                RoundedCornerPath.flagValue(arrowPosition, 2) * (cornerRadius + arrowHeight)).toInt()
        val paddingRight = (this.paddingRight +
                RoundedCornerPath.flagValue(arrowPosition, 4) * (cornerRadius + arrowHeight)).toInt()
        val paddingBottom = (this.paddingBottom +
                RoundedCornerPath.flagValue(arrowPosition, 8) * (cornerRadius + arrowHeight)).toInt()

        // These offsets are positive for a left or top arrow and negative for a right or bottom
        // one; the vertical offset also includes the stroke width.
        arrowOffsetX = (RoundedCornerPath.flagValue(arrowPosition, 1) * arrowHeight -
                RoundedCornerPath.flagValue(arrowPosition, 4) * arrowHeight).toInt()
        arrowOffsetY = (RoundedCornerPath.flagValue(arrowPosition, 2) * (arrowHeight + strokeWidth) -
                RoundedCornerPath.flagValue(arrowPosition, 8) * (arrowHeight + strokeWidth)).toInt()

        background = object : LayerDrawable(arrayOf(fillDrawable, strokeDrawable)) {
            override fun getOutline(outline: Outline) {
                copyBounds(bounds)
                bounds.offset(arrowOffsetX, (arrowOffsetY - strokeWidth).toInt())
                // After the shift toward the arrow side, insetting by the offset plus the stroke
                // pulls the outline in from the arrow, so the shadow follows the rounded body
                // rather than the whole drawable.
                bounds.inset((abs(arrowOffsetX) + strokeWidth).toInt(),
                    (abs(arrowOffsetY) + strokeWidth).toInt())
                outline.setRoundRect(bounds, cornerRadius)
            }
        }

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bubblePath.addCornerPath(arrowPosition, w.toFloat(), h.toFloat(), strokeDrawable.paint.strokeWidth,
            cornerRadius, arrowWidth, arrowHeight, arrowOffset, arrowAlignment)
        // A standard size equal to the view size draws the path at 1:1 scale, and because both
        // drawables share this shape, fill and stroke line up.
        val shape = PathShape(bubblePath, w.toFloat(), h.toFloat())
        fillDrawable.shape = shape
        strokeDrawable.shape = shape
    }

    fun setOnCloseClickedListener(listener: () -> Unit) {
        // The bubble is hidden before the caller's listener runs.
        findViewById<FrameLayout>(R.id.closeButton).setOnClickListener {
            hide()
            return@setOnClickListener listener()
        }
    }

    fun hide() {
        // The view fades out only when it is visible and its parent has no LayoutTransition;
        // otherwise visibility goes straight to GONE.
        if (visibility == View.VISIBLE && (parent as ViewGroup).layoutTransition == null) {
            animate()
                .alpha(0f)
                .withEndAction { this.visibility = View.GONE }
                .start()
        } else {
            this.visibility = View.GONE
        }
    }
}
