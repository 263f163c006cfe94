package myplace3

/**
 * A row of TblTravel: a saved trip, its trip pattern as JSON, the search it came from and its
 * reminder.
 */
data class PlaceRecord(
    val id: Int,
    val travelJson: String,
    val searchTime: Long?,
    val isAfter: Boolean,
    val isNow: Boolean,
    val reminderMinutes: Int,
    val calendarEventId: Long,
    val arrivalPlaceId: String,
    val departurePlaceId: String,
)
