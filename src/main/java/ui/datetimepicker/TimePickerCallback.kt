package ui.datetimepicker

import org.joda.time.DateTime

/**
 * Implemented by the screen that shows DateTimePickerFragment: the time picked when the dialog
 * closes, as departure (after true) or arrival time; null for "now".
 */
interface TimePickerCallback {
    fun onTimePicked(after: Boolean, time: DateTime?)
}
