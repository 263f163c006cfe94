package departures.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import errors.RuterError
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * Stands in the row of departure times when a favourite departure group's times could not be
 * loaded: one cell with the error's header.
 */
class SolverCache(private val error: RuterError) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            TextViewCompat.setTextAppearance(this, R.style.RuterTextStyleBody1_Secondary)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = error.getErrorHeader(holder.itemView.context)
    }

    override fun getItemCount() = 1
}
