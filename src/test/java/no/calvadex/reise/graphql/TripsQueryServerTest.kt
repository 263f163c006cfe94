package no.calvadex.reise.graphql

import app.model.Location2
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.rxSingle
import di.AppComponent
import no.calvadex.reise.graphql.type.Mode
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.StandInServer

/** The app's trips query, sent by an Apollo client built as di.AppComponent builds it, at the app's base URL, is answered from the stand-in server's timetable. */
class TripsQueryServerTest {

    private fun stop(id: String) = Location2(Optional.Absent, Optional.present(id), Optional.Absent)

    @Test
    fun aTripWithOneChangeComesFromTheTimetable() {
        StandInServer.start()
        val apollo = ApolloClient.Builder().serverUrl(AppComponent.serverUrl(AppComponent.GRAPHQL_PATH)).build()
        val query = TripsQuery(stop("NSR:StopPlace:3"), stop("NSR:StopPlace:7"), "2024-05-02T08:00:00.000+02:00", false)

        val trip = apollo.query(query).rxSingle().blockingGet().dataAssertNoErrors.trip.tripPatterns[0]

        // Bus 1 leaves Gamlebyen at 08:05 for Fredrikstad stasjon; a walk to the platform; train R20 at 08:20 reaches Halden at 08:58.
        assertEquals("2024-05-02T08:05:00+02:00", trip.expectedStartTime)
        assertEquals("2024-05-02T08:58:00+02:00", trip.expectedEndTime)
        assertEquals(listOf(Mode.bus, Mode.foot, Mode.rail), trip.legs.map { it.mode })
        assertEquals(listOf("1", null, "R20"), trip.legs.map { it.serviceJourney?.serviceJourneyFragment?.line?.lineFragment?.publicCode })
        assertEquals("Halden stasjon", trip.legs[2].toEstimatedCall!!.estimatedCallWithQuayFragment.quay.quayFragment.name)
    }
}
