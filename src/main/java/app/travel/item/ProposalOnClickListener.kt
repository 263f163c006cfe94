package app.travel.item

import androidx.recyclerview.widget.RecyclerView

/**
 * Click on a proposed trip: the clicked row's holder.
 */
typealias ProposalOnClickListener = (RecyclerView.ViewHolder) -> Unit
