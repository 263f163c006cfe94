/*
 * Screen that hosts a map fragment built from a TravelSearch and an optional Leg passed as intent
 * extras. createIntent packs both extras; onCreate reads them, throws if the search is missing,
 * installs the toolbar and adds the fragment only on first creation. setTitle fills the toolbar
 * title and, when given, a subtitle. Results for request code 4 are passed on to the fragment once
 * it is attached.
 */
package no.calvadex.reise.travel.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.map.MapFragment
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TravelSearch

class TravelMapActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra keys must match those read in onCreate; a null leg is stored and later read
         * back as null.
         */
        fun createIntent(context: Context, currentSearch: TravelSearch, leg: Leg? = null): Intent =
            Intent(context, TravelMapActivity::class.java).also {
                it.putExtra("currentSearch", currentSearch)
                it.putExtra("leg", leg)
            }
    }

    //region Properties

    private lateinit var currentSearch: TravelSearch
    private var leg: Leg? = null

    private val fragmentLazy: Lazy<MapFragment> = lazy {
        // Built on first access, which must come after onCreate has set the lateinit
        // currentSearch. A recreated screen keeps the fragment that the fragment manager restored.
        supportFragmentManager.findFragmentById(no.calvadex.ostfoldkollektivtrafikk.R.id.container) as? MapFragment
            ?: MapFragment.newInstanceForSearch(currentSearch, leg)
    }
    private val mapFragment: MapFragment
        inline get() = fragmentLazy.value

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    //endregion Properties

    //region Methods

    // Looks up a view by id, remembering found views
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setTitle(title: String, subtitle: String) {
        (findCachedView(app.di.ViewIds.toolbar) as Toolbar).findViewById<TextView>(app.di.ViewIds.toolbarTitle).text = title
        // An empty subtitle leaves the subtitle view's text and visibility as they were.
        if (subtitle.isNotEmpty()) {
            (findCachedView(app.di.ViewIds.toolbar) as Toolbar).findViewById<TextView>(app.di.ViewIds.toolbarSubtitle).text = subtitle
            (findCachedView(app.di.ViewIds.toolbar) as Toolbar).findViewById<TextView>(app.di.ViewIds.toolbarSubtitle).visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reading mapFragment here builds the fragment if it was not built yet, but isAdded then
        // keeps a detached one from receiving the result.
        if (requestCode == 4 && mapFragment.isAdded) {
            mapFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(no.calvadex.ostfoldkollektivtrafikk.R.layout.activity_simple)

        // The map cannot be built without a search, so a missing extra ends the activity's start
        // with an exception.
        currentSearch = intent.getParcelableExtra("currentSearch")
            ?: throw IllegalStateException("TravelSearch needed")

        leg = intent.getParcelableExtra("leg")

        // Must follow setContentView, since the toolbar is looked up in that layout.
        setSupportActionBar(findCachedView(app.di.ViewIds.toolbar) as Toolbar)

        // After recreation the fragment manager restores the fragment, so adding it again would
        // put a second map in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                no.calvadex.ostfoldkollektivtrafikk.R.id.container,
                mapFragment
            ).commit()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The banner is constructed only when the crisesEnabled resource flag is true, and the
        // created object is not kept.
        if (resources.getBoolean(no.calvadex.ostfoldkollektivtrafikk.R.bool.crisesEnabled)) {
            app.ui.situations.CrisisBanner(this)
        }
    }

    //endregion Methods
}
