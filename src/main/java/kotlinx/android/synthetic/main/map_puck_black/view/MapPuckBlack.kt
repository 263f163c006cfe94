// The view properties that kotlin-android-extensions generated for layout map_puck_black, written by
// hand: each finds its view by id under the receiver.
package kotlinx.android.synthetic.main.map_puck_black.view

import android.view.View
import android.widget.TextView
import no.calvadex.ostfoldkollektivtrafikk.R

val View.platform_text: TextView get() = findViewById(R.id.platform_text)
