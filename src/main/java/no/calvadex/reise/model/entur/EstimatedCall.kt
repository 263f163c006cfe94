/*
 * EstimatedCall holds one vehicle call at a quay. It carries the aimed, expected and actual
 * arrival and departure times, four stop flags, the destination text, situations and notices, and
 * an optional quay and service journey. The secondary constructors map GraphQL fragments onto
 * these fields. The quay- and journey-carrying constructors first build the shared fields through
 * the EstimatedCallFragment constructor, then assign the mutable quay or serviceJourney. Parceling
 * is written by hand, so writeToParcel and createFromParcel must keep the same field order, while
 * the preferred times are rebuilt on construction rather than parceled.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import app.format.filterSituations
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment
import no.calvadex.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment
import no.calvadex.reise.model.PathwayDeparture
import org.joda.time.DateTime
import java.util.Date

@Suppress("PropertyName")
data class EstimatedCall(
    val aimedArrivalTime: DateTime,
    val expectedArrivalTime: DateTime?,
    val actualArrivalTime: DateTime?,

    val aimedDepartureTime: DateTime,
    val expectedDepartureTime: DateTime?,
    val actualDepartureTime: DateTime?,

    val realtime: Boolean,
    val forBoarding: Boolean,
    val forAlighting: Boolean,
    val cancellation: Boolean,
    val frontText: String,

    val date: Date?,
    val situations: List<Situation>?,

    var quay: Quay?,
    var serviceJourney: ServiceJourney?,
    val notices: List<Notice>?,
) : Parcelable {
    /**
     * Takes actual, then expected, then aimed; with actual null, expected 10:05 and aimed 10:00 it
     * yields 10:05.
     */
    @IgnoredOnParcel
    val preferredDepartureTime = actualDepartureTime ?: expectedDepartureTime ?: aimedDepartureTime

    @IgnoredOnParcel
    val preferredArrivalTime = actualArrivalTime ?: expectedArrivalTime ?: aimedArrivalTime

    /**
     * Both aimed times are the moment of construction, not a schedule value, so
     * preferredDepartureTime is the expected time if present and otherwise that moment; the !! on
     * serviceJourney throws when the fragment has none.
     */
    constructor(subsequentEstimatedCall: QuayWithDeparturesFragment.SubsequentEstimatedCall) : this(
        aimedArrivalTime = DateTime.now(),
        expectedArrivalTime = null,
        actualArrivalTime = null,

        aimedDepartureTime = DateTime.now(),
        expectedDepartureTime = subsequentEstimatedCall.expectedDepartureTime?.let { DateTime(it) },
        actualDepartureTime = null,

        realtime = subsequentEstimatedCall.realtime,
        forBoarding = true,
        forAlighting = true,
        cancellation = false,
        frontText = subsequentEstimatedCall.destinationDisplay?.frontText ?: "",

        date = null,
        situations = null,

        quay = null,
        serviceJourney = ServiceJourney(subsequentEstimatedCall.serviceJourney!!),
        notices = null,
    )

    /**
     * destinationDisplay and frontText must be non-null or the !! throws; quay and serviceJourney
     * stay null for the wrapping constructors to fill.
     */
    constructor(apollo: EstimatedCallFragment) : this(
        aimedArrivalTime = DateTime(apollo.aimedArrivalTime),
        expectedArrivalTime = DateTime(apollo.expectedArrivalTime),
        actualArrivalTime = apollo.actualArrivalTime?.let { DateTime(it) },

        aimedDepartureTime = DateTime(apollo.aimedDepartureTime),
        expectedDepartureTime = DateTime(apollo.expectedDepartureTime),
        actualDepartureTime = apollo.actualDepartureTime?.let { DateTime(it) },

        realtime = apollo.realtime,
        forBoarding = apollo.forBoarding,
        forAlighting = apollo.forAlighting,
        cancellation = apollo.cancellation,

        frontText = apollo.destinationDisplay!!.frontText!!,

        date = DateTime(apollo.date).toDate(),
        situations = apollo.situations.map { Situation(it.situationFragment) }.filterSituations(),

        quay = null,
        serviceJourney = null,
        notices = apollo.notices.map { Notice(it) },
    )

    /**
     * quay is a var because this constructor sets it only after the base constructor has run.
     */
    constructor(apollo: EstimatedCallWithQuayFragment) : this(apollo.estimatedCallFragment) {
        quay = Quay(apollo.quay.quayFragment)
    }

    /**
     * The !! throws when the fragment carries no serviceJourney.
     */
    constructor(apollo: EstimatedCallWithServiceJourneyFragment) : this(apollo.estimatedCallFragment) {
        serviceJourney = ServiceJourney(apollo.serviceJourney?.serviceJourneyFragment!!)
    }

    /**
     * A null serviceJourneyFragment leaves serviceJourney null, since the delegated constructor
     * never sets it.
     */
    constructor(serviceJourneyFragment: ServiceJourneyFragment?, apollo: EstimatedCallWithQuayFragment) : this(apollo) {
        if (serviceJourneyFragment != null) {
            serviceJourney = ServiceJourney(serviceJourneyFragment)
        }
    }

    /**
     * Journey notices come before line notices; the call's own notices are not included, and with
     * no journey the list is empty.
     */
    fun assembleNotices(): List<Notice> {
        return buildList {
            serviceJourney?.notices?.let { addAll(it) }
            serviceJourney?.line?.notices?.let { addAll(it) }
        }
    }

    fun assembleSituations() =
        buildList {
            // From the call's own situations, only those naming at least one line are kept.
            situations
                ?.filter { !it.lines.isNullOrEmpty() }
                ?.let { addAll(it) }

            // Journey situations are added before line situations, and filterSituations runs once
            // on the combined list.
            serviceJourney?.let {
                addAll(it.situations)
                it.line.situations?.let { lineSituations -> addAll(lineSituations) }
            }
        }.filterSituations()

    /**
     * A missing publicCode or journey id becomes an empty string; the date falls back from the
     * call date to the expected departure date, then to now.
     */
    fun toPathwayDeparture(quay: Quay): PathwayDeparture {
        return PathwayDeparture(
            realtime,
            preferredDepartureTime,
            quay.publicCode ?: "",
            quay.quayId,
            serviceJourney?.id ?: "",
            date ?: expectedDepartureTime?.toDate() ?: DateTime.now().toDate(),
            aimedDepartureTime,
        )
    }

    override fun describeContents() = 0

    /**
     * createFromParcel reads the fields back in this order; each nullable quay, journey and list
     * after a 0/1 flag, each list's size before its items.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeSerializable(aimedArrivalTime)
            writeSerializable(expectedArrivalTime)
            writeSerializable(actualArrivalTime)
            writeSerializable(aimedDepartureTime)
            writeSerializable(expectedDepartureTime)
            writeSerializable(actualDepartureTime)
            // The four flags travel as one array, read back into BooleanArray(4) in the order
            // realtime, forBoarding, forAlighting, cancellation.
            writeBooleanArray(booleanArrayOf(realtime, forBoarding, forAlighting, cancellation))
            writeString(frontText)
            writeSerializable(date)
            // The flag lets the reader tell null from empty: null writes 0, while an empty list
            // writes 1 followed by size 0.
            writeInt(if (situations == null) 0 else 1)
            situations?.let { writeInt(it.size); it.forEach { situation -> situation.writeToParcel(this, flags) } }
            writeInt(if (quay == null) 0 else 1)
            quay?.writeToParcel(this, flags)
            writeInt(if (serviceJourney == null) 0 else 1)
            serviceJourney?.writeToParcel(this, flags)
            writeInt(if (notices == null) 0 else 1)
            notices?.let { writeInt(it.size); it.forEach { notice -> notice.writeToParcel(this, flags) } }
        }
    }

    companion object CREATOR : Parcelable.Creator<EstimatedCall> {
        override fun createFromParcel(parcel: Parcel): EstimatedCall = with(parcel) {
            // The first six serializables are the times in write order; indices 0 and 3 are the
            // aimed times, which are non-null fields and so are asserted with !!.
            val times = List(6) { readSerializable() as DateTime? }
            val booleans = BooleanArray(4).also { readBooleanArray(it) }
            // Kotlin evaluates arguments left to right, so the reads follow the write order;
            // moving an argument would misread every field after it.
            EstimatedCall(
                times[0]!!, times[1], times[2],
                times[3]!!, times[4], times[5],
                booleans[0], booleans[1], booleans[2], booleans[3],
                readString()!!,
                readSerializable() as Date?,
                if (readInt() == 0) null else List(readInt()) { Situation.CREATOR.createFromParcel(this) },
                if (readInt() == 0) null else Quay.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else ServiceJourney.createFromParcel(this),
                if (readInt() == 0) null else List(readInt()) { Notice.createFromParcel(this) },
            )
        }

        /**
         * Java-side array creation required by Parcelable.Creator; every slot starts null.
         */
        override fun newArray(size: Int): Array<EstimatedCall?> = arrayOfNulls(size)
    }
}
