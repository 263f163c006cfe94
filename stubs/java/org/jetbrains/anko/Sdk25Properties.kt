// Stand-in for Anko's SDK property helpers (org.jetbrains.anko, anko-sdk25). Written from the
// app's callers. The setters write; reading throws, as nothing reads them.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import no.calvadex.reise.util.NoGetterException

var View.backgroundColor: Int
    get() = throw NoGetterException()
    set(value) = setBackgroundColor(value)

var View.backgroundResource: Int
    get() = throw NoGetterException()
    set(value) = setBackgroundResource(value)

var TextView.textColor: Int
    get() = throw NoGetterException()
    set(value) = setTextColor(value)

var TextView.textResource: Int
    get() = throw NoGetterException()
    set(value) = setText(value)

var ImageView.imageResource: Int
    get() = throw NoGetterException()
    set(value) = setImageResource(value)
