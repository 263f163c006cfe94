/*
 * Renders an error as a header, a body, a code line and an optional action button, all inflated
 * from error_view. Style attributes set the starting button and code visibility and the body text
 * style. bindError then fills the texts from a RuterError and always hides the button, so
 * setButton must be called after bindError for an action to stay visible.
 */
package no.calvadex.reise.error

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import errors.RuterError
import app.format.StringExtensionsKt.htmlToText
import no.calvadex.ostfoldkollektivtrafikk.R
import app.di.StyleableIds
import app.di.ViewIds

class ErrorView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, R.attr.errorViewStyle) {

    init {
        // Inflation must come first, since every setter below finds its child view by id.
        inflate(context, R.layout.error_view, this)

        // Attribute indices: 0 = primary body style, 1 = button visible, 2 = code visible
        context.theme.obtainStyledAttributes(attrs, StyleableIds.ErrorViewAttributes, R.attr.errorViewStyle, 0)?.apply {
            try {
                setButtonVisible(getBoolean(1, false))
                setCodeVisible(getBoolean(2, false))
                setBodyStyle(getBoolean(0, false))
            } finally {
                // Runs even if a setter throws, so the typed array is always released.
                recycle()
            }
        }
    }

    private fun setBodyStyle(primary: Boolean) {
        // When the attribute is false or absent, the secondary body appearance is used.
        TextViewCompat.setTextAppearance(findViewById<TextView>(ViewIds.ErrorBody), if (primary) R.style.RuterTextStyleBody1 else R.style.RuterTextStyleBody1_Secondary)
    }

    private fun setButtonVisible(visible: Boolean) {
        findViewById<Button>(ViewIds.ErrorButton).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setHtmlBody(body: String) {
        findViewById<TextView>(ViewIds.ErrorBody).apply {
            // Without LinkMovementMethod, links in the converted HTML would be shown but would not
            // react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = htmlToText(body)
        }
    }

    fun setButton(buttonText: String, listener: (View) -> Unit) {
        findViewById<Button>(ViewIds.ErrorButton).apply {
            this.text = buttonText
            this.setOnClickListener { listener(it) }
        }
        setButtonVisible(true)
    }

    fun setCodeVisible(visible: Boolean) {
        findViewById<TextView>(ViewIds.ErrorCode).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun bindError(
        error: RuterError,
        html: Boolean = false,
        headerText: String? = null,
        bodyText: String? = null,
        hideHeader: Boolean = false
    ) {
        if (hideHeader) {
            findViewById<TextView>(ViewIds.ErrorHeader).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<TextView>(ViewIds.ErrorHeader).apply {
                visibility = View.VISIBLE
                text = error.getErrorHeader(this@ErrorView.context, headerText)
            }
        }
        if (html) {
            setHtmlBody(error.getErrorBody(context, bodyText))
        } else {
            findViewById<TextView>(ViewIds.ErrorBody).apply {
                text = error.getErrorBody(this@ErrorView.context, bodyText)
            }
        }
        findViewById<TextView>(ViewIds.ErrorCode).apply {
            // The code line is filled even while it is hidden, so a later setCodeVisible(true)
            // shows the current code.
            text = this@ErrorView.context.getString(R.string.error_code, error.code)
        }
        setButtonVisible(false)
    }

    fun setError(error: RuterError) {
        // Binds with every default: header shown, body as plain text, and no header or body
        // override.
        bindError(error)
    }
}
