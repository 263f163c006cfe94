/*
 * Drives a RecyclerView of saved places that mixes three row kinds (place rows, an add-place row
 * and a sorting switch row), picking the kind from the runtime type of each PlaceListItem. A place
 * row opens the edit screen on a tap, or, when its item is selectable, toggles a check mark and
 * refreshes the action mode through the selection helpers. Drag callbacks swap entries in a fresh
 * copy of the list, and onDragEnd sends the resulting order of places to updateMyPlacesSorting
 * while switching sorting off in both the LiveData and the stored preference. removeItems works
 * out a DiffUtil result off the main thread and replaces the list on the UI thread.
 */
package myplaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.extensions.analytics
import app.extensions.announceForAccessibility
import app.extensions.logEvent
import app.format.accentColorDrawable
import app.format.backgroundColorDrawable
import app.myplace.AddPlaceItem
import app.myplace.MyPlaceItem
import app.myplace.PlaceListItem
import app.preferences.isSorting
import app.preferences.setSorting
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.uiThread
import selection.SelectableItem

import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.settings.myplaces.editmyplace.EditMyPlaceActivity

/**
 * addPlaceClickListener runs when the add row is tapped, deletePlacesCallback reaches the
 * selection code through getOnDelete, and updateMyPlacesSorting receives the places in list order
 * after a drag ends.
 */
class MyPlacesAdapter(val activity: AppCompatActivity,
                      private val addPlaceClickListener: () -> Unit,
                      private val deletePlacesCallback: (List<MyPlace>) -> Unit,
                      private val updateMyPlacesSorting: (List<MyPlace>) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SelectionHost, SelectionListener {
    private val analytics by lazy { activity.analytics() }
    /**
     * Every SortingSwitchViewHolder observes this for the activity's lifecycle, so setting it to
     * false in onDragEnd unchecks the switch on screen.
     */
    val sortingState = MutableLiveData<Boolean>()
    /**
     * Written only through setSelectionMode; bind reads it so that only the first selectable row
     * it meets starts selection mode.
     */
    var sorting = false
        private set
    /**
     * Never changed in place: onItemMoved and removeItems each assign a whole new list, and it
     * stays empty until removeItems first supplies one.
     */
    private var items: List<PlaceListItem> = emptyList()
    /**
     * Being lateinit, getActionMode throws if it is called before setActionMode has stored a mode.
     */
    private lateinit var actionMode: ActionMode
    /**
     * Used as the subtitle of a place row whose place is null.
     */
    private val placeholderText = activity.getString(no.calvadex.ostfoldkollektivtrafikk.R.string.choose_place)

    override fun getItemCount(): Int = items.size

    override fun activity(): AppCompatActivity = activity

    override fun getItems(): List<PlaceListItem> = items

    override fun getActionMode(): ActionMode = actionMode

    override fun setActionMode(mode: ActionMode) {
        actionMode = mode
    }

    override fun getActionModeCallback(): ActionMode.Callback = SelectionHost.SelectionHelper.createCallback(this)

    /** Shows the number of chosen places in the delete mode's title. */
    override fun clearSelection() = SelectionHost.SelectionHelper.updateCountTitle(this)

    /**
     * Any item that is neither an AddPlaceItem nor a MyPlaceItem falls through to the switch row
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AddPlaceItem -> ADD_PLACE_VIEW_TYPE
            is MyPlaceItem -> MY_PLACE_VIEW_TYPE
            else -> SORTING_SWITCH_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MY_PLACE_VIEW_TYPE -> MyPlaceViewHolder(layoutInflater.inflate(no.calvadex.ostfoldkollektivtrafikk.R.layout.my_place_settings_item, parent, false))
            ADD_PLACE_VIEW_TYPE -> AddPlaceViewHolder(layoutInflater.inflate(no.calvadex.ostfoldkollektivtrafikk.R.layout.add_new_my_place_item, parent, false))
            SORTING_SWITCH_VIEW_TYPE -> SortingSwitchViewHolder(layoutInflater.inflate(no.calvadex.ostfoldkollektivtrafikk.R.layout.my_places_sorting_preference_switch, parent, false))
            else -> throw IllegalStateException("Unsupported view type")
        }
    }

    /**
     * Only place rows bind per position; the add row and switch row set up their listeners once,
     * in init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == MY_PLACE_VIEW_TYPE -> {
                val myPlaceViewHolder = holder as MyPlaceViewHolder
                val item = items[position]
                myPlaceViewHolder.bind(item as MyPlaceItem)
            }
        }
    }

    inner class MyPlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SelectionHostProvider {
        val context by lazy { itemView.context }

        /**
         * Each holder builds its own two drawables once and reuses them on every bind.
         */
        private var selectedBackground = context.accentColorDrawable()
        private var deselectedBackground = context.backgroundColorDrawable()
        override fun getHost() = this@MyPlacesAdapter

        /** Starts the delete mode (see SelectionHostProvider.SelectionLongPressHelper). */
        fun onLongPress(holder: RecyclerView.ViewHolder) = SelectionHostProvider.SelectionLongPressHelper.onItemLongPress(this, holder)

        /** Shows the new number of chosen places in the delete mode's title. */
        fun refreshSelection() = SelectionHostProvider.SelectionLongPressHelper.exitSelectionMode(this)

        fun bind(item: MyPlaceItem) {
            itemView.findViewById<TextView>(no.calvadex.ostfoldkollektivtrafikk.R.id.placeName).text = item.myPlace.myName
            // For example, a saved place whose place is null shows the placeholderText subtitle
            // under its own name.
            itemView.findViewById<TextView>(no.calvadex.ostfoldkollektivtrafikk.R.id.placeSubText).text = item.myPlace.place?.name ?: placeholderText

            // A selectable item outside of selection mode switches the list into selection mode
            if (item.isSelectable() && !sorting) {
                // This sets `sorting` to true before the long-press helper runs, so later binds in
                // the same pass skip this branch.
                setSelectionMode(true)
                this.onLongPress(this)
            }

            bindIcon(item)
            bindClick(item)
        }

        /**
         * Selectable rows show a check icon that depends on isSelected, which also triggers an
         * accessibility announcement on every bind; other rows get the plain background and the
         * place type's icon.
         */
        private fun bindIcon(item: MyPlaceItem) {
            when {
                item.isSelectable() -> {
                    when {
                        item.isSelected -> showSelected(item.myPlace.myName)
                        else -> showDeselected(item.myPlace.myName)
                    }
                }
                else -> {
                    itemView.background = deselectedBackground
                    itemView.findViewById<ImageView>(no.calvadex.ostfoldkollektivtrafikk.R.id.icon).imageResource = item.myPlace.type.icon
                }
            }
        }

        private fun bindClick(item: MyPlaceItem) {
            itemView.setOnClickListener {
                when {
                    item.isSelectable() -> toggleItem(item)
                    else -> {
                        // adapterPosition is -1 when the holder has no current position, for
                        // example during removal. The place is read from the current list at tap
                        // time, and it is null if that position holds another item type.
                        if (adapterPosition != -1) {
                            val place = (items[adapterPosition] as? MyPlaceItem)?.myPlace
                            activity.startActivity(EditMyPlaceActivity.createIntent(activity, place))
                        }
                    }
                }
            }
        }

        private fun showDeselected(placeName: String) {
            itemView.background = deselectedBackground
            itemView.findViewById<ImageView>(no.calvadex.ostfoldkollektivtrafikk.R.id.icon).imageResource = no.calvadex.ostfoldkollektivtrafikk.R.drawable.ic_checkmark_selector
            context.announceForAccessibility(context.getString(no.calvadex.ostfoldkollektivtrafikk.R.string.my_place_deselected).format(placeName))
        }

        private fun showSelected(placeName: String) {
            itemView.background = selectedBackground
            itemView.findViewById<ImageView>(no.calvadex.ostfoldkollektivtrafikk.R.id.icon).imageResource = no.calvadex.ostfoldkollektivtrafikk.R.drawable.ic_circle_check
            context.announceForAccessibility(context.getString(no.calvadex.ostfoldkollektivtrafikk.R.string.my_place_selected).format(placeName))
        }

        /**
         * The visual state changes first and setDeletable follows. For example, tapping an
         * unselected row shows the filled check and marks it deletable, and a second tap reverses
         * both; refreshSelection then updates the action mode.
         */
        private fun toggleItem(item: MyPlaceItem) {
            when {
                !item.isSelected -> {
                    showSelected(item.myPlace.myName)
                    item.setDeletable(true)
                }
                else -> {
                    showDeselected(item.myPlace.myName)
                    item.setDeletable(false)
                }
            }
            refreshSelection()
        }
    }

    private inner class AddPlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The add row does no work of its own; the constructor callback decides what adding a
         * place means.
         */
        override fun onClick(v: View) = addPlaceClickListener()
    }

    private inner class SortingSwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The switch starts from the stored preference, and each toggle writes that preference
            // back.
            itemView.findViewById<Switch>(no.calvadex.ostfoldkollektivtrafikk.R.id.sortSwitch).isChecked = itemView.context.isSorting()
            itemView.findViewById<Switch>(no.calvadex.ostfoldkollektivtrafikk.R.id.sortSwitch).setOnCheckedChangeListener { _, isChecked -> onSwitchToggled(itemView, isChecked) }

            // This observer is registered once per holder created and lasts for the activity's
            // lifecycle, which keeps the switch in step when onDragEnd resets sortingState.
            sortingState.observe(activity, Observer { updateSwitch(itemView, it) })
        }

        private fun updateSwitch(itemView: View, sorting: Boolean) {
            itemView.findViewById<Switch>(no.calvadex.ostfoldkollektivtrafikk.R.id.sortSwitch).isChecked = sorting
        }

        private fun onSwitchToggled(itemView: View, isChecked: Boolean) {
            itemView.context.setSorting(isChecked)
        }
    }

    /**
     * This is the only place in the class that writes `sorting`.
     */
    override fun setSelectionMode(canDelete: Boolean) {
        sorting = canDelete
    }

    /**
     * The given indices are ignored; the whole list is redrawn.
     */
    override fun setSelectedItems(indicesToUpdate: List<Int>) {
        notifyDataSetChanged()
    }

    /**
     * map runs here only for its side effects: every selectable item is marked selected and not
     * deletable, then all rows redraw.
     */
    fun toggleSelection() {
        items.map {
            (it as? SelectableItem)?.isSelected = true
            (it as? SelectableItem)?.setDeletable(false)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the target index is checked. With five items (last = 4), a move to 0 or 4 is ignored,
     * while moving 1 to 2 turns [x0,x1,x2,x3,x4] into [x0,x2,x1,x3,x4]. Because a drag reports one
     * step at a time, swapping adjacent entries works like a move.
     */
    override fun onItemMoved(from: Int, to: Int) {
        val last = items.size - 1
        // The first and the last row keep their positions
        val shouldIgnoreLastAndFirst: Boolean = to > 0 && to != last

        when {
            shouldIgnoreLastAndFirst -> {
                // A new list is built so the previous list object is never modified.
                val list = mutableListOf<PlaceListItem>().apply { items.forEach { add(it) } }

                val fromItem = list[from]
                val toItem = list[to]

                list[to] = fromItem
                list[from] = toItem
                items = list
                notifyItemMoved(from, to)
            }
        }
    }

    override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {
        // Marks the dragged row with the accent colour while it is held.
        viewHolder.itemView.background = activity.accentColorDrawable()
    }

    /**
     * Collects the places in their new order, logs the sort event, clears both the LiveData and
     * the stored sorting preference, and only then hands the order to the callback.
     */
    override fun onDragEnd() {
        val myPlaces = items.filterIsInstance<MyPlaceItem>().map { it.myPlace }
        analytics.logEvent(activity.getString(no.calvadex.ostfoldkollektivtrafikk.R.string.settings_sort_my_places))
        sortingState.value = false
        activity.setSorting(false)

        updateMyPlacesSorting(myPlaces)
    }

    override fun removeItems(newItems: List<PlaceListItem>) {
        doAsync {
            // The old list is read when the call is made, and move detection is off; the diff runs
            // on a background thread because calculateDiff can be slow for long lists.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newItems), false)

            // Dispatching updates and assigning items both happen on the main thread, which
            // RecyclerView requires.
            uiThread {
                diffResult.dispatchUpdatesTo(this@MyPlacesAdapter)
                items = newItems
            }
        }
    }

    /**
     * Gives the selection code the deletion callback from the constructor.
     */
    override fun getOnDelete(): ((List<MyPlace>) -> Unit) =
        deletePlacesCallback

    /**
     * These view type ids only need to be distinct from each other.
     */
    companion object {
        private const val MY_PLACE_VIEW_TYPE = 0
        private const val ADD_PLACE_VIEW_TYPE = 1
        private const val SORTING_SWITCH_VIEW_TYPE = 2
    }
}
