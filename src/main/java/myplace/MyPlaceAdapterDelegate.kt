/*
 * Renders saved-place cards in a RecyclerView and switches them between normal taps and a
 * multi-select delete mode. onCreateViewHolder builds each card from MyPlaceUi's tag, and bind
 * then sets the name, accessibility texts, background, visibility, trip summary and click handlers
 * for one MyPlaceItem. Outside selection mode, taps go to the header or proposal listeners. Once
 * an item is selectable, taps toggle its selection, redraw it, announce the change and refresh the
 * action mode title. Long clicks start that mode through SelectionHost.SelectionHelper. Every
 * holder shares the delegate's single ActionModeOwner.
 */
package myplace

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import app.extensions.AccessibilityAnnouncer
import extensions.logEvent
import format.accentColorDrawable
import format.backgroundColorDrawable
import format.formatTimeOfDay
import kotlin.math.ceil
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg
import selection.ActionModeOwner
import selection.SelectionHost
import app.talkback.TravelSuggestionText
import travel.TravelLegAdapter
import app.travel.item.TravelProposalAdapter
import app.di.ViewIds
import androidx.core.content.ContextCompat
import myplace.MyPlaceView as MyPlaceUi
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.verticalPadding

class MyPlaceAdapterDelegate(
    headerClickListener: (RecyclerView.ViewHolder) -> Unit,
    private val proposalClickListener: (RecyclerView.ViewHolder) -> Unit,
    private val actionMode: ActionModeOwner,
    private val analytics: FirebaseAnalytics
) : TravelProposalAdapter(headerClickListener) {

    /**
     * Claims a position only when its item is a MyPlaceItem, and the unchecked casts in
     * bindProposal depend on this check.
     */
    override fun isForViewType(items: List<Any?>, position: Int) =
        isProposalItem(items, position)

    fun isProposalItem(items: List<Any?>, position: Int) =
        items[position] is MyPlaceItem

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<*>
    ) = bindProposal(items, position, holder, payloads)

    /**
     * Casts without checking, so it may only see positions that passed isProposalItem and holders
     * made by onCreateViewHolder. Every bind redraws the whole card.
     */
    fun bindProposal(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<*>
    ) {
        (holder as MyPlaceViewHolder).bind(items[position] as MyPlaceItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ui = MyPlaceUi()
        // MyPlaceUi builds the card and stores its child views in the view's tag; the cast below
        // expects exactly that tag type.
        val view = ui.createView(AnkoContext.create(parent.context, parent))
        val tag = view.tag as MyPlaceUi.MyPlaceUITag
        return MyPlaceViewHolder(
            itemView = view,
            headerButton = tag.headerButton,
            nameText = tag.nameText,
            chooseAddressText = tag.chooseAddressText,
            iconImage = tag.iconImage,
            divider = tag.divider,
            proposalView = tag.proposalView,
            progressBar = tag.progressBar,
            context = parent.context
        )
    }

    /**
     * Inner class so its handlers can reach the delegate's analytics, listeners and actionMode.
     * Holders are recycled, so each bind must overwrite every piece of state the previous item
     * set.
     */
    private inner class MyPlaceViewHolder(
        itemView: View,
        private val headerButton: View,
        private val nameText: TextView,
        private val chooseAddressText: View,
        private val iconImage: ImageView,
        private val divider: View,
        private val proposalView: View,
        private val progressBar: View,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView), View.OnLongClickListener, SelectionHost {

        /**
         * Each holder returns the same ActionModeOwner, so all cards feed one shared selection.
         */
        override fun getSelection() = actionMode
        private val legAdapter = TravelLegAdapter()

        /**
         * Keeps the divider's original background so showDeselected can put it back after a
         * redraw.
         */
        private val dividerBackground = divider.background
        /**
         * Built once per holder and reused for both header and proposal in showSelected and
         * showDeselected.
         */
        private var selectedBackground =
            context.accentColorDrawable()
        private var unselectedBackground =
            context.backgroundColorDrawable()

        init {
            // The leg list gets its adapter only once, here; bindExtraInfo later only passes new
            // legs to it.
            itemView.findViewById<RecyclerView>(ViewIds.leg_list).adapter = legAdapter
            itemView.findViewById<RecyclerView>(ViewIds.leg_list).addItemDecoration(
                scrollDecoration
            )
            itemView.findViewById<RecyclerView>(ViewIds.leg_list).setOnTouchListener(
                createTouchListener(proposalView)
            )

            // These route to onLongClick. bind later replaces the header and proposal listeners
            // with item-aware ones, so only itemView keeps this one.
            proposalView.setOnLongClickListener(this)
            headerButton.setOnLongClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        /**
         * Each step overwrites what a recycled holder showed for its previous item.
         */
        fun bind(item: MyPlaceItem) {
            nameText.text = item.myPlace.myName
            bindContentDescription(item)
            bindBackground(item)
            bindVisibility(item)
            bindExtraInfo(item)
            bindHeaderClick(item)
            bindProposalClick(item)

            // Reassigned on every bind so the lambdas capture the current item rather than one
            // bound earlier to this holder.
            headerButton.setOnLongClickListener { onHeaderLongClick(this, this@MyPlaceAdapterDelegate, item, it) }
            proposalView.setOnLongClickListener { onProposalLongClick(this, item, it) }
        }

        /**
         * Returns false while accessibility is enabled, which leaves the long click unconsumed and
         * starts no selection. Otherwise it logs the header event, marks the item selected and
         * selectable, and starts the action mode.
         */
        private fun onHeaderLongClick(holder: MyPlaceViewHolder, delegate: MyPlaceAdapterDelegate, item: MyPlaceItem, view: View): Boolean {
            return if (AccessibilityAnnouncer.isAccessibilityEnabled(holder.context)) {
                false
            } else {
                delegate.analytics.logEvent(holder.context.getString(R.string.did_click_my_place_header))
                item.isSelected = true
                item.selectable = true
                holder.startActionMode(holder)
                true
            }
        }

        /**
         * Same as onHeaderLongClick but logs no analytics event.
         */
        private fun onProposalLongClick(holder: MyPlaceViewHolder, item: MyPlaceItem, view: View): Boolean {
            return if (AccessibilityAnnouncer.isAccessibilityEnabled(holder.context)) {
                false
            } else {
                item.isSelected = true
                item.selectable = true
                holder.startActionMode(holder)
                true
            }
        }

        // True while a place is set but neither a search result, an arrival nor an error is known yet
        private fun canSelect(item: MyPlaceItem): Boolean {
            // isHere != true treats null as false. Example: place set, travelSearch, isHere and
            // error all null gives true, so bindVisibility hides the proposal and shows the
            // progress bar.
            return item.myPlace.place != null && item.travelSearch == null && item.isHere != true && item.error == null
        }

        private fun isVisible(view: View): Boolean {
            return view.visibility == View.VISIBLE
        }

        /** Starts the delete mode (see SelectionHost.SelectionHelper.onItemLongClick). */
        fun startActionMode(holder: RecyclerView.ViewHolder) = SelectionHost.SelectionHelper.onItemLongClick(this, holder)

        /** Shows the new number of chosen places in the delete mode's title. */
        fun onSelectionChanged() = SelectionHost.SelectionHelper.resetSelection(this)

        // The long click is always consumed, whether or not the action mode started
        override fun onLongClick(view: View): Boolean {
            startActionMode(this)
            return true
        }

        /**
         * Updates the visuals and announcement first, then flips the flag, then refreshes the
         * action mode title with the new count.
         */
        private fun toggleSelection(item: MyPlaceItem) {
            if (!item.isSelected) {
                showSelected(item.myPlace.myName)
                item.isSelected = true
            } else {
                showDeselected(item.myPlace.myName)
                item.isSelected = false
            }
            onSelectionChanged()
        }

        private fun bindContentDescription(item: MyPlaceItem) {
            // Describes the trip from its pattern and the search's from and to place names.
            item.travelSearch?.tripPattern?.let { tripPattern ->
                proposalView.contentDescription = TravelSuggestionText.describeTrip(
                    itemView.context,
                    tripPattern,
                    item.travelSearch.fromPlace.name,
                    item.travelSearch.toPlace.name
                )
            }

            // Fills the place name into the header's description.
            headerButton.contentDescription = proposalView.context.getString(
                R.string.my_place_header,
                item.myPlace.myName
            )
        }

        private fun bindExtraInfo(item: MyPlaceItem) {
            // The extra info text is hidden with zero padding unless there is an error or isHere
            // is true. An error takes precedence over the already-here text.
            if (item.error == null && item.isHere != true) {
                proposalView.findViewById<TextView>(ViewIds.extra_info_text).visibility = View.GONE
                proposalView.findViewById<TextView>(ViewIds.extra_info_text).verticalPadding = 0
            } else {
                proposalView.findViewById<TextView>(ViewIds.extra_info_text).visibility = View.VISIBLE
                proposalView.findViewById<TextView>(ViewIds.extra_info_text).verticalPadding =
                    proposalView.context.dimen(R.dimen.internal_spacing)
                

                if (item.error != null) {
                    proposalView.findViewById<TextView>(ViewIds.extra_info_text).text = item.error.getErrorBody(itemView.context)
                } else {
                    proposalView.findViewById<TextView>(ViewIds.extra_info_text).setText(R.string.already_here)
                }
            }

            // Runs after the block above and may override its text and visibility. Example: no
            // error, isHere null and a single walking leg give hidden text first, then
            // bindLegsText shows the walk distance.
            item.travelSearch?.tripPattern?.let { tripPattern ->
                val extraInfoText = proposalView.findViewById<TextView>(ViewIds.extra_info_text)
                extraInfoText.bindLegsText(tripPattern.legs)
                legAdapter.setLegs(tripPattern.legs)
            }
        }

        private fun bindHeaderClick(item: MyPlaceItem) {
            headerButton.setOnClickListener { onHeaderClick(this@MyPlaceAdapterDelegate, this, item, it) }
        }

        /**
         * Every header tap is logged. Outside selection mode it calls the delegate's
         * clickListener; in selection mode it only toggles the item.
         */
        private fun onHeaderClick(delegate: MyPlaceAdapterDelegate, holder: MyPlaceViewHolder, item: MyPlaceItem, view: View) {
            delegate.analytics.logEvent(holder.context.getString(R.string.did_click_my_place_header))
            if (!item.selectable) {
                delegate.clickListener.invoke(holder)
            } else {
                toggleSelection(item)
            }
        }

        /**
         * Fills the place name into the announcement format string.
         */
        private fun showSelected(placeName: String) {
            headerButton.background = selectedBackground
            proposalView.background = selectedBackground
            iconImage.setImageResource(R.drawable.ic_circle_check)

            AccessibilityAnnouncer.announce(
                context,
                String.format(context.getString(R.string.my_place_selected), placeName)
            )
        }

        /**
         * Also restores the divider background saved when the holder was created.
         */
        private fun showDeselected(placeName: String) {
            headerButton.background = unselectedBackground
            proposalView.background = unselectedBackground
            iconImage.setImageResource(R.drawable.ic_checkmark_selector)
            divider.background = dividerBackground

            AccessibilityAnnouncer.announce(
                context,
                String.format(context.getString(R.string.my_place_deselected), placeName)
            )
        }

        private fun bindProposalClick(item: MyPlaceItem) {
            proposalView.setOnClickListener { onProposalClick(item, this@MyPlaceAdapterDelegate, this, it) }
        }

        /**
         * Unlike header taps, proposal taps log no analytics event.
         */
        private fun onProposalClick(item: MyPlaceItem, delegate: MyPlaceAdapterDelegate, holder: MyPlaceViewHolder, view: View) {
            if (!item.selectable) {
                delegate.proposalClickListener.invoke(holder)
            } else {
                toggleSelection(item)
            }
        }

        private fun bindBackground(item: MyPlaceItem) {
            // Outside selection mode the card uses the white background and the place type's icon.
            // In selection mode it uses the selected or deselected look instead.
            if (!item.selectable) {
                headerButton.background = ContextCompat.getDrawable(context, R.color.white_background)
                proposalView.background = ContextCompat.getDrawable(context, R.color.white_background)
                iconImage.setImageResource(item.myPlace.type.icon)
            } else {
                if (item.isSelected) {
                    showSelected(item.myPlace.myName)
                } else {
                    showDeselected(item.myPlace.myName)
                }
            }
        }

        private fun bindVisibility(item: MyPlaceItem) {
            // INVISIBLE keeps the prompt's space in the layout. The prompt shows only when no
            // place is chosen.
            chooseAddressText.visibility = if (item.myPlace.place == null) View.VISIBLE else View.INVISIBLE
            // Checked in order: no place or error code 1000 hides the card part. The canSelect
            // loading state keeps its space but hides it. A result, arrival or other error shows
            // it.
            proposalView.visibility = when {
                item.myPlace.place == null || item.error?.code == 1000 -> View.GONE
                canSelect(item) -> View.INVISIBLE
                else -> View.VISIBLE
            }
            // Legs are listed only for a search result when the user is not already there.
            proposalView.findViewById<RecyclerView>(ViewIds.leg_list).visibility =
                    if (item.isHere != true && item.travelSearch != null) View.VISIBLE else View.GONE

            // The progress bar is shown only in the canSelect loading state.
            progressBar.visibility = if (item.error?.code == 1000 || !canSelect(item)) View.GONE else View.VISIBLE
            // Depends on the visibilities set above, so it must stay last. Example: while loading,
            // the proposal is INVISIBLE and the progress bar is VISIBLE, so the divider shows.
            // With no place, both are GONE, so it hides.
            divider.visibility = if (isVisible(proposalView) || isVisible(progressBar)) View.VISIBLE else View.GONE
        }

        /**
         * Summarises a trip from its first one or two legs.
         */
        fun TextView.bindLegsText(
            legs: List<Leg>
        ) {
            when {
                legs.size == 1 && legs[0] is FootLeg -> {
                    // Rounds up to the next 10 metres: 123.4 m gives ceil(12.34) = 13, which
                    // becomes 130; exactly 130 stays 130.
                    val distance = ceil(legs[0].distance / 10.0).toInt() * 10
                    text = context.getString(R.string.travel_proposal_walk_meters, distance)
                    visibility = View.VISIBLE
                }

                // A walk followed by a transport leg shows the second leg's quay name and aimed
                // start time; the quay name may be null.
                legs.size >= 2 && legs[0] is FootLeg && legs[1] is TransportLeg -> {
                    text = context.getString(
                        R.string.travel_proposal_from_stage,
                        (legs[1] as TransportLeg).fromEstimatedCall.quay?.name,
                        legs[1].aimedStartTime.formatTimeOfDay(context)
                    )
                    visibility = View.VISIBLE
                }

                // A trip that starts with a transport leg uses that leg's own quay and time.
                legs[0] is TransportLeg -> {
                    text = context.getString(
                        R.string.travel_proposal_from_stage,
                        (legs[0] as TransportLeg).fromEstimatedCall.quay?.name,
                        legs[0].aimedStartTime.formatTimeOfDay(context)
                    )
                    visibility = View.VISIBLE
                }

                else -> {
                    // Any other pattern, such as two walking legs, hides the text.
                    visibility = View.GONE
                }
            }
        }

    }
}
