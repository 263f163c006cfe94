/*
 * Renders a favorite departure group as one card in a delegated RecyclerView adapter:
 * isForViewType claims DepartureItem entries, onCreateViewHolder inflates the card, and
 * onBindViewHolder hands the item to DepartureGroupViewHolder.bindItem. Click and touch listeners
 * come from functions passed to the constructor and are attached once per holder, while bindItem
 * resets the views on each bind because holders are reused across items. bindItem chooses between
 * a quay layout with puck and platform text and a plain front text, then fills a nested horizontal
 * list with either an error row or the group's departure times.
 */
package departures.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import departurerow.DepartureRow
import departures.DepartureItem
import format.createSituationIcon
import format.formatDepartureText
import format.hasSingleQuayCode
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.ui.view.NullableTextView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dimen
import org.jetbrains.anko.margin
import org.jetbrains.anko.textColor
import app.talkback.TravelSuggestionText
import org.joda.time.DateTime

/**
 * Each listener factory receives the holder being created; the touch factory also gets that
 * holder's horizontal departure list and star toggler, so the listener it returns can act on those
 * views.
 */
class DepartureGroupAdapter(private val favoriteToggleListener: (DepartureGroupViewHolder) -> View.OnClickListener,
                            private val departureGroupTouchListener: (DepartureGroupViewHolder, RecyclerView, FrameLayout) -> View.OnTouchListener) : AdapterDelegate<List<Any>>() {
    private val favorites = Favorites.getInstance()

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is DepartureItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.departure_group_item, parent, false)
        return DepartureGroupViewHolder(view)
    }

    /**
     * Payloads are ignored, so every bind, partial or full, runs the whole of bindItem.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as DepartureGroupViewHolder).bindItem(items[position] as DepartureItem)
    }

    inner class DepartureGroupViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Runs once per holder, not per bind, so the same listener objects serve every item later
         * bound to this holder.
         */
        init {
            (containerView.findViewById<View>(R.id.favorite_star_toggler) as FrameLayout).setOnClickListener(favoriteToggleListener(this))
            val departureHorizontalListView = containerView.findViewById<RecyclerView>(R.id.departure_horizontal_list)
            val favoriteStarTogglerView = containerView.findViewById<FrameLayout>(R.id.favorite_star_toggler)
            itemView.findViewById<View>(R.id.touch_target).setOnTouchListener(departureGroupTouchListener(this, departureHorizontalListView, favoriteStarTogglerView))
        }

        fun bindItem(item: DepartureItem) {
            val context = containerView.context

            // The whole card gets one spoken accessibility description built from the item.
            containerView.contentDescription = TravelSuggestionText.departureTalkback(context, item, true)

            val linePublicCode = containerView.findViewById<TextView>(R.id.line_public_code)
            linePublicCode.text = item.departureGroup.line.publicCode

            containerView.findViewById<TextView>(R.id.line_public_code).backgroundColor = item.departureGroup.lineColor

            val favoriteStar = containerView.findViewById<ImageView>(R.id.favorite_icon)
            // The star is set to its selected image and remove-favorite description on every bind,
            // whatever the item.
            favoriteStar.setImageResource(R.drawable.ic_black_star_selected)
            favoriteStar.contentDescription = favoriteStar.context.getString(R.string.menu_remove_favorite)

            // Side margins come from a dimension resource, while top and bottom are 10 raw pixels
            // that do not scale with density; margin sets all four sides, so top and bottom must
            // be overwritten after it.
            val marginPx = itemView.dimen(R.dimen.card_view_margin)
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.margin = marginPx
                it.bottomMargin = 10
                it.topMargin = 10
            }

            // With a single quay code the front text goes into estimated_front_text and the puck
            // and platform text are shown; otherwise the puck and platform text are hidden and
            // plain_front_text is used. Both branches set each view's visibility, because the
            // holder may still show a previous item's state.
            if(hasSingleQuayCode(item.departureGroup.estimatedCalls)) {
                containerView.findViewById<TextView>(R.id.estimated_front_text).let {
                    it.visibility = View.VISIBLE
                    it.text = item.departureGroup.frontText
                }
                containerView.findViewById<TextView>(R.id.plain_front_text).let {
                    it.visibility = View.GONE
                }

                // first() throws on an empty estimatedCalls list. A code of two characters or
                // fewer, including an empty one, shows the puck. A longer code hides the puck.
                val publicCode = item.departureGroup.estimatedCalls.first().quay?.publicCode ?: ""
                if (publicCode.length <= 2) {
                    itemView.findViewById<NullableTextView>(R.id.favorite_puck).text = publicCode
                    itemView.findViewById<NullableTextView>(R.id.favorite_puck).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<NullableTextView>(R.id.favorite_puck).visibility = View.GONE
                }

                // The yellow and black branches differ only in puck background and text color; in
                // both, the platform text shows the track string for rail or metro groups and the
                // platform string for all others.
                if (item.departureGroup.estimatedCalls.first().quay?.shouldBeShownWithYellowPuck() == true) {
                    containerView.findViewById<NullableTextView>(R.id.favorite_puck).let { puck ->
                        puck.background = ContextCompat.getDrawable(itemView.context, R.drawable.puck_background_yellow)
                        puck.textColor = ContextCompat.getColor(itemView.context, R.color.black_alpha87)
                    }
                    containerView.findViewById<NullableTextView>(R.id.platform_text).let {
                        it.visibility = View.VISIBLE
                        it.text = if (item.departureGroup.isRailOrMetro()) {
                            itemView.context.getText(R.string.empty_track_text)
                        } else {
                            itemView.context.getText(R.string.empty_platform_text)
                        }
                    }
                } else {
                    containerView.findViewById<NullableTextView>(R.id.favorite_puck).let {
                        it.background = ContextCompat.getDrawable(itemView.context, R.drawable.puck_background_black)
                        it.textColor = ContextCompat.getColor(itemView.context, R.color.white)
                    }

                    containerView.findViewById<NullableTextView>(R.id.platform_text).let {
                        it.visibility = View.VISIBLE
                        it.text = if (item.departureGroup.isRailOrMetro()) {
                            itemView.context.getText(R.string.empty_track_text)
                        } else {
                            itemView.context.getText(R.string.empty_platform_text)
                        }
                    }
                }
            } else {
                itemView.findViewById<NullableTextView>(R.id.favorite_puck).let {
                    it.visibility = View.GONE
                }

                containerView.findViewById<TextView>(R.id.plain_front_text).let {
                    it.visibility = View.VISIBLE
                }
                containerView.findViewById<TextView>(R.id.estimated_front_text).let {
                    it.visibility = View.GONE
                }

                containerView.findViewById<NullableTextView>(R.id.platform_text).let {
                    it.visibility = View.GONE
                }
                containerView.findViewById<TextView>(R.id.plain_front_text).let {
                    it.text = item.departureGroup.frontText
                }
            }

            // A non-null error replaces the departure times with a SolverCache row; a new adapter
            // is set on each bind, so nothing from the previous item's list carries over.
            if (item.error != null) {
                val linearRow = SolverCache(item.error)
                val linearHorizontalListView = containerView.findViewById<RecyclerView>(R.id.departure_horizontal_list)
                linearHorizontalListView.adapter = linearRow
                linearRow.notifyDataSetChanged()
            } else {
                // Keeps only the first call for each preferred departure time, in list order.
                // Example: calls A at 10:00, B at 10:00 and C at 09:55 give the map {10:00 to A,
                // 09:55 to C}, so B is dropped.
                val estimatedCallsWithoutDuplicatedTimes = item.departureGroup.estimatedCalls
                        .fold(LinkedHashMap<DateTime, EstimatedCall>()) { acc, next ->
                            acc.let {
                                if (!acc.containsKey(next.preferredDepartureTime)) {
                                    acc[next.preferredDepartureTime] = next
                                }
                            }

                            acc
                        }
                        .values
                        .toList()

                // The kept calls are sorted by time, turning the example into [C, A], and each
                // becomes a DepartureRow with its formatted time, its quay code (empty when the
                // quay is null) and capacity values that may be null.
                val linearRow = LinearRow(estimatedCallsWithoutDuplicatedTimes.sortedBy { it.preferredDepartureTime }
                        .map { estimatedCall ->
                            DepartureRow(formatDepartureText(MainApplication.app.applicationContext, estimatedCall.preferredDepartureTime, estimatedCall.realtime),
                                    estimatedCall.quay?.publicCode ?: "",
                                    estimatedCall.serviceJourney?.capacity,
                                    estimatedCall.serviceJourney?.capacityQuality)
                        })

                val linearHorizontalListView = containerView.findViewById<RecyclerView>(R.id.departure_horizontal_list)
                linearHorizontalListView.adapter = linearRow
                linearRow.notifyDataSetChanged()
            }

            // The deviation icon is hidden when the group has neither situations nor notices;
            // otherwise a bitmap is drawn from both flags, so one icon reflects either or both.
            val situations = item.departureGroup.hasSituations()
            val notifications = item.departureGroup.hasNotices()
            if (!situations && !notifications) {
                containerView.findViewById<ImageView>(R.id.deviation).visibility = View.GONE
            } else {
                containerView.findViewById<ImageView>(R.id.deviation).let {
                    it.setImageBitmap(createSituationIcon(it.context, situations, notifications))
                    it.visibility = View.VISIBLE
                }
            }
        }
    }
}
