/*
 * A plain RecyclerView adapter over a list of legs that setLegs replaces whole. Each leg gets a
 * centred, padded TextView that shows either its line's public code or the walk text.
 */
package travel

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg
import org.jetbrains.anko.dimen
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textAppearance

/** The legs of one trip in a row: each transport leg by its line's public code, walks by a mark. */
class TravelLegAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var legs: List<Leg> = emptyList()

    fun setLegs(legs: List<Leg>) {
        this.legs = legs
        // No diff is made, so every row is redrawn; without this call the list would keep showing
        // the old legs.
        notifyDataSetChanged()
    }

    override fun getItemCount() = legs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            textAppearance = R.style.RuterTextStyleBody1
            gravity = Gravity.CENTER
            horizontalPadding = dimen(R.dimen.internal_spacing)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val leg = legs[position]
        (holder.itemView as TextView).text = if (leg is TransportLeg) {
            leg.serviceJourney.line.publicCode
        } else {
            holder.itemView.context.getString(R.string.travel_leg_walk)
        }
    }
}
