/*
 * Tests generated Apollo operations in both directions. vars writes a query's variables to JSON,
 * and read parses a hand-written response, throwing on any GraphQL error. The response bodies are
 * put together from shared field texts in single quotes. j swaps those quotes to double quotes
 * before parsing, and vars swaps them back so expected strings can use single quotes too. Further
 * tests check that a missing required field stops the parse, that each id is the SHA-256 of its
 * document, and that TransportInterceptor sends a query to the network transport.
 */
package app.graphql

import app.graphql.query.*
import app.model.*
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.network.NetworkTransport
import interceptors.InterceptorChain
import interceptors.TransportInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.graphql.type.Mode
import no.calvadex.reise.graphql.type.TransportMode
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.security.MessageDigest

/** Each operation's variables written, and a response read, through the app's own Apollo adapters. */
class GraphQLOperationsTest {

    /**
     * No value in the test texts holds an apostrophe, so swapping every single quote for a double
     * quote only touches delimiters.
     */
    private fun j(s: String) = s.replace('\'', '"')

    private fun vars(q: Query<*>): String {
        val buffer = Buffer()
        // serializeVariables writes only the name/value pairs, so the surrounding object is opened
        // and closed here before the buffer is read.
        BufferedSinkJsonWriter(buffer).run { beginObject(); q.serializeVariables(this, CustomScalarAdapters.Empty); endObject(); close() }
        // Absent Optionals are left out of the output, as the expected strings below show.
        return buffer.readUtf8().replace('"', '\'')
    }

    /**
     * dataAssertNoErrors throws when the response carries errors or no data, so each read both
     * parses and checks.
     */
    private fun <D : Query.Data> read(q: Query<D>, data: String): D =
        q.parseJsonResponse(j("{'data':$data}")).dataAssertNoErrors

    /**
     * A one-element MultilingualString list, reused for both the summary and the description.
     */
    private val ms = "[{'__typename':'MultilingualString','value':'Stengt','language':'no'}]"
    /**
     * One situation, reused on the stop, the quay, the journey, the leg and the line, so each
     * parse path meets the same fragment.
     */
    private val situation = "{'__typename':'PtSituationElement','id':'S1','summary':$ms,'description':$ms,'advice':[]," +
        "'lines':[{'id':'L1'}],'quays':[{'id':'Q1','name':'A'}],'stopPlaces':[{'id':'SP1','name':'Torget'}]}"
    /**
     * A bare field list with no braces, so each use can wrap it and add fields such as quay or
     * serviceJourney.
     */
    private val call = "'__typename':'EstimatedCall','quay':{'id':'Q1'},'aimedArrivalTime':'t','expectedArrivalTime':'t'," +
        "'aimedDepartureTime':'t','expectedDepartureTime':'t','realtime':true,'forBoarding':true,'forAlighting':false," +
        "'cancellation':false,'date':'d','destinationDisplay':{'frontText':'Halden'},'situations':[],'notices':[{'id':'N1'}]"
    /**
     * The journey's closing brace is left off, so each use can add fields, for example
     * estimatedCalls, before closing it.
     */
    private val journey = "{'__typename':'ServiceJourney','id':'SJ1','line':{'__typename':'Line','id':'L1','publicCode':'7'," +
        "'transportMode':'bus','notices':[],'situations':[]},'situations':[$situation],'notices':[]"
    /**
     * Bare quay fields; its stopPlace carries the one tariff zone that the departures test reads
     * back.
     */
    private val quay = "'__typename':'Quay','id':'Q1','name':'A','stopPlace':{'id':'SP1','transportMode':['bus']," +
        "'tariffZones':[{'__typename':'TariffZone','id':'TZ1','name':'Sone 1'}]}"
    /**
     * Bare stop fields with two modes, so the enum list mapping is checked on more than one value.
     */
    private val stop = "'__typename':'StopPlace','id':'SP1','name':'Torget','transportMode':['bus','rail'],'tariffZones':[]"
    /**
     * One stop with one quay that holds one estimated call with its journey, one subsequent call
     * and one situation. Both departures queries read this same text.
     */
    private val departures = "{$stop,'quays':[{$quay,'estimatedCalls':[{$call,'serviceJourney':$journey}}]," +
        "'subsequentEstimatedCalls':[{'expectedDepartureTime':'u','realtime':false,'serviceJourney':{'id':'SJ2','line':{'id':'L1'}}}]," +
        "'situations':[$situation]}]}"

    @Test
    fun departuresOfOneStopAndOfFavourites() {
        val lines = InputWhiteListed(lines = Optional.present(listOf("L1")))
        // Only present arguments appear, in declaration order. The favourites query sends its
        // count as numberOfSubsequentEstimatedCalls although the Kotlin parameter is
        // subsequentCallCount.
        assertEquals("{'id':'SP1','whiteListed':{'lines':['L1']},'numberOfDepartures':3}",
            vars(DeparturesQuery("SP1", Optional.present(lines), numberOfDepartures = Optional.present(3))))
        assertEquals("{'stops':['SP1'],'whiteListed':{'lines':['L1']},'numberOfSubsequentEstimatedCalls':2}",
            vars(FavoriteDeparturesQuery(listOf("SP1"), lines, subsequentCallCount = Optional.present(2))))

        // The same departures text is read once as a single stopPlace and once inside a stopPlaces
        // list.
        val one = read(DeparturesQuery("SP1"), "{'stopPlace':$departures}").stopPlace!!.stopPlaceWithQuaysWithDeparturesFragment
        val favourite = read(FavoriteDeparturesQuery(listOf("SP1"), lines), "{'stopPlaces':[$departures]}").stopPlaces[0].fragment
        // Equal fragment values show that both queries map a stop into the same fragment type.
        assertEquals(one, favourite)
        assertEquals(listOf(TransportMode.bus, TransportMode.rail), one.stopPlaceFragment.transportMode)
        val quay = one.quays[0].quayWithDeparturesFragment
        assertEquals("Sone 1", quay.quayFragment.stopPlace!!.tariffZones[0].tariffZoneFragment.name)
        assertEquals("Stengt", quay.situations[0].situationFragment.summary[0].multilingualStringFragment.value)
        val call = quay.estimatedCalls[0].estimatedCallWithServiceJourneyFragment
        assertEquals("Halden", call.estimatedCallFragment.destinationDisplay!!.frontText)
        assertEquals(true, call.estimatedCallFragment.realtime)
        assertEquals("7", call.serviceJourney!!.serviceJourneyFragment.line.lineFragment.publicCode)
        // A subsequent call carries only ids, so its serviceJourney is read without the full
        // journey fragment.
        assertEquals("SJ2", quay.subsequentEstimatedCalls[0].serviceJourney.id)
    }

    @Test
    fun nearestStopPlacesKeepTheFragmentOnlyForStopPlaces() {
        // The Absent third argument is left out of the variables.
        assertEquals("{'latitude':59.2,'longitude':10.9}", vars(NearestStopPlacesQuery(59.2, 10.9, Optional.Absent)))
        // The second edge's place has only a __typename of another type.
        val data = read(NearestStopPlacesQuery(59.2, 10.9, Optional.Absent), "{'nearest':{'edges':[" +
            "{'node':{'place':{$stop,'quays':[{$quay}]},'distance':12.5}},{'node':{'place':{'__typename':'BikeRentalStation'}}}]}}")
        val edges = data.nearest!!.edges!!
        val stop = edges[0].node!!.place!!.stopPlaceWithQuaysFragment!!
        assertEquals("Torget", stop.stopPlaceFragment.name)
        assertEquals("A", stop.quays[0].quayFragment.name)
        assertEquals(12.5, edges[0].node!!.distance!!, 0.0)
        // That edge's StopPlace fragment is null, while the first edge, typed StopPlace, is
        // filled.
        assertNull(edges[1].node!!.place!!.stopPlaceWithQuaysFragment)
    }

    @Test
    fun oneServiceJourneyWithItsCalls() {
        val q = ServiceJourneyQuery("SJ1", "2024-05-01")
        assertEquals("{'id':'SJ1','date':'2024-05-01'}", vars(q))
        // The journey's text is still open here, so estimatedCalls lands inside the journey
        // object.
        val sj = read(q, "{'serviceJourney':$journey,'estimatedCalls':[{$call,'quay':{$quay}}]}}").serviceJourney!!
        val calls = sj.serviceJourneyWithEstimatedCallsFragment.estimatedCalls
        assertEquals("SJ1", sj.serviceJourneyWithEstimatedCallsFragment.serviceJourneyFragment.id)
        assertEquals("Q1", calls[0].estimatedCallWithQuayFragment.quay.quayFragment.id)
        assertEquals("N1", calls[0].estimatedCallWithQuayFragment.estimatedCallFragment.notices[0].id)
    }

    private val from = Location2(Optional.present("Hjem"), Optional.Absent, Optional.present(CoordinatesInput(59.2, 10.9)))
    private val to = Location2(Optional.Absent, Optional.present("SP1"), Optional.Absent)
    private val places = "'from':{'name':'Hjem','coordinates':{'latitude':59.2,'longitude':10.9}},'to':{'place':'SP1'},'dateTime':'now'"

    @Test
    fun tripsWithLegsCallsAndSituations() {
        // Foot access mode plus one rail transport mode; the two Absent slots are left out of the
        // variables.
        val modes = Modes(Optional.present(StreetMode.foot), Optional.Absent, Optional.Absent,
            Optional.present(listOf(TransportModes(Optional.present(TransportMode.rail)))))
        val q = TripsQuery(from, to, "now", false, modes = Optional.present(modes), minimumTransferTime = Optional.present(120),
            banned = Optional.present(InputBanned(authorities = Optional.present(listOf("A1")))))
        // Expected keys follow the query's declaration order, and the absent optionals are
        // missing.
        assertEquals("{$places,'arriveBy':false,'modes':{'accessMode':'foot','transportModes':[{'transportMode':'rail'}]}," +
            "'minimumTransferTime':120,'banned':{'authorities':['A1']}}", vars(q))
        // One call object with a full quay, reused as the leg's from, to and intermediate calls.
        val ecq = "{$call,'quay':{$quay}}"
        val leg = read(q, "{'trip':{'tripPatterns':[{'expectedStartTime':'s','expectedEndTime':'e','legs':[{'aimedStartTime':'s'," +
            "'expectedStartTime':'s','aimedEndTime':'e','expectedEndTime':'e','mode':'bus','realtime':true,'distance':900.0," +
            "'serviceJourney':$journey},'pointsOnLink':{'points':'abc'},'fromEstimatedCall':$ecq,'toEstimatedCall':$ecq," +
            "'intermediateEstimatedCalls':[$ecq],'situations':[$situation]}]}]}}").trip.tripPatterns[0].legs[0]
        // The leg's mode text "bus" maps to the Mode enum.
        assertEquals(Mode.bus, leg.mode)
        assertEquals("7", leg.serviceJourney!!.serviceJourneyFragment.line.lineFragment.publicCode)
        assertEquals("Q1", leg.toEstimatedCall!!.estimatedCallWithQuayFragment.quay.quayFragment.id)
        assertEquals("S1", leg.situations[0].situationFragment.id)
        assertEquals("abc", leg.pointsOnLink!!.points)
    }

    @Test
    fun singleModeTrip() {
        val q = SingleModeTripQuery(from, to, "now", true, numTripPatterns = Optional.present(1))
        // arriveBy true and numTripPatterns 1 show up as given.
        assertEquals("{$places,'arriveBy':true,'numTripPatterns':1}", vars(q))
        val trip = read(q, "{'trip':{'tripPatterns':[{'expectedStartTime':'s','expectedEndTime':'e','duration':60," +
            "'legs':[{'aimedStartTime':'s','aimedEndTime':'e','mode':'bicycle','distance':2.5}]}]}}").trip
        assertEquals(Mode.bicycle, trip.tripPatterns[0].legs[0].mode)
        // A leg with no pointsOnLink reads as null instead of failing, unlike the required fields
        // in the test below.
        assertNull(trip.tripPatterns[0].legs[0].pointsOnLink)
    }

    @Test
    fun stopPlacesInAreaLinesForStopAndBikeStations() {
        val area = StopPlacesInAreaQuery(59.0, 10.0, 60.0, 11.0)
        // The stop box query names its bounds minLat…maxLon, while the bike query below uses
        // minimumLatitude…maximumLongitude.
        assertEquals("{'minLat':59.0,'minLon':10.0,'maxLat':60.0,'maxLon':11.0}", vars(area))
        assertEquals("A", read(area, "{'stopPlacesByBbox':[{$stop,'quays':[{$quay}]}]}")
            .stopPlacesByBbox[0].stopPlaceWithQuaysFragment.quays[0].quayFragment.name)

        assertEquals("{'stopID':'SP1'}", vars(LinesForStopQuery("SP1")))
        val line = "{'__typename':'Line','id':'L1','publicCode':'7','notices':[],'situations':[$situation]}"
        assertEquals("Stengt", read(LinesForStopQuery("SP1"), "{'stopPlace':{'id':'SP1','quays':[{'id':'Q1','lines':[$line]}]}}")
            .stopPlace!!.quays!![0].lines[0].lineFragment.situations[0].situationFragment.summary[0].multilingualStringFragment.value)

        val bikes = BikeRentalStationsByBboxQuery(59.0, 10.0, 60.0, 11.0)
        assertEquals("{'minimumLatitude':59.0,'minimumLongitude':10.0,'maximumLatitude':60.0,'maximumLongitude':11.0}", vars(bikes))
        assertEquals(3, read(bikes, "{'bikeRentalStationsByBbox':[{'id':'B1','name':'Torget','bikesAvailable':3,'networks':[]}]}")
            .bikeRentalStationsByBbox[0].bikesAvailable)
    }

    @Test
    fun aMissingRequiredFieldOrTypenameFailsTheRead() {
        // One copy of the stop lacks its id and another its __typename. The test expects a
        // NullPointerException from both reads.
        for (broken in listOf(stop.replace("'id':'SP1',", ""), stop.replace("'__typename':'StopPlace',", ""))) {
            assertThrows(NullPointerException::class.java) { read(DeparturesQuery("SP1"), "{'stopPlace':{$broken,'quays':[]}}") }
        }
    }

    @Test
    fun eachIdIsTheHashOfItsDocument() {
        // Arguments are placeholders, since the id is compared only with a hash of the document
        // text.
        listOf(DeparturesQuery("x"), FavoriteDeparturesQuery(listOf(), InputWhiteListed()), NearestStopPlacesQuery(0.0, 0.0, Optional.Absent),
            ServiceJourneyQuery("x", "d"), StopPlacesInAreaQuery(0.0, 0.0, 0.0, 0.0), LinesForStopQuery("x"),
            BikeRentalStationsByBboxQuery(0.0, 0.0, 0.0, 0.0), TripsQuery(from, to, "d", false), SingleModeTripQuery(from, to, "d", false)
        ).forEach { q ->
            val hash = MessageDigest.getInstance("SHA-256").digest(q.document().toByteArray()).joinToString("") { "%02x".format(it) }
            // The operation name is the failure message, so a mismatch names its query.
            assertEquals(q.name(), hash, q.id())
        }
    }

    @Test
    fun aQueryGoesOutThroughTheNetworkTransport() {
        // Records every request it is asked to run and answers with an empty flow.
        class Recording : NetworkTransport {
            val requests = mutableListOf<ApolloRequest<*>>()
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = emptyFlow<ApolloResponse<D>>().also { requests += request }
            override fun dispose() {}
        }
        val network = Recording()
        val subscriptions = Recording()
        val request = ApolloRequest.Builder(DeparturesQuery("SP1")).build()
        // The returned flow is never collected, so the request is recorded by the execute call
        // inside intercept itself.
        TransportInterceptor(network, subscriptions, Dispatchers.Unconfined).intercept(request, InterceptorChain(emptyList<Any>(), 0))
        assertEquals(listOf(request), network.requests)
        // The second transport gets nothing for a query.
        assertEquals(emptyList<ApolloRequest<*>>(), subscriptions.requests)
    }
}
