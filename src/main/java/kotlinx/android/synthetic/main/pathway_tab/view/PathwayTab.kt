// The view properties that kotlin-android-extensions generated for layout pathway_tab, written by
// hand: each finds its view by id under the receiver.
package kotlinx.android.synthetic.main.pathway_tab.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import no.calvadex.ostfoldkollektivtrafikk.R

val View.title: TextView get() = findViewById(R.id.title)
val View.favorite_puck: TextView get() = findViewById(R.id.favorite_puck)
val View.capacity: ImageView get() = findViewById(R.id.capacity)
