/*
 * Exercises the HTTP clients and APIs built by AppComponent against a MockWebServer on this
 * machine, whose URL goes to the app through the SERVER_URL_PROPERTY system property, set before
 * each test and cleared after. The component is an anonymous subclass whose three overridden
 * source methods throw, so a test that reaches them fails. Each test enqueues answers, makes a
 * blocking call, then checks the recorded request, the app's Clock, dialogs shown on the main
 * looper or the activity the client started.
 */
package http

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import app.format.Clock
import di.AppComponent
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.blockapp.BlockAppActivity
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** The app's clients, built by its DI module, against a server on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerAnswersTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance; start binds a free local port.
     */
    private val server = MockWebServer()
    private val component = object : AppComponent() {
        override fun secondarySource() = throw UnsupportedOperationException()
        override fun enturClientApi(httpClient: OkHttpClient, sourceFactory: retrofit2.Converter.Factory, context: Context) = throw UnsupportedOperationException()
        override fun sirisClientApi(httpClient: OkHttpClient, context: Context, sourceFactory: retrofit2.Converter.Factory) = throw UnsupportedOperationException()
    }

    @Before
    fun start() {
        server.start()
        // Set after start, because url() needs the bound port.
        System.setProperty(AppComponent.SERVER_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty(AppComponent.SERVER_URL_PROPERTY)
        // The first test moves Clock to the server's Date, so the override is put back to now
        // after each test.
        Clock.setOverrideTime(DateTime.now())
    }

    /**
     * The primary client carries the header, connectivity and upgrade interceptors and the
     * component's socket factory.
     */
    private fun primaryClient() = component.primaryHttpClient(HeaderInterceptor(context),
        ConnectivityInterceptor(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
        UpgradeInterceptor(context), component.socketFactory())

    @Test
    fun requestsCarryTheAppsHeadersAndTheServersDateSetsTheClock() {
        // The body true is what createSubscription yields as its Boolean; the Date header is a
        // fixed time in the past.
        server.enqueue(MockResponse().setBody("true").setHeader("Date", "Wed, 01 May 2024 10:00:00 GMT"))
        val api = component.reisetjekClientApi(primaryClient(), context, component.primarySource())

        // blockingGet waits for the response, so the request is recorded when takeRequest runs.
        assertEquals(true, api.createSubscription("token-1", "token-0", false).blockingGet())

        val request = server.takeRequest()
        assertEquals("POST /notifications/subscriptions HTTP/1.1", request.requestLine)
        // The body is compared as a string, so the JSON field order counts.
        assertEquals("{\"token\":\"token-1\",\"oldToken\":\"token-0\",\"isDebug\":false}", request.body.readUtf8())
        assertEquals("application/json", request.getHeader("Accept"))
        // User-Agent joins the package name, the version and build numbers, and the device maker
        // and model.
        assertEquals("android:${context.packageName}/6.1.3 (build:415, model:${Build.MANUFACTURER} ${Build.MODEL})", request.getHeader("User-Agent"))
        assertEquals(context.getString(R.string.api_language_header_value), request.getHeader("X-AppLanguage"))
        assertEquals("example-client-name", request.getHeader("ET-Client-Name"))
        // fromString throws if LogMessageId is not a UUID, failing the test.
        UUID.fromString(request.getHeader("LogMessageId"))
        // Time is in seconds since the epoch and must be within a minute of now.
        assertTrue(Math.abs(request.getHeader("Time")!!.toLong() - System.currentTimeMillis() / 1000) < 60)
        val serverTime = DateTime(2024, 5, 1, 10, 0, DateTimeZone.UTC).millis
        // After the call Clock follows the server's Date instead of the device time, allowing a
        // minute for the time that passed.
        assertTrue(Math.abs(Clock.now().millis - serverTime) < 60_000)
    }

    @Test
    fun aPreferredNewerVersionBringsThePromptAtMostOnceADay() {
        val interceptor = UpgradeInterceptor(context)
        // The upgrade interceptor is added last on a plain client, apart from primaryClient.
        val client = component.plainHttpClient(HeaderInterceptor(context),
            ConnectivityInterceptor(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
            component.socketFactory()).newBuilder().addInterceptor(interceptor).build()
        val api = component.appVersionApi(client)
        Robolectric.buildActivity(BlockAppActivity::class.java).setup()
        // Four answers: the first names the same number as build:415 in the User-Agent and brings
        // no prompt; the other three name 416.
        repeat(4) { server.enqueue(MockResponse().setHeader("X-PreferredVersion", if (it == 0) "415" else "416")) }

        api.checkAppVersion().blockingAwait()
        // Idling the main looper runs anything posted there before the dialog check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        api.checkAppVersion().blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // reset clears the latest dialog, so the next null check means no new dialog appeared.
        ShadowDialog.reset()

        // shown less than a day ago: not again
        api.checkAppVersion().blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        // Backdating the stored timestamp by 25 hours puts the last prompt more than a day back,
        // so the fourth call prompts again.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("showUpgradeDialogTimestamp", System.currentTimeMillis() - 25 * 3600 * 1000L).apply()
        api.checkAppVersion().blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun a426AnswerOpensTheBlockedScreen() {
        // 426 is HTTP's Upgrade Required status.
        server.enqueue(MockResponse().setResponseCode(426))

        // onErrorComplete swallows the call's error so blockingAwait returns and the started
        // activity can be checked.
        component.appVersionApi(primaryClient()).checkAppVersion().onErrorComplete().blockingAwait()

        val started = shadowOf(context).nextStartedActivity
        assertEquals(BlockAppActivity::class.java.name, started.component!!.className)
        // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Building the screen from the recorded intent checks that it opens with its upgrade
        // button.
        val screen = Robolectric.buildActivity(BlockAppActivity::class.java, started).setup().get()
        assertNotNull(screen.findViewById(R.id.block_app_upgrade_button))
    }
}
