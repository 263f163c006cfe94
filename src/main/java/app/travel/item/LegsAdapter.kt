/*
 * Shows a trip's legs as a row of views, with a line badge for each leg that is a TransportLeg and
 * an icon for every other leg. setLegs replaces the whole list and redraws it.
 */
package app.travel.item

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.graphql.type.Mode
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg
import travel.view.TravelStageView

/**
 * The legs of a proposed trip in a row: a line badge for each leg on a line, a walking or bike
 * icon for the others.
 */
class LegsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var legs: List<Leg> = emptyList()

    fun setLegs(legs: List<Leg>) {
        this.legs = legs
        // Redraws every row, since no changes between old and new legs are computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = legs.size

    /**
     * View type 1 marks a transport leg and 0 any other; onCreateViewHolder picks the view by it,
     * so the casts in onBindViewHolder match.
     */
    override fun getItemViewType(position: Int): Int = if (legs[position] is TransportLeg) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(if (viewType == 1) TravelStageView(parent.context) else ImageView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val leg = legs[position]
        val view = holder.itemView
        if (leg is TransportLeg) {
            (view as TravelStageView).setTravelStage(leg)
        } else {
            (view as ImageView).setImageResource(if (leg.mode == Mode.bicycle) R.drawable.ic_bike else R.drawable.ic_walking)
        }
    }
}
