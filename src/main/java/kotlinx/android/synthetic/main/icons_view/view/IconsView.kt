// The view properties that kotlin-android-extensions generated for layout icons_view, written by
// hand: each finds its view by id under the receiver.
package kotlinx.android.synthetic.main.icons_view.view

import android.view.View
import android.widget.ImageView
import no.calvadex.ostfoldkollektivtrafikk.R

val View.first_icon: ImageView get() = findViewById(R.id.first_icon)
val View.second_icon: ImageView get() = findViewById(R.id.second_icon)
val View.third_icon: ImageView get() = findViewById(R.id.third_icon)
val View.fourth_icon: ImageView get() = findViewById(R.id.fourth_icon)
