package app.callbacks

/** The same as [callbacks.PlaceClickCallback]. */
typealias PlaceClickCallback = callbacks.PlaceClickCallback
