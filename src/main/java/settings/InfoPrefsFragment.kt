/*
 * Builds one of two settings screens, chosen by a PrefsType passed in the fragment arguments.
 * ABOUT gives an about page with contact, social, ticket-app, webpage and privacy links; ANALYTICS
 * gives a usage-sharing page with text and an opt-in switch. newInstance stores the type, onCreate
 * reads it and sets the toolbar title, onCreateView inflates the matching layout, and
 * onViewCreated wires that layout's views. The lateinit type must be set in onCreate before
 * onCreateView uses it.
 */
package settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.di.ViewIds
import app.extensions.AccessibilityAnnouncer
import app.extensions.AnalyticsExtKt.logEvent
import app.extensions.AnalyticsExtKt.logEventWithValue
import app.format.AnalyticsHolder
import app.preferences.UsagePreferences
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.settings.SettingsActivity
import java.util.regex.Matcher
import java.util.regex.Pattern

class InfoPrefsFragment : androidx.fragment.app.Fragment() {

    companion object {
        /**
         * Stores the type under the key "type", which onCreate reads back. A fragment created
         * without this method has null arguments, and the cast in onCreate then throws.
         */
        fun newInstance(type: PrefsType): InfoPrefsFragment {
            val arguments = Bundle()
            arguments.putSerializable("type", type)

            val result = InfoPrefsFragment()
            result.arguments = arguments

            return result
        }
    }

    enum class PrefsType {
        ANALYTICS,
        ABOUT
    }

    /**
     * Ignores the matched text and URL and always returns the replacement, so any match opens the
     * one URL given at construction.
     */
    class UrlTransformFilter(private val replacement: String) : Linkify.TransformFilter {
        override fun transformUrl(match: Matcher, url: String): String {
            return replacement
        }
    }

    private lateinit var type: PrefsType
    /**
     * Evaluated once, on first access. If the fragment has no context at that moment, the value
     * stays null and every later logging call is skipped.
     */
    private val analyticsLazy = lazy {
        context?.let { AccessibilityAnnouncer.getFirebaseAnalytics(it) }
    }
    private val analytics by analyticsLazy

    /**
     * The visible label is compiled as the pattern, so the label text itself becomes the link span
     * and points at url through the transform filter. The text must already be set, since addLinks
     * scans the current text.
     */
    private fun linkify(view: TextView, regex: String, url: String) {
        val filter = UrlTransformFilter(url)
        Linkify.addLinks(view, Pattern.compile(regex), null, null, filter)
    }

    /**
     * First tries appUrl in a matching app. If no activity handles it, startActivity throws
     * ActivityNotFoundException and the web URL opens instead.
     */
    fun openAppOrWeb(appUrl: String, webUrl: String) {
        val newIntent = Intent(Intent.ACTION_VIEW)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            newIntent.data = Uri.parse(appUrl)
            startActivity(newIntent)
        } catch (e: ActivityNotFoundException) {
            app.links.openUrl(this, webUrl)
        }
    }

    private fun openSocialLink(link: String) {
        // Wraps the page link in an app-scheme URI so an installed app can open it, with the plain
        // link as the fallback.
        openAppOrWeb("fb://facewebmodal/f?href=$link", link)
    }

    private fun openTwitter() {
        openAppOrWeb("twitter://user?user_id=10000001", "https://twitter.com/exampletransit")
    }

    private fun bindPrivacyLink() {
        // Clearing autoLinkMask stops automatic link detection from adding its own spans, leaving
        // only the custom link added below. The word for "link" is appended to the spoken
        // description.
        requireView().findViewById<TextView>(ViewIds.prefs_privacy).autoLinkMask = 0
        requireView().findViewById<TextView>(ViewIds.prefs_privacy).text = getString(R.string.prefs_info_privacy_header)
        linkify(requireView().findViewById<TextView>(ViewIds.prefs_privacy), getString(R.string.prefs_info_privacy_header), getString(R.string.prefs_info_privacy_link))
        requireView().findViewById<TextView>(ViewIds.prefs_privacy).contentDescription = getString(R.string.prefs_info_privacy_header) + " " + getString(R.string.link)
        requireView().findViewById<TextView>(ViewIds.prefs_privacy).visibility = View.VISIBLE
        // The click opens the same privacy URL as the span, so a tap anywhere on the view works.
        requireView().findViewById<TextView>(ViewIds.prefs_privacy).setOnClickListener {
            app.links.openUrl(this, getString(R.string.prefs_info_privacy_link))
        }
    }

    private fun bindAnalyticsSwitch() {
        val shareSwitch = requireView().findViewById<Switch>(ViewIds.prefs_share_switch)
        // The stored state is applied before the listener is attached. Setting it afterwards would
        // fire the listener and log and store a change the user never made.
        shareSwitch.isChecked = UsagePreferences.getSharingEnabled(context)
        shareSwitch.setOnCheckedChangeListener { _, checked ->
            analytics?.let {
                logEventWithValue(it, getString(R.string.event_share_usage), if (checked) "På" else "Av")
            }
            AnalyticsHolder.getAnalytics(context).setAnalyticsCollectionEnabled(checked)
            UsagePreferences.setSharingEnabled(context, checked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrong argument makes this cast throw instead of falling back to a default
        // type.
        type = arguments?.getSerializable("type") as PrefsType
        val title = if (type == PrefsType.ABOUT) {
            R.string.prefs_info_about_title
        } else {
            R.string.prefs_info_analytics_title
        }
        (activity as? SettingsActivity)?.setToolbarTitle(getString(title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ABOUT gets the about layout; ANALYTICS, the only other value, gets the share layout.
        return inflater.inflate(
                if (type == PrefsType.ABOUT) {
                    R.layout.fragment_about_prefs
                } else {
                    R.layout.fragment_share_prefs
                }, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (type == PrefsType.ABOUT) {
            // The footer is converted from HTML and given LinkMovementMethod so the links inside
            // it respond to taps.
            requireView().findViewById<TextView>(ViewIds.prefs_about_footer).text = app.format.StringExtensionsKt.htmlToText(getString(R.string.prefs_info_about_footer) + " 6.1.3")
            requireView().findViewById<TextView>(ViewIds.prefs_about_footer).movementMethod = LinkMovementMethod.getInstance()
            requireView().findViewById<TextView>(ViewIds.facebook_link).setOnClickListener {
                openSocialLink(getString(R.string.prefs_info_facebook_url))
            }
            requireView().findViewById<TextView>(ViewIds.twitter_link).setOnClickListener {
                openTwitter()
            }
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without
            // placing the call.
            val phoneLink = "tel:" + getString(R.string.prefs_info_phone_number)
            requireView().findViewById<TextView>(ViewIds.phone_link).setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL,
                        Uri.parse(phoneLink)))
            }
            requireView().findViewById<TextView>(ViewIds.mail_link).setOnClickListener {
                app.links.openUrl(this, getString(R.string.prefs_info_mail_url))
            }
            requireView().findViewById<TextView>(ViewIds.form_link).setOnClickListener {
                analytics?.let { fbAnalytics ->
                    logEvent(fbAnalytics, getString(R.string.contact_us_action))
                }
                app.links.openUrl(this, getString(R.string.prefs_info_form_url))
            }
            // Boolean resources can switch off each optional contact row. The link and its divider
            // are hidden together so no stray separator remains.
            val twitterEnabled = resources.getBoolean(R.bool.twitterEnabled)
            requireView().findViewById<TextView>(ViewIds.twitter_link).visibility = if (twitterEnabled) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewIds.twitter_divider).visibility = if (twitterEnabled) View.VISIBLE else View.GONE

            val mailEnabled = resources.getBoolean(R.bool.mailEnabled)
            requireView().findViewById<TextView>(ViewIds.mail_link).visibility = if (mailEnabled) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewIds.mail_divider).visibility = if (mailEnabled) View.VISIBLE else View.GONE

            val formEnabled = resources.getBoolean(R.bool.formEnabled)
            requireView().findViewById<TextView>(ViewIds.form_link).visibility = if (formEnabled) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewIds.form_divider).visibility = if (formEnabled) View.VISIBLE else View.GONE

            val ticketAppName = getString(R.string.prefs_info_ticket_app_name)
            // The label is a format string filled with the ticket app's name from resources.
            requireView().findViewById<TextView>(ViewIds.ticket_app_link).text =
                getString(R.string.prefs_download_ticket_app, ticketAppName)
            requireView().findViewById<TextView>(ViewIds.ticket_app_link).setOnClickListener {
                analytics?.let { fbAnalytics ->
                    logEvent(fbAnalytics, getString(R.string.get_ticket_app))
                }
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.prefs_info_ticket_app_link))))
            }
            // Same steps as bindPrivacyLink: drop auto links, set the text, then linkify it to the
            // webpage URL, which a click on the view also opens.
            requireView().findViewById<TextView>(ViewIds.prefs_webpage).autoLinkMask = 0
            requireView().findViewById<TextView>(ViewIds.prefs_webpage).text = getString(R.string.prefs_webpage)
            linkify(requireView().findViewById<TextView>(ViewIds.prefs_webpage), getString(R.string.prefs_webpage), getString(R.string.prefs_webpage_link))
            requireView().findViewById<TextView>(ViewIds.prefs_webpage).contentDescription = getString(R.string.prefs_webpage) + " " + getString(R.string.link)
            requireView().findViewById<TextView>(ViewIds.prefs_webpage).setOnClickListener {
                app.links.openUrl(this, getString(R.string.prefs_webpage_link))
            }
            requireView().findViewById<TextView>(ViewIds.prefs_webpage).visibility = View.VISIBLE

            bindPrivacyLink()
        } else {
            // The explanation is filled with the app name, the share container is shown, and its
            // link label is linkified to the analytics info URL.
            requireView().findViewById<TextView>(ViewIds.prefs_info_share_text).text = getString(R.string.prefs_info_analytics_text, getString(R.string.app_name))
            requireView().findViewById<LinearLayout>(ViewIds.prefs_info_share_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.prefs_info_share_link).text = getString(R.string.prefs_info_analytics_link_header)
            linkify(requireView().findViewById<TextView>(ViewIds.prefs_info_share_link),
                    getString(R.string.prefs_info_analytics_link_header),
                    getString(R.string.prefs_info_analytics_link))
            requireView().findViewById<TextView>(ViewIds.prefs_info_share_link).contentDescription = getString(R.string.prefs_info_analytics_link_header) + " " + getString(R.string.link)
            // Without LinkMovementMethod the span added by linkify would be drawn but would not
            // respond to taps.
            requireView().findViewById<TextView>(ViewIds.prefs_info_share_link).movementMethod = LinkMovementMethod.getInstance()

            bindAnalyticsSwitch()
        }
    }
}
