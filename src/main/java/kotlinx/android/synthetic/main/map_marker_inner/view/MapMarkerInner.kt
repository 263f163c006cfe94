// The view properties that kotlin-android-extensions generated for layout map_marker_inner, written
// by hand: each finds its view by id under the receiver.
package kotlinx.android.synthetic.main.map_marker_inner.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import no.calvadex.ostfoldkollektivtrafikk.R

val View.marker_container: LinearLayout get() = findViewById(R.id.marker_container)
val View.marker_image: ImageView get() = findViewById(R.id.marker_image)
val View.secondary_marker_image: ImageView get() = findViewById(R.id.secondary_marker_image)
val View.third_marker_image: ImageView get() = findViewById(R.id.third_marker_image)
val View.fourth_marker_image: ImageView get() = findViewById(R.id.fourth_marker_image)
val View.marker_text: TextView get() = findViewById(R.id.marker_text)
