package app.deviations

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.l0_2
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.error.ErrorView
import situations.SituationAdapter

class DeviationsFragment : l0_2() {
    private var selectedIndex = 0
    private var situations: List<Parcelable>? = null

    private val adapter by lazy { SituationAdapter(Z1()) }

    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Lookups that find nothing are not stored, so a missing view is searched for again on the
     * next call. Returns null when D0() is null or the id is not found.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = D0()?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = view
        }
        return view
    }

    /**
     * Clearing first makes each call replace the shown list rather than append to it.
     */
    fun showSituations(situations: List<Parcelable>) {
        adapter.clear()
        adapter.addAll(situations)
        adapter.notifyDataSetChanged()

        w2().setSelection(selectedIndex)

        (findCachedView(ViewIds.errorView) as ErrorView).visibility = View.GONE
    }

    override fun X0(savedInstanceState: Bundle?) {
        super.X0(savedInstanceState)
        X()?.let {
            selectedIndex = it.getInt("index")
            val parcelableSituations = it.getParcelableArrayList<Parcelable>("situations")
            situations = parcelableSituations?.toList()
        }
        T()?.setTitle(R.string.title_activity_deviations)
    }

    override fun b1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_deviations, container, false)

    /**
     * Emptying the cache here stops later lookups from returning views held from an earlier
     * layout.
     */
    override fun e1() {
        super.e1()
        clearViewCache()
    }

    override fun w1(view: View, savedInstanceState: Bundle?) {
        super.w1(view, savedInstanceState)

        y2(adapter)

        situations?.let {
            showSituations(it)
        }
    }

    companion object Factory {
        /**
         * The keys "index" and "situations" must match the ones read back in X0.
         */
        fun create(index: Int, situations: List<Parcelable>) = DeviationsFragment().apply {
            val args = Bundle()
            args.putInt("index", index)
            args.putParcelableArrayList("situations", ArrayList(situations))
            f2(args)
        }
    }
}
