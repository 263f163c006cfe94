/*
 * Shows a NoticeWrapper passed in its arguments. newInstance stores the wrapper under one key, and
 * onViewCreated reads it back, sets the line heading and inflates one text row per notice into the
 * list. Create the fragment through newInstance, because requireArguments throws when no arguments
 * are set.
 */
package notices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.NoticeWrapper

/**
 * The notices of one line towards one destination: the line and each notice's text.
 */
class NoticeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_notices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.title_activity_notices)
        @Suppress("DEPRECATION")
        val wrapper = requireArguments().getParcelable<NoticeWrapper>(NOTICES) ?: return
        view.findViewById<TextView>(R.id.noticeLine).text =
            getString(R.string.notice_line, wrapper.publicCode, wrapper.frontText)
        val list = view.findViewById<LinearLayout>(R.id.noticeList)
        for (notice in wrapper.notices) {
            // The row is inflated with the list as parent, so it gets the list's layout params,
            // but it is not attached yet; addView attaches it below.
            val row = layoutInflater.inflate(R.layout.notice_row, list, false) as TextView
            row.text = notice.text
            list.addView(row)
        }
    }

    companion object {
        private const val NOTICES = "notices"

        fun newInstance(noticeWrapper: NoticeWrapper) = NoticeFragment().apply {
            arguments = Bundle().apply { putParcelable(NOTICES, noticeWrapper) }
        }
    }
}
