/*
 * Shows a dialog where the user picks a date and time and a tab, then reports the choice to the
 * hosting context when the dialog is dismissed. Tab 0 means "now" and is reported as null. Tab 2
 * is reported as not a departure, and tab 1 as a departure. The chosen day lives in selectedTime,
 * while hour and minute live in the NumberPickers; onDismiss combines the two. Every date change
 * goes through updateDisplay, which refreshes the date button and calls viewModel.refresh(). The
 * view model's date-error LiveData then drives the error text and the next/previous arrows.
 */
package ui.datetimepicker

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import app.format.TimeFormatter
import app.format.DateFormatsKt.formatLongDate
import app.format.TransportUtilsKt.to12Hour
import app.format.TransportUtilsKt.to24Hour
import app.extensions.AccessibilityAnnouncer.announce
import app.extensions.disable
import app.extensions.enable
import app.extensions.isToday
import app.extensions.isTomorrow
import app.extensions.isWithinHorizon
import app.extensions.isYesterday
import app.extensions.minusDay
import app.extensions.plusDay
import app.extensions.setOnTabSelected
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.TravelSearch
import org.joda.time.DateTime

class DateTimePickerFragment : BaseDialogFragment() {
  /**
   * Holds the search passed in through the arguments; it is filled in by restoreTravelSearch.
   */
  private var travelSearch: TravelSearch? = null

  private val viewModel: DateTimePickerViewModel by lazy {
    ViewModelProviders.of(this).get(DateTimePickerViewModel::class.java)
  }
  /**
   * Set in onViewCreated from the device's 24-hour setting. It picks both how the pickers are
   * configured and how onDismiss and onDatePicked read the hour.
   */
  private var useAmPm = false

  /**
   * Resolved lazily from the host context at first use, in onDismiss. A host that does not
   * implement TimePickerCallback gets a ClassCastException there rather than at attach time.
   */
  private val timePickerCallback: TimePickerCallback by lazy {
    try {
      context as TimePickerCallback
    } catch (e: ClassCastException) {
      throw ClassCastException(context.toString() + ".toString() must implement " +
          TimePickerCallback::class.java.simpleName)
    }
  }
  /**
   * Holds the chosen calendar day; its hour and minute seed the pickers. They are overwritten from
   * the pickers in onDatePicked and onDismiss.
   */
  private var selectedTime: DateTime = DateTime.now()

  companion object {
    // Stores the search under the "travelSearch" key, which is the same key restoreTravelSearch
    // reads back.
    fun newInstance(travelSearch: TravelSearch): DateTimePickerFragment =
      with(DateTimePickerFragment()) {
        arguments = Bundle().apply {
          putParcelable("travelSearch", travelSearch)
        }
        return this
      }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View = inflater.inflate(
      R.layout.date_time_picker, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Notify the provided listener of selected date time. In the case where
   * the user selected TODAY tab the provided listener will be notified with null.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
    val isDeparture = tabLayout.selectedTabPosition != 2
    val selection: DateTime?
    selection = if (tabLayout.selectedTabPosition == 0) {
      null
    } else {
      val amPmPicker = requireView().findViewById<NumberPicker>(R.id.amPmPicker)
      val hourPicker = requireView().findViewById<NumberPicker>(R.id.hourPicker)
      val minutePicker = requireView().findViewById<NumberPicker>(R.id.minutePicker)
      val hour = if (useAmPm) {
        to24Hour(amPmPicker.value == 1, hourPicker.value)
      } else {
        hourPicker.value
      }
      DateTime(selectedTime.year, selectedTime.monthOfYear, selectedTime.dayOfMonth, hour,
          minutePicker.value)
    }
    timePickerCallback.onTimePicked(isDeparture, selection)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val context = view.context
    // Runs before the pickers are configured, so a restored searchTime is what they start from.
    restoreTravelSearch(context)
    useAmPm = !DateFormat.is24HourFormat(context)
    val amPmPicker = requireView().findViewById<NumberPicker>(R.id.amPmPicker)
    val hourPicker = requireView().findViewById<NumberPicker>(R.id.hourPicker)
    val minutePicker = requireView().findViewById<NumberPicker>(R.id.minutePicker)
    if (useAmPm) {
      amPmPicker.visibility = View.VISIBLE
      amPmPicker.minValue = 0
      amPmPicker.maxValue = 1
      amPmPicker.displayedValues = arrayOf(context.getString(R.string.am),
          context.getString(R.string.pm))
      // isPm() is true for hours 12 through 23; for example 12:30 gives PM (1) and 00:15 gives AM
      // (0).
      amPmPicker.value = if (isPm()) 1 else 0
      hourPicker.minValue = 1
      hourPicker.maxValue = 12
      hourPicker.value = to12Hour(selectedTime.hourOfDay)
    } else {
      amPmPicker.visibility = View.GONE
      hourPicker.minValue = 0
      hourPicker.maxValue = 23
      hourPicker.value = selectedTime.hourOfDay
    }
    // Pads to two digits, so hour 7 displays as "07".
    hourPicker.setFormatter { hour: Int ->
      formatHour(hour)
    }
    // The hour and minute scroll and value-change listeners all do the same thing. Touching the
    // time while tab 0 ("now") is selected moves to tab 1, so dismissal reports a concrete time
    // instead of null.
    hourPicker.setOnScrollListener { picker: NumberPicker, scrollState: Int ->
      onHourScroll(picker, scrollState)
    }
    hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
      onHourChanged(picker, oldVal, newVal)
    }
    minutePicker.minValue = 0
    minutePicker.maxValue = 59
    minutePicker.setFormatter { minute: Int ->
      formatMinute(minute)
    }
    minutePicker.value = selectedTime.minuteOfHour
    minutePicker.setOnScrollListener { picker: NumberPicker, scrollState: Int ->
      onMinuteScroll(picker, scrollState)
    }
    minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
      onMinuteChanged(picker, oldVal,
          newVal)
    }
    requireView().findViewById<Button>(R.id.dateButton).setOnClickListener {
      onPickDateClicked(
          context, it)
    }
    observeViewModel()
    setupDateButtons(context)
    setupTabListener()

    // Announce when opened
    val message = context.getString(R.string.date_time_picker_opened)
    announce(context, message)
  }

  /**
   * Runs after every date change. Leaving today while on tab 0 switches to tab 1 first, so the
   * "now" tab is never shown with another day.
   */
  private fun updateDisplay(context: Context) {
    if (isDateChangedFromNow()) {
      val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
      tabLayout.getTabAt(1)?.select()
    }
    val dateButton = requireView().findViewById<Button>(R.id.dateButton)
    dateButton.text = getDateLabel(context)
    dateButton.contentDescription = formatLongDate(selectedTime)
    viewModel.refresh()
  }

  /**
   * True only when the selected day is not today and tab 0 is still selected.
   */
  private fun isDateChangedFromNow(): Boolean {
    val today = DateTime.now().toLocalDate()
    val selectedDay = selectedTime.toLocalDate()
    val selectedTabIndex = requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
    return selectedDay != today && selectedTabIndex == 0
  }

  /**
   * Today, yesterday and tomorrow get words; any other day falls back to the short date format.
   */
  private fun getDateLabel(context: Context): String = when {
    selectedTime.isToday() -> context.getString(R.string.today)
    selectedTime.isYesterday() -> context.getString(R.string.yesterday)
    selectedTime.isTomorrow() -> context.getString(R.string.tomorrow)
    else -> TimeFormatter.formatShortDate(selectedTime)
  }

  /**
   * Joda months are 1-based and DatePicker months are 0-based, so March (3) is passed as 2.
   */
  private fun createDatePickerDialog(context: Context): DatePickerDialog = DatePickerDialog(
      context, R.style.AlertDialogTheme, { picker, year, month, dayOfMonth ->
    onDatePicked(context, picker, year, month, dayOfMonth)
  }, selectedTime.year, selectedTime.monthOfYear - 1, selectedTime.dayOfMonth)

  /**
   * Keeps the hour and minute currently on the pickers. In 12-hour mode the AM/PM half comes from
   * the previous selectedTime via isPm(), not from the AM/PM picker. The month is shifted back to
   * 1-based, so 0 becomes January.
   */
  private fun onDatePicked(context: Context, picker: DatePicker, year: Int, month: Int,
                           dayOfMonth: Int) {
    val hourPicker = requireView().findViewById<NumberPicker>(R.id.hourPicker)
    val minutePicker = requireView().findViewById<NumberPicker>(R.id.minutePicker)
    val hour = if (useAmPm) {
      to24Hour(isPm(), hourPicker.value)
    } else {
      hourPicker.value
    }
    selectedTime = DateTime(year, month + 1, dayOfMonth, hour,
        minutePicker.value)
    updateDisplay(context)
  }

  private fun restoreTravelSearch(context: Context) {
    val arguments = arguments
    // Without arguments or a stored search, the fragment keeps DateTime.now() and its default tab.
    val parcelable = arguments?.run { getParcelable<TravelSearch>("travelSearch") } ?: return
    travelSearch = parcelable
    parcelable.searchTime?.let {
      selectedTime = it
      updateDisplay(context)
      val tabIndex: Int
      // An "after" search restores tab 1; otherwise tab 2 is selected.
      tabIndex = if (parcelable.isAfter) {
        1
      } else {
        2
      }
      requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabIndex)?.select()
    }
  }

  private fun observeViewModel() {
    // Observed with the fragment as lifecycle owner, so updates arrive while the fragment is
    // active.
    viewModel.dateErrors().observe(this) { updateDateErrors(it) }
  }

  /**
   * Decides from selectedTime, not the flag. Exactly 120 days ahead disables "next". Yesterday
   * disables "previous". Any other day hides the error and enables both arrows.
   */
  private fun updateDateErrors(maxDateError: Boolean) {
    val errorText = requireView().findViewById<TextView>(R.id.errorText)
    val nextDate = requireView().findViewById<ImageButton>(R.id.next_date)
    val previousDate = requireView().findViewById<ImageButton>(R.id.previous_date)

    if (selectedTime.toLocalDate() == DateTime.now().plusDays(120).toLocalDate()) {
      errorText.visibility = View.VISIBLE
      errorText.text = getString(R.string.max_date_error_text)
      nextDate.disable()
      previousDate.enable()
    } else if (selectedTime.toLocalDate() == DateTime.now().minusDay().toLocalDate()) {
      errorText.visibility = View.VISIBLE
      errorText.text = getString(R.string.min_date_error_text)
      previousDate.disable()
      nextDate.enable()
    } else {
      errorText.visibility = View.GONE
      previousDate.enable()
      nextDate.enable()
    }
  }

  private fun setupDateButtons(context: Context) {
    val nextDate = requireView().findViewById<ImageButton>(R.id.next_date)
    nextDate.setOnClickListener { onNextDateClicked(context, it) }
    val previousDate = requireView().findViewById<ImageButton>(R.id.previous_date)
    previousDate.setOnClickListener { onPreviousDateClicked(context, it) }
  }

  private fun onNextDateClicked(context: Context, view: View) {
    // The day only advances when isWithinHorizon() holds, but the display refreshes either way.
    if (selectedTime.isWithinHorizon()) selectedTime = selectedTime.plusDay()
    updateDisplay(context)
  }

  private fun onPreviousDateClicked(context: Context, view: View) {
    // Stops at yesterday, matching the minimum date of the date dialog.
    if (!selectedTime.isYesterday()) selectedTime = selectedTime.minusDay()
    updateDisplay(context)
  }

  private fun formatHour(value: Int): String = String.format("%02d", value)

  private fun onHourScroll(picker: NumberPicker, scrollState: Int) {
    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
    if (tabLayout.selectedTabPosition == 0) {
      tabLayout.getTabAt(1)?.select()
    }
  }

  private fun onHourChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
    if (tabLayout.selectedTabPosition == 0) {
      tabLayout.getTabAt(1)?.select()
    }
  }

  private fun formatMinute(value: Int): String =
    String.format("%02d", value)

  private fun onMinuteScroll(picker: NumberPicker, scrollState: Int) {
    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
    if (tabLayout.selectedTabPosition == 0) {
      tabLayout.getTabAt(1)?.select()
    }
  }

  private fun onMinuteChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
    if (tabLayout.selectedTabPosition == 0) {
      tabLayout.getTabAt(1)?.select()
    }
  }

  private fun onPickDateClicked(context: Context, view: View) {
    val datePickerDialog = createDatePickerDialog(context)
    val datePicker = datePickerDialog.datePicker
    // Limits the calendar to yesterday through 120 days ahead, the same bounds updateDateErrors
    // checks.
    datePicker.minDate = DateTime.now().minusDays(1).millis
    datePicker.maxDate = DateTime.now().plusDays(120).millis
    datePickerDialog.show()
  }

  /**
   * Called when tab 0 is selected. NumberPicker.setValue does not fire the value-change listener,
   * so setting the pickers here does not switch back to tab 1.
   */
  private fun resetToNow() {
    selectedTime = DateTime.now()
    val hourPicker = requireView().findViewById<NumberPicker>(R.id.hourPicker)
    val minutePicker = requireView().findViewById<NumberPicker>(R.id.minutePicker)
    hourPicker.value = if (useAmPm) to12Hour(selectedTime.hourOfDay)
    else selectedTime.hourOfDay
    if (useAmPm) {
      val amPmPicker = requireView().findViewById<NumberPicker>(R.id.amPmPicker)
      // isPm() now reads the fresh selectedTime, so the AM/PM picker matches the current hour.
      amPmPicker.value = if (isPm()) 1 else 0
    }
    minutePicker.value = selectedTime.minuteOfHour
    viewModel.refresh()
    val dateButton = requireView().findViewById<Button>(R.id.dateButton)
    context?.let {
      dateButton.text = it.getString(R.string.today)
    }
  }

  private fun setupTabListener() {
    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
    tabLayout.setOnTabSelected {
      // Only tab 0 triggers a reset; selecting tab 1 or 2 keeps the current selection.
      if (tabLayout.selectedTabPosition == 0) resetToNow()
    }
  }

  private fun isPm(): Boolean {
    return selectedTime.hourOfDay in 12..23
  }
}
