/*
 * Shows the crises from CrisisBanner.crises as a banner that animates open on creation and closes
 * again before the activity finishes. onCreate fills the container with one separator and one
 * tappable summary per crisis, and gathers their transport types into a sorted set for the icon
 * row. It then grows the banner, or collapses it right away when there are no crises. Collapsing
 * is triggered by back, by a tap on the touch catcher, or by onResume when
 * CrisisBanner.alertActive was set. It shrinks the container while fading the touch catcher, and
 * the fade-out's last frame finishes the activity. Tapping a summary opens SituationsActivity at
 * that crisis's position in the list.
 */
package no.calvadex.reise.situations.severe.crises

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.ViewIds
import app.ui.situations.CrisisBanner
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.reis3.Crisis
import no.calvadex.reise.situations.SituationsActivity
import no.calvadex.reise.ui.view.TransportIconsView
import java.util.TreeSet

class CrisisActivity : AppCompatActivity() {
    /**
     * Read once when the activity is constructed, so later reassignments of CrisisBanner.crises do
     * not reach this screen.
     */
    private val crises = CrisisBanner.crises

    /**
     * Each call inserts a separator and then the banner ahead of the container's last two
     * children, so calls made in list order keep the crises in order, each preceded by its
     * separator. A click opens SituationsActivity with index, the crisis's position in the list.
     */
    private fun addBanner(crisis: Crisis, index: Int) {
        val separator = layoutInflater.inflate(
            R.layout.crisis_banner_separator, findViewById(ViewIds.bannerContainer), false
        )
        findViewById<LinearLayout>(ViewIds.bannerContainer).addView(
            separator,
            findViewById<LinearLayout>(ViewIds.bannerContainer).childCount - 2
        )

        val banner = layoutInflater.inflate(
            R.layout.crisis_banner_item, findViewById(ViewIds.bannerContainer), false
        )
        with(banner as TextView) {
            text = crisis.summary
            setOnClickListener {
                startActivity(SituationsActivity.intentForIndex(this@CrisisActivity, index))
            }
        }
        findViewById<LinearLayout>(ViewIds.bannerContainer).addView(banner, findViewById<LinearLayout>(ViewIds.bannerContainer).childCount - 2)
    }

    /**
     * Measures the container at its wrap-content height, capped at the screen width, and shrinks
     * it by that height minus 48dp, which leaves it 48dp tall. Example at density 2 with 300px
     * measured: 48dp is 96px, the distance is 204px and the duration is 102ms.
     */
    private fun collapseBanner() {
        val layout = findViewById<LinearLayout>(ViewIds.bannerContainer)
        val touchCatcher = findViewById<View>(ViewIds.touchCatcher)

        layout.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        val startingHeight = layout.measuredHeight
        val endingHeight = startingHeight - (48 * layout.context.resources.displayMetrics.density).toInt()

        val animation = ShrinkAnimation(layout, startingHeight, endingHeight)
        // The fade-out's last frame finishes the activity, so it is given the longer duration and
        // the shrink completes first.
        val fadeOutAnimation = FadeOutAnimation(touchCatcher, this)

        val duration = (endingHeight / layout.context.resources.displayMetrics.density).toInt().toLong() // 1dp/ms
        animation.duration = duration
        fadeOutAnimation.duration = (duration.toInt() + 10).toLong() // let the translucent background view finish animating 10ms later

        layout.startAnimation(animation)
        touchCatcher.startAnimation(fadeOutAnimation)
    }

    /**
     * Grows the container from 48dp to its full measured height at the same 1dp-per-ms rate as
     * collapsing, while the touch catcher fades in. With 300px measured at density 2, it grows
     * from 96px to 300px over 102ms.
     */
    private fun expandBanner() {
        val layout = findViewById<LinearLayout>(ViewIds.bannerContainer)

        val startingHeight = (48 * layout.context.resources.displayMetrics.density).toInt()

        val fadeInAnimation = FadeInAnimation(findViewById<View>(ViewIds.touchCatcher))

        layout.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        val endingHeight = layout.measuredHeight - startingHeight
        val animation = GrowAnimation(layout, startingHeight, endingHeight)

        val duration = (endingHeight / layout.context.resources.displayMetrics.density).toInt().toLong() // 1dp/ms
        animation.duration = duration
        fadeInAnimation.duration = duration

        layout.startAnimation(animation)
        findViewById<View>(ViewIds.touchCatcher).startAnimation(fadeInAnimation)
    }

    /**
     * Full display width in pixels, used as the AT_MOST limit when measuring the container.
     */
    private val screenWidth: Int get() {
        @Suppress("DEPRECATION")
        val width = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.run {
            val size = Point()
            getSize(size)
            size.x
        }
        return width
    }

    /**
     * Null or empty input goes straight to collapse, which ends with the activity finishing.
     * Otherwise the TreeSet merges every crisis's transport types, dropping duplicates and sorting
     * them, for the icon row.
     */
    private fun populateBanners(crises: List<Crisis>?) {
        if (crises.isNullOrEmpty()) {
            collapseBanner()
        } else {
            TreeSet<TransportType>().run {
                crises.forEachIndexed { index, crisis ->
                    addBanner(crisis, index)
                    addAll(crisis.transportTypes)
                }
                showTransportIcons(this)
            }
        }
    }

    private fun showTransportIcons(icons: Set<TransportType>) {
        findViewById<TransportIconsView>(ViewIds.transportIcons).setIcons(icons)
    }

    /**
     * Back does not finish directly; it runs the collapse, whose fade-out finishes the activity.
     */
    override fun onBackPressed() {
        collapseBanner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crisis)
        findViewById<LinearLayout>(ViewIds.headerLayout).elevation = 0f
        findViewById<View>(ViewIds.touchCatcher).setOnClickListener {
            collapseBanner()
        }

        populateBanners(crises)
        // Only a populated banner is expanded; an empty one is already collapsing from
        // populateBanners.
        if (!crises.isNullOrEmpty()) expandBanner()
    }

    override fun onResume() {
        super.onResume()
        // A crisis-id launch of SituationsActivity sets this flag, so the banner closes once on
        // returning here.
        if (CrisisBanner.alertActive) { // check if alert is active
            CrisisBanner.alertActive = false // set it to inactive as a one-time use
            collapseBanner()
        }
    }
}

/** A crisis's transport types are the mode numbers TransportIconsView shows. */
private typealias TransportType = Int
