/*
 * Shows InfoMessage entries in a RecyclerView list and lets the user dismiss them. All behaviour
 * is wired when the view holder is created, and binding does nothing. Pressing the close button
 * hides the portrait layout and calls the supplied callback to drop the item from the adapter's
 * list. It also stores true under "infoMessage" in the activity's private preferences.
 */
package defaults

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R

internal class InfoMessageAdapterDelegate(private val activity: Activity,
                                          private val removeInfoMessageFromAdapterItems: () -> Unit) : AdapterDelegate<List<*>>() {

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Claims only positions whose item is an InfoMessage, so other delegates handle every
        // other item type.
        return items[position] is InfoMessage
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.info_message, parent, false)
        return InfoMessageViewHolder(view, activity, parent)
    }

    override fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

    }

    private inner class InfoMessageViewHolder(itemView: View, activity: Activity, parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.visibility = View.VISIBLE
            itemView.findViewById<Button>(R.id.info_msg_close_btn).setOnClickListener {
                // Looks up the portrait layout by id inside the RecyclerView parent and hides it
                // before the item itself is removed.
                parent.findViewById<RelativeLayout>(R.id.portrait).visibility = View.GONE
                removeInfoMessageFromAdapterItems()
                val preferences = activity.getPreferences(Context.MODE_PRIVATE)
                // The safe calls skip the write if no preferences are returned, and apply() stores
                // the flag asynchronously.
                preferences?.edit()?.putBoolean("infoMessage", true)?.apply()
            }
        }
    }
}
