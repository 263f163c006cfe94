/*
 * Builds the location permission card in code, with no layout file, and passes its two button
 * clicks to the callbacks given at construction. The adapter holding this delegate asks
 * isForViewType for each row and onCreateViewHolder once per new holder. The card shows no item
 * data, so binding leaves it as built.
 */
package location

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.ListHeaderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.wrapContent

/**
 * The planner's card asking for the location permission ([ListHeaderItem]): one button asks for
 * it (requestPermissionsCallback gets the button), the other dismisses the card.
 */
class LocationPermissionDelegate(
    private val requestPermissionsCallback: (view: Any) -> Unit,
    private val dismissLocationCardCallback: () -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * A row gets this card exactly when its item is a ListHeaderItem.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ListHeaderItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            padding = dimen(R.dimen.activity_horizontal_margin)
            setBackgroundResource(R.color.white_background)
            // RecyclerView.LayoutParams make the card fill the list's width and take the height of
            // its text and buttons.
            layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
        }
        card.addView(TextView(context).apply {
            textAppearance = R.style.RuterTextStyleBody1
            setText(R.string.location_permission_card_text)
        })
        // A LinearLayout is horizontal by default, so the allow and dismiss buttons sit side by
        // side in that order.
        val buttons = LinearLayout(context)
        buttons.addView(Button(context).apply {
            setText(R.string.location_permission_card_allow)
            // The clicked Button itself is passed as the callback's view argument.
            setOnClickListener { requestPermissionsCallback(it) }
        })
        buttons.addView(Button(context).apply {
            setText(R.string.location_permission_card_dismiss)
            setOnClickListener { dismissLocationCardCallback() }
        })
        card.addView(buttons)
        // The anonymous holder keeps no view references, because nothing is ever rebound into it.
        return object : RecyclerView.ViewHolder(card) {}
    }

    /**
     * Every card looks the same, so a recycled holder is reused unchanged.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}
}
