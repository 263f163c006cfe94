/*
 * Builds the notice card in code as a full-width padded row: the notices title, then a close
 * button at its end. The card shows the same content whatever the item holds, so binding does
 * nothing.
 */
package card

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notice.NoticeItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R

/** The notice card ([NoticeItem]); its close button calls [cardDismissedCallback]. */
class CardDismissAdapterDelegate(private val cardDismissedCallback: () -> Unit) : AdapterDelegate<List<Any>>() {

    /**
     * Rows are picked by item class alone, so any NoticeItem gets this card.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is NoticeItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val card = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            setPadding(padding, padding, padding, padding)
        }
        card.addView(TextView(context).apply {
            setTextAppearance(R.style.RuterTextStyleBody1)
            setText(R.string.title_activity_notices)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        card.addView(Button(context).apply {
            setText(R.string.close)
            setOnClickListener { cardDismissedCallback() }
        })
        // CardStyle gives the row its white rounded card background.
        CardStyle(card).setBackgroundColor(context.getColor(R.color.white_background))
        return object : RecyclerView.ViewHolder(card) {}
    }

    /**
     * Nothing to bind: the text and the close callback are set once when the holder is created.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}
}
