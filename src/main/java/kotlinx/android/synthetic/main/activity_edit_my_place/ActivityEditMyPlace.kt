/*
 * Each property is a getter that calls findViewById on the activity at every read. Nothing is
 * cached, so each access searches the current view hierarchy again.
 */
package kotlinx.android.synthetic.main.activity_edit_my_place

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import no.calvadex.ostfoldkollektivtrafikk.R

/** The views of layout activity_edit_my_place, as the my place editor reads them. */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.name_text: TextView get() = findViewById(R.id.name_text)
val Activity.place_text: TextView get() = findViewById(R.id.place_text)
val Activity.nameContainer: View get() = findViewById(R.id.nameContainer)
val Activity.placeContainer: View get() = findViewById(R.id.placeContainer)
