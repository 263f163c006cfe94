/*
 * Lets the user search for a place and either hands the chosen place back to the calling screen
 * or, when opened from the stops screen, opens a stop list or the place itself. Every text change
 * goes to SearchPresenter, which answers through the SearchView methods here, and those methods
 * fill PlaceAdapter2. Taps in the adapter come back through handlePlaceResult and handleMyPlace,
 * which end with setResult plus finish or with starting another activity. The launch flags written
 * by createIntent are read in onCreate and decide which of those branches a tap takes. A place
 * picked in StopListActivity (request 99) comes back through onActivityResult into the same
 * handlePlaceResult path.
 */
package no.calvadex.reise.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import com.tbruyelle.rxpermissions2.RxPermissions
import app.search.places.PlaceClickEvents
import app.favorites.RecentPlaceRecorder
import hint.TextViewTint
import app.format.KeyboardUtils
import kotlinx.android.synthetic.main.activity_search.*
import app.places.MyPlaceDefinedItem
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Address
import no.calvadex.reise.model.entur.Area
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Poi
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.model.entur.Street
import no.calvadex.reise.search.stoplist.StopListActivity
import no.calvadex.reise.settings.myplaces.editmyplace.EditMyPlaceActivity
import no.calvadex.reise.util.adapter.PlaceAdapter
import search.place.PlaceItem
import search2.SearchPresenter
import presenter.SearchView
import app.travel.parcel.PreviousTravelItem
import search.adapter.mylocation.RecentItemResult
import search.adapter.ListItem
import search.adapter.PlaceAdapter2
import app.extensions.AccessibilityAnnouncer
import tracking.logEvent

class SearchActivity : AppCompatActivity(), SearchView {

    /**
     * Built on first use, which is the setAdapter call at the end of onCreate, after
     * fromTravelPlanner has been read from the intent. Touching it earlier would capture the
     * default false.
     */
    private val adapter by lazy {
        PlaceAdapter2(
            { listItem -> handlePlaceResult(listItem) },
            { myPlace -> handleMyPlace(myPlace) },
            { index -> presenter.onTabSelected(index, RxPermissions(this)) },
            fromTravelPlanner, this
        )
    }

    private var fromTravelPlanner = false
    private var fromPlace = false
    private var fromStopsFragment = false
    /**
     * Guards the keyboard so it is shown only after the first end of the shared element
     * transition.
     */
    private var transitionEnded = false

    private val presenter = SearchPresenter()

    private val analytics by lazy { AccessibilityAnnouncer.getAnalytics(this) }

    override fun getActivity(): SearchActivity {
        return this
    }

    /**
     * The street whose name was last put into the field. A second tap on the same street then
     * selects it instead of asking for a house number again.
     */
    private var lastStreet : Street?= null

    /**
     * Empties the field and goes back to the text keyboard, since a street prompt may have left
     * the field in number mode.
     */
    private fun onSearchIconClicked(view: View) {
        resetSearchField()
        scrollToTop()
        search_input.inputType = InputType.TYPE_CLASS_TEXT
        showKeyboard()
    }

    /**
     * Resets the input type for the same reason, then searches for the empty string so the
     * presenter shows its default list.
     */
    private fun onClearClicked(view: View) {
        search_input.setText("")
        search_input.inputType = InputType.TYPE_CLASS_TEXT
        presenter.search("", RxPermissions(this))
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboard(this, search_input)
    }

    /**
     * A MyPlace that already holds a place is treated like a normal search hit. An empty one opens
     * the editor so the user can define it first.
     */
    private fun handleMyPlace(myPlace: MyPlace) {
        logEvent(analytics, getString(R.string.did_click_empty_my_place_in_search))
        val place = myPlace.place
        if (place != null) {
            handlePlaceResult(PlaceItem(place))
        } else {
            startActivity(EditMyPlaceActivity.createIntent(this, myPlace))
        }
    }

    private fun handlePlaceResult(item: ListItem) {
        val placeResult = item as? PlaceItem
        val place = placeResult?.place

        // A Street that is not an Address has no house number. Unless it came from recents or was
        // already prompted, its name plus a space is put into the field with a number keyboard,
        // and the method returns. For example, "Storgata" becomes "Storgata " with the cursor at
        // 9.
        if (item !is PreviousTravelItem && (place is Street && place !is Address)) {
            if (placeResult?.placesType != PlaceAdapter.PlacesType.RECENT && place != lastStreet) {
                // A street without a house number: let the user type the number
                val text = place.name + " "
                search_input.setText(text)
                search_input.setSelection(text.length)
                search_input.requestFocus()
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                search_input.inputType = InputType.TYPE_CLASS_NUMBER
                imm.showSoftInput(search_input, 0)
                lastStreet = place
                return
            }
        }

        when (placeResult?.placesType) {
            PlaceAdapter.PlacesType.SEARCH -> {
                logEvent(analytics, getString(R.string.did_click_place_in_search))
            }
            PlaceAdapter.PlacesType.RECENT -> {
                logEvent(analytics, getString(R.string.did_click_place_in_recents))
            }
            else -> {
                // NoOp
            }
        }

        // RecentItemResult is checked before the PlaceItem cast result, so recent items always log
        // with the RECENT type. A PlaceItem with no placesType logs nothing here.
        if (item is RecentItemResult) {
            logEvent(
                analytics,
                PlaceClickEvents.getPlaceClickEvent(
                    item.place,
                    this,
                    PlaceAdapter.PlacesType.RECENT
                )
            )
        } else if (placeResult != null) {
            placeResult.placesType?.let {
                logEvent(
                    analytics,
                    PlaceClickEvents.getPlaceClickEvent(
                        placeResult.place, this,
                        it
                    )
                )
            }
        } else if (item is MyPlaceDefinedItem) {
            logEvent(analytics, PlaceClickEvents.getMyPlaceClickEvent(item.myPlace, this))
        }

        search_input.clearFocus()

        // Both PlaceItem and RecentItemResult carry a place. Any other item falls to the else
        // branch or to the MyPlaceDefinedItem block below.
        val chosenPlace = placeResult?.place ?: (item as? RecentItemResult)?.place
        if (chosenPlace != null) {

            // In stops mode, areas, streets, addresses and points of interest open a list of
            // nearby stops, and the pick returns through onActivityResult. Every other place
            // handles its own click.
            if (fromStopsFragment) {
                if (chosenPlace is Area || chosenPlace is Street || chosenPlace is Address || chosenPlace is Poi) {
                    startActivityForResult(
                        StopListActivity.createIntent(
                            this,
                            chosenPlace
                        ), 99
                    )
                } else {
                    chosenPlace.onClick(this)
                }

            } else {
                // Outside stops mode the place is returned to the caller under "searchResult".
                setResult(
                    RESULT_OK,
                    Intent().putExtra("searchResult", chosenPlace)
                )
                finish()
            }

            // finish() does not stop execution, so the place is recorded as recent in both
            // branches.
            RecentPlaceRecorder().recordRecentPlace(chosenPlace)

        } else {
            // Items without a place can still be a previous travel, which is returned whole under
            // "previousTravelSearch".
            val previousTravelItem = item as? PreviousTravelItem
            if (previousTravelItem != null) {
                setResult(
                    RESULT_OK,
                    Intent().putExtra("previousTravelSearch", previousTravelItem)
                )
                finish()
            }
        }

        // Runs after the branches above. In stops mode only a StopPlace is acted on. Otherwise the
        // travel planner gets myPlace.toPlace() and other callers get the raw place, which may be
        // null.
        if (item is MyPlaceDefinedItem) {
            val myPlace = item.myPlace
            if (myPlace != null) {

                if (fromStopsFragment) {
                    val stopPlace = myPlace.place

                    if (stopPlace != null && stopPlace is StopPlace) {
                        stopPlace.onClick(this)
                    }

                } else {
                    myPlace.place?.let { RecentPlaceRecorder().recordRecentPlace(it) }
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "searchResult",
                            if (fromTravelPlanner) myPlace.toPlace() else myPlace.place
                        )
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Only scrolls in stops mode, and only when the list has at least one item decoration.
     */
    private fun scrollToTop() {
        if (fromStopsFragment) {
            val recyclerView = search_results
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Uses GONE here, while hideClearButton uses INVISIBLE, which keeps the button's space in the
     * layout.
     */
    private fun resetSearchField() {
        val drawable = ContextCompat.getDrawable(
            this,
            R.drawable.ic_search_dark
        )
        search_icon.setImageDrawable(drawable)
        search_input.setText("")
        search_clear.visibility = View.GONE
    }

    override fun hideClearButton() {
        search_clear.visibility = View.INVISIBLE
    }

    override fun showClearButton() {
        search_clear.visibility = View.VISIBLE
    }

    override fun showItems(items: MutableList<ListItem>) {
        adapter.setItems(items)
    }

    override fun setSearchResults(items: List<ListItem>) {
        adapter.setMarkers(items)
    }

    /**
     * The presenter's loading and recent states map onto showing and hiding the clear button.
     */
    override fun showLoading() = showClearButton()

    override fun showRecent() = hideClearButton()

    override fun getContext(): Context = this


    /*
    Clears focus from the search box and hides the keyboard when the user
    touches outside the editor and outside the clear button
     */

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // On a press, raw screen coordinates are compared with the global visible rectangles of
        // the focused editor and the clear button. A touch outside both clears focus and hides the
        // keyboard, and the event is always passed on to super.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val editTextRect = Rect()
                v.getGlobalVisibleRect(editTextRect)

                val clearButtonRect = Rect()
                search_clear.getGlobalVisibleRect(clearButtonRect)
                if (!editTextRect.contains(event.rawX.toInt(), event.rawY.toInt())) {

                    if (!clearButtonRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        v.clearFocus()
                        //hide keyboard
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 99 is the request code used for StopListActivity. The place it returns under
            // "placeResultName" re-enters handlePlaceResult as a fresh PlaceItem.
            if (requestCode == 99) {
                if (data != null) {
                    val place = data.getParcelableExtra<Place>("placeResultName")
                    if (place != null) {
                        handlePlaceResult(PlaceItem(place))
                    }
                }
            }
        }
    }

    /**
     * Clears the field, focus and scroll position before the default back handling closes the
     * screen.
     */
    override fun onBackPressed() {
        resetSearchField()
        val v = currentFocus

        if (v is EditText) {
            v.clearFocus()
        }
        scrollToTop()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before the layout is inflated and before the launch flags are
        // read below.
        presenter.attachView(this)
        setContentView(R.layout.activity_search)
        onNewIntent(intent)
        val extras = intent
        fromTravelPlanner = extras.getBooleanExtra("fromTravelPlanner", false)
        fromPlace = extras.getBooleanExtra("isFromPlace", false)
        fromStopsFragment = extras.getBooleanExtra("fromStopsFragment", false)
        presenter.setSkipMyPlaces(extras.getBooleanExtra("fromEditMyPlace", false))
        presenter.setFromTravelPlanner(fromTravelPlanner)

        // The enter transition waits until the first pre-draw pass. The listener removes itself,
        // so the transition is started only once.
        postponeEnterTransition()
        val view = window.decorView
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                startPostponedEnterTransition()
                return true
            }
        })
        window.enterTransition =
            TransitionInflater.from(this).inflateTransition(R.transition.explode_content)
        val sharedElementEnterTransition = window.sharedElementEnterTransition
        val transitionDuration = 200L
        sharedElementEnterTransition.duration = transitionDuration
        // The keyboard stays hidden while the shared element animates and is shown when the
        // transition ends.
        sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                KeyboardUtils.hideKeyboard(this@SearchActivity, search_input)
            }

            override fun onTransitionResume(transition: Transition) {

            }

            override fun onTransitionPause(transition: Transition) {

            }

            override fun onTransitionCancel(transition: Transition) {

            }

            override fun onTransitionEnd(transition: Transition) {
                if (!transitionEnded) {
                    KeyboardUtils.showKeyboard(this@SearchActivity, search_input)
                    transitionEnded = true
                }
            }
        })
        search_icon.setOnClickListener { view1 -> onSearchIconClicked(view1) }
        search_clear.setOnClickListener { view1 -> onClearClicked(view1) }
        // Every change, including setText calls made in this class, starts a new search with the
        // current text.
        search_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.search(s.toString(), RxPermissions(this@SearchActivity))
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Opened from the travel planner, the hint says whether the origin or the destination is
        // being chosen. The presenter is told location is available, and the keyboard is opened
        // after the view is laid out.
        if (fromTravelPlanner) {
            val resourceId = if (fromPlace)
                R.string.choose_from_location_hint
            else
                R.string.choose_to_location_hint
            TextViewTint.setHint(search_input, resourceId)
            presenter.setLocationAvailable(true)
            search_input.post { showKeyboard() }
        }
        val recyclerView = search_results
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.addDuration = 100L
        recyclerView.itemAnimator = itemAnimator
        // This first access to adapter creates it.
        recyclerView.setAdapter(adapter)
        recyclerView.itemAnimator = null
    }


    override fun onPause() {
        super.onPause()
        search_input.clearFocus()
        // Pending presenter work is disposed while paused. onResume runs the current text again,
        // so the list is refreshed on return.
        presenter.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        presenter.search(search_input.text.toString(), RxPermissions(this))
    }

    companion object {


        /**
         * The extra keys written here are the ones onCreate reads. Any flag left out defaults to
         * false.
         */
        fun createIntent(
            context: Context,
            fromTravelPlanner: Boolean = false,
            isFromPlace: Boolean = false,
            fromStopsFragment: Boolean = false,
            fromEditMyPlace: Boolean = false
        ): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("fromTravelPlanner", fromTravelPlanner)
            intent.putExtra("isFromPlace", isFromPlace)
            intent.putExtra("fromStopsFragment", fromStopsFragment)
            intent.putExtra("fromEditMyPlace", fromEditMyPlace)
            return intent
        }
    }


}
