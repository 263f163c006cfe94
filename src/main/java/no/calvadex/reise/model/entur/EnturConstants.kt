package no.calvadex.reise.model.entur

/**
 * const val values are inlined at each use at compile time.
 */
object EnturConstants {
    /**
     * The Authority ID for the airport train
     */
    const val AIRPORT_TRAIN_AUTHORITY_ID = "FLT:Authority:FLT"
}
