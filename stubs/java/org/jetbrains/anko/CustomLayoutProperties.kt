// Stand-in for Anko's layout-parameter helpers (org.jetbrains.anko, anko-commons). Written from
// the app's callers.
package org.jetbrains.anko

import android.view.ViewGroup
import no.calvadex.reise.util.NoGetterException

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Reading margin, horizontalMargin or verticalMargin throws NoGetterException here, whereas Anko
 * marks these getters as errors so reads fail to compile.
 */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = throw NoGetterException()
    set(value) = setMargins(value, value, value, value)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = throw NoGetterException()
    set(value) {
        leftMargin = value
        rightMargin = value
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = throw NoGetterException()
    set(value) {
        topMargin = value
        bottomMargin = value
    }
