@file:JvmName("LineWidget")

package kotlinx.android.synthetic.main.line_widget.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import no.calvadex.ostfoldkollektivtrafikk.R

// The views of layout line_widget, looked up under the layout's ids, as the views that include
// the layout read them.

val View.line_number: TextView get() = findViewById(R.id.line_number)

val View.line_icon: ImageView get() = findViewById(R.id.line_icon)

val View.travel_stage_view: View get() = findViewById(R.id.travel_stage_view)

val View.nullable_image_view: ImageView get() = findViewById(R.id.nullable_image_view)
