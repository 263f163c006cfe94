/*
 * Gives this preference category the app's own preference_category layout, set once when it is
 * constructed.
 */
package no.calvadex.reise.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import no.calvadex.ostfoldkollektivtrafikk.R

class RuterPreferenceCategory(context: Context, attrs: AttributeSet?) :
        PreferenceCategory(context, attrs) {

    init {
        layoutResource = R.layout.preference_category
    }
}
