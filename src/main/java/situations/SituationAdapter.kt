/*
 * Inflates or reuses a situation_row for each item and fills it from a Situation, picking each
 * text's language through findTextWithCorrectLanguage. The optional fields are hidden whenever
 * their text is null or empty.
 */
package situations

import android.content.Context
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.format.TransportUtilsKt
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Situation
import java.util.regex.Pattern

/**
 * The situations of a line or a trip, one row each: summary, description, advice, validity and
 * links.
 */
class SituationAdapter(context: Context) : ArrayAdapter<Parcelable>(context, 0) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.situation_row, parent, false)
        // Items are held as Parcelable, and one that is not a Situation gets the view back
        // unchanged.
        val situation = getItem(position) as? Situation ?: return view
        view.findViewById<TextView>(R.id.summary).text = situation.findTextWithCorrectLanguage(situation.summary)
        view.findViewById<TextView>(R.id.lead).setTextOrHide(situation.findTextWithCorrectLanguage(situation.description))
        view.findViewById<TextView>(R.id.body).setTextOrHide(situation.findTextWithCorrectLanguage(situation.detail))
        view.findViewById<TextView>(R.id.validity).text = situation.getValidText(context)
        val links = view.findViewById<TextView>(R.id.infolink)
        val infoLinks = situation.infoLink.orEmpty()
        // Labels are joined one per line, and no links gives an empty string that turns into null,
        // which hides the field.
        links.setTextOrHide(infoLinks.joinToString("\n") { it.label }.ifEmpty { null })
        // Quoting turns each label into a literal pattern, so labels with regex characters still
        // match and link to that entry's uri.
        infoLinks.forEach { TransportUtilsKt.addLinks(links, Pattern.compile(Pattern.quote(it.label)), it.uri) }
        // Without this movement method the links would show but taps would not open them.
        links.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    private fun TextView.setTextOrHide(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
