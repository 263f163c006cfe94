package travel.results.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Click on the walk-and-bike row: the clicked row's holder, and true for the bike, false for the
 * walk.
 */
typealias HolderBooleanCallback = (RecyclerView.ViewHolder, Boolean) -> Unit
