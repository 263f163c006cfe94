/*
 * Shows a dialog where the user picks how many minutes before a trip's start a reminder should
 * fire, in five-minute steps. onCreate reads the arguments from newInstance, then onCreateDialog
 * wraps the lazily inflated layout in an alert dialog and onViewCreated fills the picker in that
 * same layout. Once the trip has started, the picker is hidden behind a message. Save, delete and
 * cancel results go to the host context through ReminderMinutesCallback.
 */
package app.travel.planned

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import logging.Loggable
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.TravelSearch
import org.joda.time.DateTime
import org.joda.time.Minutes
import app.di.ViewIds

@SuppressLint("InflateParams")
class ReminderMinutesDialogFragment : DialogFragment(), Loggable {

    companion object Factory {
        /**
         * Stores the search and saved flag in the arguments bundle, which onCreate reads back
         * under the same keys.
         */
        fun newInstance(currentSearch: TravelSearch, alreadySaved: Boolean): ReminderMinutesDialogFragment {
            val fragment = ReminderMinutesDialogFragment()
            val args = Bundle()
            args.putParcelable("currentSearch", currentSearch)
            args.putBoolean("alreadySaved", alreadySaved)
            fragment.setArguments(args)
            return fragment
        }
    }

    private lateinit var currentSearch: TravelSearch
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var alreadySaved = false

    private lateinit var builder: AlertDialog.Builder

    /**
     * Inflated once on first access and shared by the dialog builder, onCreateView and every
     * picker lookup, so all act on one view tree.
     */
    private val contentView: View by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_reminder, null)
    }

    /**
     * A missing trip pattern or start time counts as not started; evaluated once per dialog.
     */
    private val tripStarted: Boolean by lazy {
        currentSearch.tripPattern?.startTime?.isBefore(DateTime.now()) ?: false
    }

    /**
     * Resolved on first use; a host that does not implement the interface fails with a
     * ClassCastException naming the context.
     */
    private val callback: ReminderMinutesCallback by lazy {
        try {
            context as ReminderMinutesCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${ReminderMinutesCallback::class.java.simpleName}")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        builder = AlertDialog.Builder(requireContext())
            .setView(contentView)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .setPositiveButton(R.string.save) { _, _ -> onOkClicked() }
        if (alreadySaved) {
            builder.setNeutralButton(R.string.delete) { _, _ -> callback.onReminderDeleted() }
        }
        return builder.create().apply {
            setOnShowListener {
                // Save is disabled only when the trip has started and a reminder already exists.
                getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !tripStarted || !alreadySaved
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // currentSearch is lateinit and assigned only when the bundle holds a search.
            getParcelable<TravelSearch>("currentSearch")?.let { currentSearch = it }
            alreadySaved = getBoolean("alreadySaved")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = contentView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 12 is the top picker index (12 × 5 = 60 minutes), replaced by the minutes left when the
        // trip has not started.
        setupPicker(resolveMaxValue(12))
        applyPickerWorkaround()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Besides choosing the top index, swaps the picker for a message when the trip has started.
     */
    private fun resolveMaxValue(maxValue: Int): Int {
        var maxValue1 = maxValue
        when {
            alreadySaved && tripStarted -> showPlaceholder()
            tripStarted -> showAlreadyStarted()
            else -> maxValue1 = minutesUntilStart()
        }
        return maxValue1
    }

    private fun applyPickerWorkaround() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onPickerReady()
        }
    }

    private fun onPickerReady() {
    }

    private fun setupPicker(maxValue: Int) {
        val numberPicker = contentView.findViewById<NumberPicker>(ViewIds.reminderPicker)
        numberPicker.minValue = 0
        numberPicker.maxValue = maxValue
        // Index i is labelled i × 5 minutes: a maxValue of 12 gives 13 labels, 0 to 60.
        val minutes = Array(maxValue + 1) { i -> getString(R.string.minute_short_format, i * 5) }
        numberPicker.displayedValues = minutes

        var minutesPosition = 0
        // Preselects a saved reminder, e.g. 15 minutes gives index 3; integer division drops
        // remainders below five.
        if (alreadySaved && !tripStarted) minutesPosition = currentSearch.reminderMinutes / 5
        numberPicker.value = minutesPosition
    }

    private fun showPlaceholder() {
        val placeholder = contentView.findViewById<TextView>(ViewIds.reminderMessage)
        placeholder.visibility = View.VISIBLE
        val numberPicker = contentView.findViewById<NumberPicker>(ViewIds.reminderPicker)
        numberPicker.visibility = View.GONE
    }

    private fun minutesUntilStart(): Int {
        val now: DateTime = DateTime.now()
        val tripStart: DateTime? = currentSearch.tripPattern?.startTime
        // Starts over an hour away cap at index 12; otherwise e.g. 37 minutes left gives index 7.
        // A missing start counts as now, giving 0.
        return if (currentSearch.tripPattern?.startTime?.minusMinutes(60)?.isAfterNow == true) {
            12
        } else {
            Minutes.minutesBetween(now, tripStart ?: DateTime.now()).minutes / 5
        }
    }

    private fun showAlreadyStarted() {
        val placeholder = contentView.findViewById<TextView>(ViewIds.reminderMessage)
        placeholder.setText(R.string.travel_already_started)
        placeholder.visibility = View.VISIBLE
        val numberPicker = contentView.findViewById<NumberPicker>(ViewIds.reminderPicker)
        numberPicker.visibility = View.GONE
    }

    private fun onOkClicked() {
        // Get value from picker
        val picker = contentView.findViewById<NumberPicker>(ViewIds.reminderPicker)
        // Index 3 becomes 15 minutes, matching the labels.
        var minutes = picker.value
        minutes *= 5

        // Return to base activity
        callback.onReminderMinutesSet(minutes)
    }

    /**
     * onReminderDeleted can only fire when a reminder was saved, since the delete button is added
     * only then.
     */
    interface ReminderMinutesCallback {
        fun onReminderMinutesSet(minutes: Int)
        fun onReminderDeleted()
    }
}
