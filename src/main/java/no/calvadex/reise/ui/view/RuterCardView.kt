/*
 * Builds a card from an inflated layout with a header that appears once set, an error text, and a
 * content container whose gravity comes from XML. Margins given at construction are added once
 * onto the first margin-capable layout params, and removeAllViews clears only the content
 * container.
 */
package no.calvadex.reise.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import errors.RuterError
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.dimen

/**
 * A [CardView] with an optional header, an error text and a content container.
 *
 * Gravity of the content container can be set
 */
open class RuterCardView : CardView {

    /**
     * Keeps the margins from being added again when layout params are set more than once.
     */
    private var marginApplied = false
    var horizontalMargin = 0
    var topMargin = 0

    private var errorCode: Int = 0

    /**
     * The JvmOverloads defaults give both margins the card_view_margin dimension; cardStyle is the
     * default style attribute.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        horizontalMargin: Int = context.dimen(R.dimen.card_view_margin),
        topMargin: Int = context.dimen(R.dimen.card_view_margin)
    ) : super(
        context, attrs,
        R.attr.cardStyle
    ) {
        this.horizontalMargin = horizontalMargin
        this.topMargin = topMargin

        View.inflate(context, R.layout.ruter_card_view, this)

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RuterCardView, 0, 0)

            if (a != null) {
                try {
                    val h = a.getText(2)
                    if (h != null) setHeader(h)

                    // Without the attribute the container keeps NO_GRAVITY.
                    val gravity = a.getInt(1, Gravity.NO_GRAVITY)
                    findViewById<LinearLayout>(R.id.contentContainer).gravity = gravity
                } finally {
                    a.recycle()
                }
            }
        }
    }

    fun setHeader(title: CharSequence) {
        findViewById<TextView>(R.id.headerText).text = title
        findViewById<ConstraintLayout>(R.id.headerContainer).visibility = View.VISIBLE

        // Showing the header changes the card's size, hence the relayout request.
        invalidate()
        requestLayout()
    }

    fun setError(error: RuterError) {
        errorCode = error.code
        // The body text goes through the private String overload, then the header shows the
        // error's title.
        setError(error.getErrorBody(context))
        setHeader(error.getErrorHeader(context))
    }

    private fun setError(text: String?) {
        findViewById<TextView>(R.id.errorText).visibility = View.VISIBLE
        findViewById<TextView>(R.id.errorText).text = text
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        var params = params
        // For example, a left margin of 4 px and a horizontalMargin of 16 px give 20 px. The
        // bottom margin stays as it is, and the params object is changed in place.
        if (!marginApplied && params is ViewGroup.MarginLayoutParams) {
            params = params.apply {
                setMargins(
                    leftMargin + horizontalMargin,
                    topMargin + this@RuterCardView.topMargin,
                    rightMargin + horizontalMargin,
                    bottomMargin
                )
            }

            marginApplied = true
        }
        super.setLayoutParams(params)
    }

    /**
     * The header and error views stay; only children of the content container are removed.
     */
    override fun removeAllViews() {
        findViewById<LinearLayout>(R.id.contentContainer).removeAllViews()
    }

}
