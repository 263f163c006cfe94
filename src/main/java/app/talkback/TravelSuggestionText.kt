/*
 * Builds the spoken text a screen reader uses for a trip suggestion and for one departure row.
 * describeTrip joins a prefix with a walk through the trip's legs. The prefix gives endpoints,
 * start date and time, end time and duration; the walk covers each leg, followed by flags for
 * situations and notices. departureTalkback fills a formatted string resource with the line,
 * destination, an optional platform and up to two departure texts with capacity. No separators are
 * added between pieces here, so any spacing comes from the string resources.
 */
package app.talkback

import android.content.Context
import android.text.format.DateUtils
import app.extensions.TransportModeKt.isRailOrMetro
import app.format.TimeFormatter
import app.format.TransportUtilsKt.getModeName
import app.format.TransportUtilsKt.hasSingleQuayCode
import app.format.TransportUtilsKt.isNonNumeric
import departures.DepartureItem
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.Capacity
import no.calvadex.reise.model.CapacityQuality
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg
import no.calvadex.reise.model.entur.TripPattern

object TravelSuggestionText {

    /**
     * Returns an empty string for a null trip. The endpoint names appear only when operationalLegs
     * is non-empty, whereas the times and the duration appear for every non-null trip.
     */
    private fun buildSuggestionPrefix(
        context: Context,
        tripPattern: TripPattern?,
        fromName: String?,
        toName: String?
    ): String {
        val stringBuilder = StringBuilder()
        tripPattern?.let {
            stringBuilder.append(context.getString(R.string.travel_suggestion))
            stringBuilder.append(context.getString(R.string.from))
            val legs = tripPattern.operationalLegs
            if (legs.isNotEmpty()) {
                stringBuilder.append(fromName)
                stringBuilder.append(context.getString(R.string.to))
                stringBuilder.append(toName)
            }
            // The start shows both date and time, while the end below shows time only.
            stringBuilder.append(
                DateUtils.formatDateTime(
                    context,
                    it.startTime.millis,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
                )
            )
            stringBuilder.append(context.getString(R.string.to))
            stringBuilder.append(DateUtils.formatDateTime(context, it.endTime.millis, DateUtils.FORMAT_SHOW_TIME))
            stringBuilder.append(context.getString(R.string.has_a_duration))
            stringBuilder.append(TimeFormatter.formatSecondsDuration(context, it.duration, false))
        }

        return stringBuilder.toString()
    }

    /**
     * legCounter is 1-based and counts every leg, so "and then" follows each leg except the last:
     * three legs produce two joiners. Legs that are neither FootLeg nor TransportLeg add no text
     * but still advance the counter.
     */
    private fun buildLegsText(context: Context, legs: List<Leg>?): String {
        val stringBuilder = StringBuilder()
        var legCounter = 0
        legs?.let {
            for (leg in it) {
                legCounter++
                if (leg is FootLeg) {
                    stringBuilder.append(context.getString(R.string.walk))
                    if (legCounter < it.size) {
                        stringBuilder.append(context.getString(R.string.and_then))
                    }
                }
                if (leg is TransportLeg) {
                    stringBuilder.append(context.getString(R.string.take))
                    stringBuilder.append(getModeName(context, leg.mode))
                    stringBuilder.append(leg.serviceJourney.line.publicCode)
                    stringBuilder.append(context.getString(R.string.towards))
                    stringBuilder.append(leg.toEstimatedCall.frontText)
                    stringBuilder.append(context.getString(R.string.from))
                    stringBuilder.append(leg.fromEstimatedCall.quay?.name)
                    val quayCode = leg.fromEstimatedCall.quay?.publicCode
                    // An empty or missing quay code adds nothing. Codes for which isNonNumeric
                    // holds use the platform string, and the others use the track string, with the
                    // code as the format argument.
                    if (quayCode != null && quayCode.isNotEmpty()) {
                        stringBuilder.append(
                            context.getString(
                                if (isNonNumeric(quayCode)) R.string.platform else R.string.track,
                                leg.fromEstimatedCall.quay?.publicCode
                            )
                        )
                    }
                    // The spoken time is the leg's aimedDepartureTime, formatted as time only.
                    stringBuilder.append(context.getString(R.string.departure))
                    stringBuilder.append(
                        DateUtils.formatDateTime(
                            context,
                            leg.fromEstimatedCall.aimedDepartureTime.millis,
                            DateUtils.FORMAT_SHOW_TIME
                        )
                    )
                    if (legCounter < it.size) {
                        stringBuilder.append(context.getString(R.string.and_then))
                    }
                }
            }
        }
        // Only TransportLegs are checked. Each flag adds one phrase, however many legs carry
        // situations or notices.
        val legsWithSituations: List<TransportLeg>? = legs?.filterIsInstance(TransportLeg::class.java)
        if (!legsWithSituations.isNullOrEmpty()) {
            val filteredList = legsWithSituations.filter { leg -> leg.hasSituations() }
            if (filteredList.isNotEmpty()) {
                stringBuilder.append(context.getString(R.string.has_situation))
            }
        }

        if (!legsWithSituations.isNullOrEmpty()) {
            val filteredList = legsWithSituations.filter { leg -> leg.hasNotices() }
            if (filteredList.isNotEmpty()) {
                stringBuilder.append(context.getString(R.string.has_notice))
            }
        }
        return stringBuilder.toString()
    }

    /**
     * The prefix checks operationalLegs, while the walk-through speaks every entry in
     * tripPattern.legs.
     */
    fun describeTrip(context: Context, tripPattern: TripPattern, fromName: String?, toName: String?): String {
        return (
            buildSuggestionPrefix(context, tripPattern, fromName, toName) +
                buildLegsText(context, tripPattern.legs)
            )
    }

    private fun formatDeparture(call: EstimatedCall, context: Context): String {
        // Spoken text comes from preferredDepartureTime plus the realtime flag, which
        // TimeFormatter uses to word it.
        return TimeFormatter.formatDepartureText(context, call.preferredDepartureTime, call.realtime, true)
    }

    /**
     * With shouldBeAccessible false, as by default, no platform or track text is spoken anywhere.
     */
    fun departureTalkback(context: Context, item: DepartureItem, shouldBeAccessible: Boolean = false): String {
        val frontText = item.departureGroup.frontText
        val lineCode = item.departureGroup.line.publicCode
        // When onlySameQuay is true, the quay code is spoken once in the platform slot; otherwise
        // it is attached to each departure text.
        val onlySameQuay:Boolean = hasSingleQuayCode(item.departureGroup.estimatedCalls)
        val transportMode: TransportMode = item.departureGroup.quay.transportMode

        val estimatedCalls = item.departureGroup.estimatedCalls
        // Calls with the same preferredDepartureTime collapse to the first one. For example,
        // 10:00, 10:00 and 10:05 give two entries, 10:00 and 10:05, so "first" and "second" are
        // distinct times.
        val calls = estimatedCalls.distinctBy { x -> x.preferredDepartureTime }

        var firstDepartureText = ""
        var secondDepartureText = ""
        var firstCapacityText = ""
        var secondCapacityText = ""

        if (calls.isNotEmpty()) {
            firstDepartureText = formatDeparture(calls.first(), context = context)
            val firstQuayCode = item.departureGroup.estimatedCalls[0].quay?.publicCode
            // Rail and metro quays are announced with the track string, and every other mode with
            // the platform string.
            val platformOrTrackText = if(isRailOrMetro(transportMode)) R.string.track else R.string.platform
            if (!onlySameQuay && shouldBeAccessible && !firstQuayCode.isNullOrEmpty()) {
                firstDepartureText =  kotlin.text.StringBuilder().append(firstDepartureText).append(context.getString(platformOrTrackText, item.departureGroup.estimatedCalls[0].quay?.publicCode)).toString()
            }

            // An empty string is used when capacityQuality is NOTAVAILABLE or the capacity is null
            // or UNKNOWN. Seats available or standing places read as medium, empty or many seats
            // as high, and any other value as low. This first value reads estimatedCalls[0],
            // whereas the second reads calls[1].
            firstCapacityText =
                if (item.departureGroup.estimatedCalls[0].serviceJourney?.capacityQuality != CapacityQuality.NOTAVAILABLE) {
                    when (item.departureGroup.estimatedCalls[0].serviceJourney?.capacity) {
                        null, Capacity.UNKNOWN -> ""
                        Capacity.SEATSAVAILABLE, Capacity.STANDINGPLACES -> context.getString(R.string.capacity_medium)
                        Capacity.EMPTY, Capacity.MANYSEATSAVAILABLE -> context.getString(R.string.capacity_high)
                        else -> context.getString(R.string.capacity_low)
                    }
                } else {
                    ""
                }

            // A second departure is spoken only when at least two distinct departure times exist;
            // otherwise its slot in the resource stays empty.
            if (calls.size > 1) {
                secondDepartureText = formatDeparture(calls[1], context = context)
                if(!onlySameQuay && shouldBeAccessible && !item.departureGroup.estimatedCalls[1].quay?.publicCode.isNullOrEmpty()) {
                    secondDepartureText = kotlin.text.StringBuilder().append(secondDepartureText).append(context.getString(platformOrTrackText, item.departureGroup.estimatedCalls[1].quay?.publicCode)).toString()
                }
                secondCapacityText = if (calls[1].serviceJourney?.capacityQuality != CapacityQuality.NOTAVAILABLE) {
                    when (calls[1].serviceJourney?.capacity) {
                        null, Capacity.UNKNOWN -> ""
                        Capacity.SEATSAVAILABLE, Capacity.STANDINGPLACES -> context.getString(R.string.capacity_medium)
                        Capacity.EMPTY, Capacity.MANYSEATSAVAILABLE -> context.getString(R.string.capacity_high)
                        else -> context.getString(R.string.capacity_low)
                    }
                } else {
                    ""
                }
            }

            // The platform slot stays empty unless all calls share a quay, shouldBeAccessible is
            // set and the first call's code is not blank. It is then passed to departure_talkback
            // in the order line code, front text, platform, first departure with capacity, and
            // second departure with capacity.
            var platformText = ""
            if(onlySameQuay && shouldBeAccessible) {
                if(!item.departureGroup.estimatedCalls[0].quay?.publicCode.isNullOrBlank()){
                    platformText = context.getString(platformOrTrackText, item.departureGroup.estimatedCalls[0].quay?.publicCode)
                }
            }

            // return for group with estimated calls
            return context.getString(
                R.string.departure_talkback,
                lineCode,
                frontText,
                platformText,
                firstDepartureText + firstCapacityText,
                secondDepartureText + secondCapacityText
            )
        } else {
            // return for group without estimated calls
            return context.getString(R.string.departure_talkback_empty_calls, lineCode, frontText)
        }
    }
}
