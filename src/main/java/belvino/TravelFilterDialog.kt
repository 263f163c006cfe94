/*
 * Builds the filter form in code, with one check box per transport mode and one radio button per
 * configured minute count. The form is read back only when OK is pressed, so cancel leaves both
 * the preferences and the listener untouched.
 */
package belvino

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.TransportationType
import no.calvadex.reise.model.entur.TravelSearch
import org.jetbrains.anko.dimen
import org.jetbrains.anko.padding
import org.jetbrains.anko.textAppearance

/**
 * The travel filter: which transport types a journey may use and how many extra minutes each
 * change gets. It opens on the given search's choices; OK stores them in [TravelPreferences] and
 * tells the [Listener] (the target fragment, else the activity).
 */
class TravelFilterDialog : DialogFragment() {

    /** Told of the chosen filter; each screen overrides the form it uses. */
    interface Listener {
        /** The chosen types by API name, and the extra change minutes. */
        fun onTransportTypesChanged(transportTypes: Set<String>, selectedOption: Int) {}

        fun applyTransportFilter(transportTypes: Set<TransportationType>, extraTime: Int) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val search = requireArguments().getParcelable<TravelSearch>(KEY_SEARCH)
        // An empty or missing type set on the search falls back to the saved preference types, so
        // the dialog then opens with the saved types ticked.
        val chosen = search?.transportTypes?.takeIf { it.isNotEmpty() } ?: TravelPreferences.getTransportTypes(context).toSet()
        // A search without extraTime falls back to the saved minimum change time.
        val extraTime = search?.extraTime ?: TravelPreferences.getMinChangeTime(context)

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            padding = dimen(R.dimen.activity_horizontal_margin)
        }
        // Only types marked as transport modes get a box, and each box carries its type in its
        // tag, which the OK handler casts back.
        val boxes = TransportationType.values().filter { it.isTransportMode }.map { type ->
            CheckBox(context).apply {
                setText(type.transportName)
                isChecked = type in chosen
                tag = type
            }
        }
        boxes.forEach { content.addView(it) }
        content.addView(TextView(context).apply {
            textAppearance = R.style.RuterTextStyleLabel
            setText(R.string.travel_filter_extra_time)
        })
        val options = resources.getIntArray(R.array.travel_filter_extra_time_minutes)
        val group = RadioGroup(context)
        options.forEachIndexed { index, minutes ->
            group.addView(RadioButton(context).apply {
                // Ids start at 1 so that id minus 1 is the option's index; an unchecked group
                // reports -1, which becomes -2 and falls outside the array.
                id = index + 1
                text = resources.getQuantityString(R.plurals.travel_filter_minutes, minutes, minutes)
                // If extraTime matches no option, no button starts checked; e.g. options 0, 2 and
                // 5 with extraTime 3 leave the group empty.
                isChecked = minutes == extraTime
            })
        }
        content.addView(group)

        return AlertDialog.Builder(context)
            .setTitle(R.string.travel_filter_title)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val types = boxes.filter { it.isChecked }.map { it.tag as TransportationType }.toSet()
                // With nothing checked, index -2 is out of range and getOrElse keeps the opening
                // extraTime instead of throwing.
                val minutes = options.getOrElse(group.checkedRadioButtonId - 1) { extraTime }
                TravelPreferences.INSTANCE.setTransportTypes(context, types)
                TravelPreferences.INSTANCE.setMinChangeTime(context, minutes)
                // A target fragment that is a Listener wins over the activity; with neither, the
                // choice is only stored.
                val listener = (targetFragment as? Listener) ?: (activity as? Listener)
                // Both callback forms are called, and their defaults are empty, so each screen
                // hears only through the one it overrides.
                listener?.onTransportTypesChanged(types.map { it.apiName }.toSet(), minutes)
                listener?.applyTransportFilter(types, minutes)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_SEARCH = "travelSearch"

        /**
         * The search travels in the arguments bundle so it is still there when the dialog is
         * recreated.
         */
        fun newInstance(search: TravelSearch): TravelFilterDialog = TravelFilterDialog().apply {
            arguments = Bundle().apply { putParcelable(KEY_SEARCH, search) }
        }
    }
}
