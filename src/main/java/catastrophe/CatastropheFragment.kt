/*
 * Shows the catastrophe passed in through newInstance. The title is set on the host activity
 * first. Each box's header then goes in as plain text, while its body is converted from HTML.
 */
package catastrophe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.format.StringExtensionsKt
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.reis3.Catastrophe

/**
 * A catastrophe's page: its two info boxes, each a header and a text (HTML).
 */
class CatastropheFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_catastrophe, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the argument is read, so the title appears even when no catastrophe was
        // passed.
        activity?.setTitle(R.string.important_message_header)
        @Suppress("DEPRECATION")
        val catastrophe = requireArguments().getParcelable<Catastrophe>(CATASTROPHE) ?: return
        view.findViewById<TextView>(R.id.infoBox1Header).text = catastrophe.infoBox1.header
        view.findViewById<TextView>(R.id.infoBox1Body).text = StringExtensionsKt.htmlToText(catastrophe.infoBox1.body)
        view.findViewById<TextView>(R.id.infoBox2Header).text = catastrophe.infoBox2.header
        view.findViewById<TextView>(R.id.infoBox2Body).text = StringExtensionsKt.htmlToText(catastrophe.infoBox2.body)
    }

    companion object {
        private const val CATASTROPHE = "catastrophe"

        /**
         * The catastrophe is kept in the arguments bundle so it is still there when the fragment
         * is recreated.
         */
        fun newInstance(catastrophe: Catastrophe) = CatastropheFragment().apply {
            arguments = Bundle().apply { putParcelable(CATASTROPHE, catastrophe) }
        }
    }
}
