package travel.timepicker

/**
 * The row that shows the search time ("Departure now", "Arrival at ...") and opens the time picker.
 */
data class TimePickerItem(private val title: String) {
    fun getText(): String = title
}
