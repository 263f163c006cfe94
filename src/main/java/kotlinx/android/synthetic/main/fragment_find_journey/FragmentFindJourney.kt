package kotlinx.android.synthetic.main.fragment_find_journey

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import no.calvadex.ostfoldkollektivtrafikk.R

/** The views of layout fragment_find_journey, as the travel planner page reads them. */
val Fragment.swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefresh)
val Fragment.swipeRefreshList: RecyclerView get() = requireView().findViewById(R.id.swipeRefreshList)
val Fragment.btnFilter: View get() = requireView().findViewById(R.id.btnFilter)
