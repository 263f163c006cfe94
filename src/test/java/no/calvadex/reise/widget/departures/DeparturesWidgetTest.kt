package no.calvadex.reise.widget.departures

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViewsService
import android.widget.TextView
import di.AppComponent
import errors.RuterError
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.departurepathway.DeparturePathwayActivity
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.main.MainActivity
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import myplace3.DepartureEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import testing.Screens
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DeparturesWidgetTest {

    @Before
    fun server() {
        Screens.server()
    }

    private val app = RuntimeEnvironment.getApplication()
    private var widgetId = 0

    /** A stored favourite departure, and a widget's list (its factory, as the host's service hands it out). */
    private fun favouriteOnAWidget(): RemoteViewsService.RemoteViewsFactory {
        Executors.newSingleThreadExecutor().submit {
            KKReiseDatabase.getDatabase(app).favoriteDao.insert(DepartureEntity("NSR:StopPlace:6", "NSR:Quay:61", "VYG:Line:R20",
                "Halden", "R20", "Sarpsborg stasjon", TransportMode.rail.ordinal, 0xFF00824A.toInt()))
        }.get()
        widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DeparturesWidgetProvider::class.java, R.layout.departures_widget)
        return Robolectric.buildService(DeparturesWidgetService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).also { it.onCreate() }
    }

    /** The widget lists the favourite's next departure; a tap on it opens the app on that departure's journey. */
    @Test
    fun favouriteDepartureListedAndItsTapOpensTheJourney() {
        val factory = favouriteOnAWidget()
        factory.onDataSetChanged()

        assertEquals(1, factory.count)
        // applied as the host applies a collection's row (hidden flag FLAG_WIDGET_IS_COLLECTION_CHILD)
        val views = factory.getViewAt(0)!!.also { ReflectionHelpers.callInstanceMethod<Unit>(it, "addFlags", ClassParameter.from(Int::class.java, 2)) }
        val row = views.apply(app, FrameLayout(app))
        val texts = listOf(R.id.line_public_code, R.id.line_destination, R.id.line_minutes, R.id.puck)
            .map { row.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("R20", "Halden"), texts.take(2))
        assertTrue(texts[2].isNotBlank() && texts[2] != "-")
        assertEquals("1", texts[3])

        // The host fills the tapped row's intent into the list's click template and sends it to the provider
        val fillIn = row.findViewById<View>(R.id.list_item)
            .getTag(Resources.getSystem().getIdentifier("fillInIntent", "id", "android"))
            .let { ReflectionHelpers.getField<Intent>(it, "mFillIntent") }
        DeparturesWidgetProvider().onReceive(app, Intent("no.calvadex.reise.ITEM_CLICK_ACTION").putExtras(fillIn))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // (the stops page may ask for the location permission first)
        assertTrue(Screens.waitFor {
            generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == DeparturePathwayActivity::class.java.name }
        })
    }

    /** Without the server, the widget shows the no-network error in place of its list. */
    @Test
    fun noServerShowsTheNetworkError() {
        System.setProperty(AppComponent.SERVER_URL_PROPERTY, "http://127.0.0.1:9/")
        val factory = try {
            favouriteOnAWidget().also { it.onDataSetChanged() }
        } finally {
            Screens.server()
        }
        val widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)
        assertEquals(RuterError(101).getErrorHeader(app), widget.findViewById<TextView>(R.id.error_header).text.toString())
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.error).visibility)
        assertEquals(0, factory.count)
    }
}
