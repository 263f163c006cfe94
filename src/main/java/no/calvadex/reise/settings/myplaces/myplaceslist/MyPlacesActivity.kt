/*
 * Shows the user's saved places in a RecyclerView, lets rows be dragged to reorder, and switches
 * the adapter's selection mode for deleting. The activity attaches itself to the presenter as its
 * view in onCreate, asks it to fetch places on every onResume, and clears it in onDestroy. The
 * presenter answers through showPlaces, showTooManyDialog and openEditScreen. Adapter callbacks
 * send add, delete and reorder actions back to the presenter, and the add and delete actions also
 * log an analytics event.
 */
package no.calvadex.reise.settings.myplaces.myplaceslist

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import concurrency.ListDecoration
import app.di.ViewIds
import app.extensions.AccessibilityAnnouncer
import extensions.logEvent
import app.myplace.AddPlaceItem
import app.myplace.SeparatorItem as HeaderItem
import myplaces.DragCallback
import myplaces.MyPlacesAdapter
import myplaces.MyPlacesPresenter
import myplaces.MyPlacesView
import app.myplace.PlaceListItem
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.settings.myplaces.editmyplace.EditMyPlaceActivity

class MyPlacesActivity : AppCompatActivity(), MyPlacesView {

    private var menu: Menu? = null
    /**
     * Lazy so the activity is not read as a Context during field initialisation; it is resolved on
     * first use, which happens after creation.
     */
    private val analyticsLazy = lazy { AccessibilityAnnouncer.getAnalytics(this) }

    private val firebaseAnalytics: FirebaseAnalytics by analyticsLazy
    /**
     * Built lazily for the same reason; the three lambdas handle an add-place click, a deletion
     * and a new sort order, in that order.
     */
    private val adapterLazy = lazy {
        MyPlacesAdapter(this,
                {
                    logEvent(firebaseAnalytics, getString(R.string.did_click_add_my_place))
                    loadPlaces()
                },
                { places ->
                    logEvent(firebaseAnalytics, getString(R.string.did_delete_my_place))
                    presenter.deletePlaces(places)
                },
                { places ->
                    presenter.saveSortedPlaces(places.toMutableList())
                }
        )
    }

    private val adapter: MyPlacesAdapter by adapterLazy

    /**
     * Created with the activity, but it has no view until attach is called in onCreate.
     */
    private val presenter = MyPlacesPresenter()

    private fun loadPlaces() {
        presenter.observePlaceClicks()
    }

    /**
     * Show list with places
     */
    override fun showPlaces(items: List<Any>) {
        // Wraps the places with a header at index 0 and an add row at the end, so two places p1,
        // p2 become header, p1, p2, add.
        val listWithManger = items.toMutableList()
        listWithManger.add(0, HeaderItem())
        listWithManger.add(AddPlaceItem())
        adapter.removeItems(listWithManger.filterIsInstance<PlaceListItem>())
    }

    /**
     * Lets the presenter reach this view as an Activity.
     */
    override fun asActivity(): MyPlacesActivity {
        return this
    }

    override fun showTooManyDialog() {

        val alert = AlertDialog.Builder(this)
        alert.setTitle(this.resources.getString(R.string.sorry))
        alert.setMessage(this.resources.getString(R.string.too_many_my_places))
        alert.setPositiveButton(this.resources.getString(R.string.close_message), { d, w ->
            onCloseDialog(d, w)
        })

        val toast = alert.create()
        // The dialog can be dismissed by tapping outside it as well as with the close button.
        toast.setCanceledOnTouchOutside(true)
        toast.show()
    }

    private fun onCloseDialog(d: DialogInterface?, w: Int) {

    }

    override fun openEditScreen() {
        startActivity(EditMyPlaceActivity.createIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_my_place)
        // Attach must come before any presenter work, because onResume fetches places right after
        // onCreate.
        presenter.attach(this)
        var toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.findViewById<TextView>(ViewIds.toolbarTitle).text = getString(R.string.my_places)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter, the divider decoration and the ItemTouchHelper all go on the same
        // RecyclerView. DragCallback wraps the same adapter, so drag gestures reorder that
        // adapter's rows.
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(ListDecoration(this))
        val callback: DragCallback = DragCallback(adapter)
        val touchHelper: ItemTouchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(findViewById(ViewIds.recyclerView))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Keeps the menu and clears it before inflating, so repeated calls do not duplicate items.
        this.menu = menu
        menu.clear()
        menuInflater.inflate(R.menu.activity_my_place, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the delete item is handled here; every item, the home/up arrow included, then also
        // goes to the default handling.
        if (item.itemId == R.id.delete) {
            adapter.toggleSelection()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on every resume means changes made in the edit screen show up on return.
        presenter.fetchMyPlaces()
    }
}
