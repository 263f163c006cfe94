// The view properties that kotlin-android-extensions generated for layout
// activity_departure_pathway, written by hand: each finds its view by id in the activity.
package kotlinx.android.synthetic.main.activity_departure_pathway

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import no.calvadex.ostfoldkollektivtrafikk.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tabs: TabLayout get() = findViewById(R.id.tabs)
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.swipeRefresh: SwipeRefreshLayout get() = findViewById(R.id.swipeRefresh)
val Activity.situation: View get() = findViewById(R.id.situation)
val Activity.notice: View get() = findViewById(R.id.notice)
