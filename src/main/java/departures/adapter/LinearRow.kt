/*
 * Wraps a DepartureTimeAdapter and forwards creation, binding and count to it. The rows are mapped
 * once at construction, so later changes to the given list are not shown.
 */
package departures.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import departurerow.DepartureRow
import departures.DepartureTimeAdapter
import departures.DepartureTimeSpecificInfo

/**
 * The departure times of a favourite departure group in a row, each with its capacity icon.
 */
class LinearRow(rows: List<DepartureRow>) : RecyclerView.Adapter<DepartureTimeAdapter.DepartureTimeViewHolder>() {

    /**
     * Each time keeps its text and capacity; the quay's public code is dropped here.
     */
    private val times = DepartureTimeAdapter(rows.map { DepartureTimeSpecificInfo(it.departureText, it.capacity, it.capacityQuality) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = times.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: DepartureTimeAdapter.DepartureTimeViewHolder, position: Int) =
        times.onBindViewHolder(holder, position)

    override fun getItemCount() = times.itemCount
}
