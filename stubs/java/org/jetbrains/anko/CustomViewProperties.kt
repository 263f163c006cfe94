// Stand-in for Anko's view-property helpers (org.jetbrains.anko, anko-commons). Written from the
// app's callers. The setters write; reading throws, as nothing reads them.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import no.calvadex.reise.util.NoGetterException

var View.padding: Int
    get() = throw NoGetterException()
    set(value) = setPadding(value, value, value, value)

var View.horizontalPadding: Int
    get() = throw NoGetterException()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    get() = throw NoGetterException()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

var TextView.textAppearance: Int
    get() = throw NoGetterException()
    set(value) = setTextAppearance(value)

var View.backgroundColorResource: Int
    get() = throw NoGetterException()
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))
