/*
 * Each getter looks its view up by id in the activity on every read, with no caching, so each
 * access walks the view hierarchy again.
 */
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import no.calvadex.ostfoldkollektivtrafikk.R

/** The views of layout activity_search, as the search screen reads them. */
val Activity.search_input: EditText get() = findViewById(R.id.search_input)
val Activity.search_icon: ImageView get() = findViewById(R.id.search_icon)
val Activity.search_clear: ImageView get() = findViewById(R.id.search_clear)
val Activity.search_results: RecyclerView get() = findViewById(R.id.search_results)
