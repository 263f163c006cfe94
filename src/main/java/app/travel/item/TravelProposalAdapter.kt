/*
 * Renders each TravelProposalItem as a card with a title, a time text, a planned-journey icon, an
 * extra-info line and a nested list of legs filled through LegsAdapter. Every nested legs list
 * shares one item decoration, which spaces the legs and draws an arrow between neighbours. Each
 * list also gets its own touch listener that passes presses, clicks and long clicks on to the
 * card. A tap on the card calls clickListener with the view holder, and the card's texts and legs
 * are refreshed on every bind.
 */
package app.travel.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegateAdapter
import app.di.ViewIds
import app.format.DateFormatsKt.formatTimeOfDay
import app.format.getDimension
import app.format.TransportUtilsKt.isNear
import app.talkback.TravelSuggestionText
import app.util.DimensionUtils
import org.jetbrains.anko.runOnUiThread
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

open class TravelProposalAdapter(
    protected val clickListener: ProposalOnClickListener
) : DelegateAdapter<List<Any?>>() {

    /**
     * The cast in onBindViewHolder relies on this check, because only positions holding a
     * TravelProposalItem are routed to this adapter.
     */
    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return items[position] is TravelProposalItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflaterService = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflaterService.inflate(R.layout.travel_alternative, parent, false)
        return ProposalViewHolder(v)
    }

    override fun onBindViewHolder(items: List<Any?>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<*>) {
        (viewHolder as ProposalViewHolder).bind(items[position] as TravelProposalItem)
    }

    inner class ProposalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each holder owns one LegsAdapter, attached once in init and refilled by setLegs on every
         * bind, so a recycled card reuses it.
         */
        private val legsAdapter = LegsAdapter()

        init {
            view.elevation = view.getDimension(R.dimen.card_view_elevation)
            view.findViewById<RecyclerView>(ViewIds.legsId).adapter = legsAdapter
            // The same companion decoration instance is added to every card's list; it keeps no
            // fields, so each list is measured from its own parent.
            view.findViewById<RecyclerView>(ViewIds.legsId).addItemDecoration(scrollDecoration)
            view.findViewById<RecyclerView>(ViewIds.legsId).setOnTouchListener(createTouchListener(view))
            view.setOnClickListener {
                // The listener receives the view holder itself rather than the bound item.
                clickListener(this)
            }
        }

        fun bind(item: TravelProposalItem) {
            itemView.contentDescription = TravelSuggestionText.describeTrip(
                itemView.context,
                item.tripPattern,
                item.travelSearch.fromPlace.name,
                item.travelSearch.toPlace.name
            )
            itemView.findViewById<TextView>(ViewIds.titleId).text = item.titleText
            itemView.findViewById<TextView>(ViewIds.timeId).text = item.minutesText

            val realTime = itemView.findViewById<ImageView>(ViewIds.realTimeId)
            realTime.visibility = if (item.isPlannedJourney) View.VISIBLE else View.GONE

            val extraInfoText = itemView.findViewById<TextView>(ViewIds.extra_info_text)
            // showExtraInfo sets the visibility in every branch, so a recycled card never keeps
            // text from an earlier proposal.
            showExtraInfo(extraInfoText, item.legs)

            legsAdapter.setLegs(item.legs)
        }
    }

    companion object {
        val scrollDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val normalMargin = DimensionUtils.getDimension(view.context, R.dimen.activity_horizontal_margin)
                val arrowMargin = DimensionUtils.dpToPx(view.context, 14)
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0

                // First item: normal margin on the left and the 14 dp arrow gap on the right. Last
                // item: normal margin on the right. Any other item: the arrow gap only. A single
                // item matches the first branch, so it ends with the arrow gap rather than the
                // normal margin.
                if (itemPosition == 0) {
                    // first item
                    outRect.left = normalMargin
                    outRect.right = arrowMargin
                } else if (itemPosition == itemCount - 1) {
                    // last item
                    outRect.right = normalMargin
                } else {
                    outRect.right = arrowMargin
                }
            }

            override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                // When the drawable is null nothing is drawn, and its size counts as 0.
                val d = parent.context.getDrawable(R.drawable.ic_arrow_travel)

                // Centres the arrow vertically. Example: height 100, padding 10 and 10, drawable
                // 24 high gives 56 free, 28 on each side, so top 38 and bottom 62 (24 px).
                val verticalSize = parent.height - parent.paddingTop - parent.paddingBottom - (d?.intrinsicHeight ?: 0)
                val verticalPadding = verticalSize / 2
                val top = parent.paddingTop + verticalPadding
                val bottom = parent.height - parent.paddingBottom - verticalPadding
                val overlap = DimensionUtils.dpToPx(parent.context, 4)

                val childCount = parent.childCount
                // Stops at childCount - 2, so an arrow follows every attached child except the
                // last one; with 0 or 1 children the range is empty.
                for (i in 0..childCount - 2) {
                    val child = parent.getChildAt(i)
                    val childParams = child.layoutParams as RecyclerView.LayoutParams
                    // The arrow starts 4 dp past the child's right edge and margin, inside the gap
                    // that getItemOffsets reserved.
                    val left = child.right + childParams.rightMargin + overlap
                    val right = left + (d?.intrinsicWidth ?: 0)

                    d?.setBounds(left, top, right, bottom)
                    d?.draw(canvas)
                }
            }
        }

        // Passes touches on the legs list on to the view behind it, so that it gets the pressed state, clicks and long clicks
        fun createTouchListener(viewBehind: View): View.OnTouchListener {
            return object : View.OnTouchListener {
                /**
                 * Starts as true so that an UP without a preceding DOWN never clicks.
                 */
                private var clickCancelled = true
                private var downX = 0f
                private var downY = 0f
                private var longPressTask: TimerTask? = null
                private var longPressTimer: Timer? = null

                /**
                 * Clearing longPressTask makes the identity check in an already posted long-press
                 * runnable fail, so a cancelled press cannot fire late.
                 */
                private fun cancelLongPress(task: TimerTask) {
                    task.cancel()
                    longPressTask = null
                    longPressTimer?.cancel()
                    longPressTimer = null
                }

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    val x = event.x
                    val y = event.y
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = x
                            downY = y
                            viewBehind.isPressed = true
                            clickCancelled = false
                            // Each press gets its own Timer, and that Timer runs the task on its
                            // own thread.
                            val timer = Timer()
                            val task = object : TimerTask() {
                                override fun run() {
                                    val self = this
                                    // The task runs on the Timer thread, so performLongClick is
                                    // posted to the UI thread.
                                    viewBehind.context.runOnUiThread {
                                        // Runs only if this press is still the current one.
                                        if (longPressTask === self) {
                                            // Marks the click as cancelled so the later UP does
                                            // not also trigger a normal click.
                                            clickCancelled = true
                                            viewBehind.performLongClick()
                                        }
                                    }
                                    // Stops the timer after its single task so it does not outlive
                                    // the press.
                                    timer.cancel()
                                }
                            }
                            timer.schedule(task, ViewConfiguration.getLongPressTimeout().toLong())
                            longPressTask = task
                            longPressTimer = timer
                        }
                        MotionEvent.ACTION_UP -> {
                            longPressTask?.let { cancelLongPress(it) }
                            // A click fires only if no long press happened and the finger lifted
                            // near where it went down.
                            if (!clickCancelled && isNear(downX, downY, x, y)) {
                                viewBehind.performClick()
                            }
                            viewBehind.isPressed = false
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            longPressTask?.let { cancelLongPress(it) }
                            viewBehind.isPressed = false
                        }
                        // Moving away only cancels the long press and the pressed state; a later
                        // UP fails the isNear check anyway.
                        MotionEvent.ACTION_MOVE -> if (!isNear(downX, downY, x, y)) {
                            longPressTask?.let { cancelLongPress(it) }
                            viewBehind.isPressed = false
                        }
                    }

                    // Shifts the event by the list's position in its parent before setting the
                    // ripple hotspot on the view behind.
                    event.offsetLocation(v.x, v.y)
                    viewBehind.drawableHotspotChanged(event.x, event.y)
                    // The list still handles the event itself, for example for scrolling, and its
                    // result is returned.
                    return v.onTouchEvent(event)
                }

            }
        }

        fun showExtraInfo(extraInfoText: TextView, legs: List<Leg>) {
            // A walk-only trip shows its distance rounded up to 10 m: 123 m gives ceil(12.3) = 13,
            // shown as 130.
            if (legs.size == 1 && legs[0] is FootLeg) {
                extraInfoText.text = extraInfoText.context.getString(
                    R.string.travel_proposal_walk_meters,
                    ceil(legs[0].distance / 10.0).toInt() * 10
                )
                extraInfoText.visibility = View.VISIBLE
            } else if (legs.size >= 2 && legs[0] is FootLeg && legs[1] is TransportLeg) {
                val quayName = (legs[1] as TransportLeg).fromEstimatedCall.quay?.name
                extraInfoText.text = extraInfoText.context.getString(R.string.travel_proposal_from_stage, quayName, formatTimeOfDay(legs[1].aimedStartTime, extraInfoText.context))
                extraInfoText.visibility = View.VISIBLE
            } else {
                extraInfoText.visibility = View.GONE
            }
        }
    }
}
