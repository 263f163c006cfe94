package app.travel.parcel

/**
 * Click on a previous trip: the from and to places picked again.
 */
typealias PreviousTravelsOnClickListener = (PreviousTravelItem) -> Unit
