/*
 * Builds the rows of a home-screen widget's departure list and also redraws the widget's frame for
 * the loading, updated and error states. onCreate attaches this object to the presenter.
 * onDataSetChanged shows progress and calls presenter.refresh. The onResponse and onError
 * callbacks then rebuild the frame through AppWidgetManager. onResponse also replaces the shared
 * departures list, which getCount and getViewAt read to build each row. After every response,
 * maxMinutesWidth is recomputed so that all rows share one width for the minutes column.
 */
package no.calvadex.reise.widget.departures

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.format.Logger
import app.format.SignatureSplitter
import app.format.TimeFormatter
import format.createSituationIcon
import app.widget.DepartureWidgetView
import app.widget.DeparturesWidgetPresenter
import errors.RuterError
import logging.Loggable
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.widget.departures.models.DeparturesWidgetDeparture
import org.joda.time.DateTime
import kotlin.math.max

class DeparturesRemoteViewsFactory(override val context: Context, intent: Intent) :
    RemoteViewsService.RemoteViewsFactory, DepartureWidgetView,
    Loggable {
    /**
     * Falls back to INVALID_APPWIDGET_ID when the extra is absent. It is used to build views and
     * as the target for error updates.
     */
    private val appWidgetId: Int = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )
    /**
     * Backs getCount and getViewAt. onResponse replaces its whole contents.
     */
    private val departures: ArrayList<DeparturesWidgetDeparture> = arrayListOf()
    private val presenter = DeparturesWidgetPresenter()
    /**
     * Stays false until the first onResponse, and onError never sets it. While it is false, a
     * refresh hides the list and shows the full loading view. After that, only the progress bar
     * appears, and the previous rows stay visible.
     */
    private var hasResponded: Boolean = false
    /**
     * Width in pixels applied as both the min and the max width of every row's minutes view, so
     * the column lines up.
     */
    private var maxMinutesWidth = 0
    /**
     * Read from a dimension in onCreate and used as the lower bound for maxMinutesWidth.
     */
    private var timeTextMaxWidth = 0

    /**
     * Formats each departure exactly as getViewAt does, including "-" for a missing time. It
     * measures that text in an off-screen TextView with unconstrained specs and keeps the widest
     * result. For example, widths of 40, 62 and 55 with a floor of 48 give 62, and an empty list
     * gives 48.
     */
    private fun updateMaxMinutesWidth() {
        maxMinutesWidth = 0
        departures.forEach { departure ->
            minutesView.text =
                if (departure.departureTime != null)
                    TimeFormatter.formatDepartureText(
                        context,
                        departure.departureTime,
                        departure.realtime, false
                    )
                else "-"
            minutesView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            maxMinutesWidth = max(maxMinutesWidth, minutesView.measuredWidth)
        }

        // Add a minimum width to avoid the view to collapse, e.g. no departures in the list
        maxMinutesWidth = max(maxMinutesWidth, timeTextMaxWidth)
    }

    /**
     * Inflated lazily. The FrameLayout is passed as parent only so the view gets layout params; it
     * is not attached.
     */
    private val minutesViewLazy =
        lazy { LayoutInflater.from(context).inflate(R.layout.line_minutes, FrameLayout(context), false) as TextView }

    private val minutesView: TextView by minutesViewLazy

    private val appWidgetManagerLazy = lazy { AppWidgetManager.getInstance(context) }

    private val appWidgetManager: AppWidgetManager by appWidgetManagerLazy

    override fun onCreate() {
        presenter.attach(this)
        this.timeTextMaxWidth = context.resources.getDimensionPixelSize(R.dimen.app_widget_time_text_max_width)
    }

    /**
     * Passing a null click intent disables the refresh button while the load runs.
     */
    override fun onDataSetChanged() {
        Logger.log(loggerTag, "onDataSetChanged started")

        val views = DeparturesWidgetProvider.createWidgetViews(context, appWidgetId)

        views.setOnClickPendingIntent(R.id.refresh, null)
        views.setViewVisibility(R.id.progress_bar, View.VISIBLE)
        if (!hasResponded) {
            views.setViewVisibility(R.id.departures_list, View.GONE)
            views.setViewVisibility(R.id.empty_view, View.GONE)
            views.setViewVisibility(R.id.updated, View.GONE)
            views.setViewVisibility(R.id.loading, View.VISIBLE)
        }
        // Targets every widget of this provider through the ComponentName, not only appWidgetId.
        appWidgetManager.updateAppWidget(
            ComponentName(context, DeparturesWidgetProvider::class.java),
            views
        )

        presenter.refresh(context)
        Logger.log(loggerTag, "onDataSetChanged ended")
    }

    override fun onDestroy() {
        presenter.cancel()
    }

    /**
     * Copies the departures before building views, because updateMaxMinutesWidth and the later
     * getViewAt calls read the shared list.
     */
    override fun onResponse(
        pathwayDepartures: List<DeparturesWidgetDeparture>,
        hasFavorites: Boolean
    ) {
        Logger.debugLog(
            loggerTag,
            "onResponse:\n pathwayDepartures: $pathwayDepartures\n hasFavorites: $hasFavorites"
        )
        hasResponded = true
        departures.clear()
        pathwayDepartures.forEach { departure ->
            departures.add(departure)
        }

        updateMaxMinutesWidth()

        val views = DeparturesWidgetProvider.createWidgetViews(context, appWidgetId)

        views.setViewVisibility(R.id.departures_list, View.VISIBLE)
        views.setViewVisibility(R.id.loading, View.GONE)
        views.setViewVisibility(R.id.progress_bar, View.INVISIBLE)

        // Without favorites, the "updated" line is hidden and the host shows empty_view whenever
        // the list has no items. With favorites, the line shows the current time.
        if (!hasFavorites) {
            views.setViewVisibility(R.id.updated, View.GONE)
            views.setEmptyView(R.id.departures_list, R.id.empty_view)
        } else {
            views.setViewVisibility(R.id.updated, View.VISIBLE)
            views.setTextViewText(
                R.id.updated_text,
                context.getString(R.string.updated, TimeFormatter.formatTime(context, DateTime.now()))
            )
        }

        appWidgetManager.updateAppWidget(
            ComponentName(context, DeparturesWidgetProvider::class.java),
            views
        )
    }

    /**
     * Builds error views for this widget only and hides both the list and the empty view. The
     * departures list and hasResponded are left unchanged.
     */
    override fun onError(error: RuterError) {

        val views = DeparturesWidgetProvider.createErrorViews(context, appWidgetId, error)

        views.setViewVisibility(R.id.departures_list, View.GONE)
        views.setViewVisibility(R.id.empty_view, View.GONE)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    override fun getCount(): Int {
        return departures.size
    }

    override fun getViewAt(position: Int): RemoteViews? {
        val views = RemoteViews(
            context.packageName,
            R.layout.departures_widget_list_item
        )

        // A position at or beyond the current size gets null from getLoadingView instead of an
        // index error.
        if (position >= count) {
            return loadingView
        }

        val departure = departures[position]

        views.setTextViewText(R.id.line_public_code, departure.linePublicCode)
        views.setInt(R.id.line_public_code, "setBackgroundColor", departure.color)
        // A code of exactly 4 characters gets the large box. Any other length, or a null code
        // (null length is not 4), gets the small box.
        views.setInt(
            R.id.line_public_code, "setMinWidth",
            if (departure.linePublicCode?.length == 4) {
                context.resources.getDimensionPixelSize(R.dimen.line_box_width_large)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.line_box_width_small)
            }
        )
        views.setTextViewText(R.id.line_destination, departure.destination)
        // Only the first part returned by splitLabel is shown here.
        views.setTextViewText(
            R.id.line_from_stop,
            SignatureSplitter.splitLabel(departure.fromStopName)[0]
        )
        views.setInt(R.id.line_minutes, "setMaxWidth", maxMinutesWidth)
        views.setInt(R.id.line_minutes, "setMinWidth", maxMinutesWidth)
        if (departure.departureTime != null) {
            views.setTextViewText(
                R.id.line_minutes,
                TimeFormatter.formatDepartureText(
                    context,
                    departure.departureTime,
                    departure.realtime, false
                )
            )
        } else {
            views.setTextViewText(R.id.line_minutes, "-")
        }

        if (!departure.hasSituations && !departure.hasNotices) {
            views.setViewVisibility(R.id.deviation, View.GONE)
        } else {
            views.setViewVisibility(R.id.deviation, View.VISIBLE)
            views.setImageViewBitmap(
                R.id.deviation,
                createSituationIcon(context, departure.hasSituations, departure.hasNotices)
            )
        }

        val intent = Intent()
        // The extra concatenates stop id, line code and destination. A null part becomes the text
        // "null", so stop "A", line "12" and a null destination give "A12null".
        intent.putExtra(
            "no.calvadex.reise.DEPARTURE_GROUP_EXTRA",
            "${departure.fromStopApiId}${departure.linePublicCode}${departure.destination}"
        )
        // When a quay code exists, the puck shows it in black for rail or metro and yellow
        // otherwise. line_info gets the generic track or platform text, and the stop label is
        // shown. When there is no code, line_info carries the stop name and both the puck and the
        // stop label are hidden.
        if (departure.quayPublicCode?.isNotEmpty() == true) {
            views.setViewVisibility(R.id.puck, View.VISIBLE)
            if (departure.isRailOrMetro) {
                views.setTextViewText(R.id.line_info, context.getString(R.string.empty_track_text))
                views.setInt(R.id.puck, "setBackgroundResource", R.drawable.puck_background_black)
                views.setTextColor(R.id.puck, ContextCompat.getColor(context, R.color.white))
            } else {
                views.setTextViewText(R.id.line_info, context.getString(R.string.empty_platform_text))
                views.setInt(R.id.puck, "setBackgroundResource", R.drawable.puck_background_yellow)
                views.setTextColor(R.id.puck, ContextCompat.getColor(context, R.color.black_alpha87))
            }

            views.setTextViewText(R.id.puck, departure.quayPublicCode)
            views.setViewVisibility(R.id.line_from_stop, View.VISIBLE)
        } else {
            views.setTextViewText(R.id.line_info, departure.fromStopName)
            views.setViewVisibility(R.id.line_from_stop, View.GONE)
            views.setViewVisibility(R.id.puck, View.GONE)
        }
        // Fills in the click intent template set on the list elsewhere, so each row's tap carries
        // its own group extra.
        views.setOnClickFillInIntent(R.id.list_item, intent)

        return views
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * The id is just the position, yet hasStableIds reports true, so an id follows whichever
     * departure sits at that index.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
