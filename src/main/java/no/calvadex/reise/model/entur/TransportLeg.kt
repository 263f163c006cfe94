/*
 * Models one vehicle leg of a trip with its times, mode, route points, situations, service journey
 * and boarding, alighting and intermediate calls, built from a trip query result and carried
 * through Android Parcels. writeToParcel and createFromParcel must handle fields in the same
 * order, each list preceded by its count.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.PolyUtil as PolylineCodec

import app.format.filterSituations

import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.graphql.type.Mode

import org.joda.time.DateTime

data class TransportLeg(
  override val aimedStartTime: DateTime,
  override val expectedStartTime: DateTime,
  override val aimedEndTime: DateTime,
  override val expectedEndTime: DateTime,
  override val mode: Mode,
  override val realtime: Boolean,
  override val distance: Double,
  override val points: List<LatLng>,
  override val situations: List<Situation>,
  val serviceJourney: ServiceJourney,
  val fromEstimatedCall: EstimatedCall,
  val toEstimatedCall: EstimatedCall,
  val intermediateEstimatedCalls: List<EstimatedCall>
) : Leg() {
  /**
   * Each !! throws if the polyline, service journey or an end call is missing, so such a leg
   * cannot be built.
   */
  constructor(apollo: TripsQuery.Leg) : this(
      DateTime(apollo.aimedStartTime),
      DateTime(apollo.expectedStartTime),
      DateTime(apollo.aimedEndTime),
      DateTime(apollo.expectedEndTime),
      apollo.mode,
      apollo.realtime,
      apollo.distance,
      PolylineCodec.decode(apollo.pointsOnLink?.points!!),
      filterSituations(apollo.situations.map { Situation(it.situationFragment) }.distinct(), DateTime(apollo.aimedStartTime), DateTime(apollo.aimedEndTime)),
      ServiceJourney(apollo.serviceJourney?.serviceJourneyFragment!!),
      EstimatedCall(apollo.fromEstimatedCall?.estimatedCallWithQuayFragment!!),
      EstimatedCall(apollo.toEstimatedCall?.estimatedCallWithQuayFragment!!),
      // Only stops where passengers can board or alight
      apollo.intermediateEstimatedCalls
        .map { EstimatedCall(it.estimatedCallWithQuayFragment) }
        .filter { it.forAlighting || it.forBoarding }
  )

  /**
   * True if the journey, its line or either end call has any notice; null lists count as empty and
   * intermediate calls are not checked.
   */
  fun hasNotices(): Boolean {
    return (serviceJourney.notices + (serviceJourney.line.notices ?: listOf()) + (fromEstimatedCall.notices ?: listOf()) + (toEstimatedCall.notices ?: listOf())).isNotEmpty()
  }

  /**
   * Same check for situations, adding the leg's own filtered list.
   */
  fun hasSituations(): Boolean {
    return (situations + serviceJourney.situations + (fromEstimatedCall.situations ?: listOf()) + (toEstimatedCall.situations ?: listOf())).isNotEmpty()
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(aimedStartTime)
    out.writeSerializable(expectedStartTime)
    out.writeSerializable(aimedEndTime)
    out.writeSerializable(expectedEndTime)
    // The enum is stored by name and restored with Mode.valueOf, which throws on a name that is no
    // longer a constant.
    out.writeString(mode.name)
    out.writeInt(if (realtime) 1 else 0)
    out.writeDouble(distance)
    // Each list goes out as its size then its items, so the reader knows how many to read back;
    // for example three points give 3 followed by three LatLng entries.
    out.writeInt(points.size)
    for (point in points) {
      out.writeParcelable(point, flags)
    }
    out.writeInt(situations.size)
    for (situation in situations) {
      situation.writeToParcel(out, flags)
    }
    serviceJourney.writeToParcel(out, flags)
    fromEstimatedCall.writeToParcel(out, flags)
    toEstimatedCall.writeToParcel(out, flags)
    out.writeInt(intermediateEstimatedCalls.size)
    for (item in intermediateEstimatedCalls) {
      item.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<TransportLeg> {
    /**
     * Reads in exactly the order writeToParcel wrote; nested objects come back through their own
     * CREATORs, mirroring the direct writeToParcel calls.
     */
    override fun createFromParcel(parcel: Parcel) = TransportLeg(
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime,
        Mode.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readInt().let { count ->
          ArrayList<LatLng>(count).apply {
            for (i in 0 until count) {
              // LatLng was written with writeParcelable, so it needs a class loader to be read.
              add(parcel.readParcelable(TransportLeg::class.java.classLoader))
            }
          }
        },
        parcel.readInt().let { count ->
          ArrayList<Situation>(count).apply {
            for (i in 0 until count) {
              add(Situation.CREATOR.createFromParcel(parcel))
            }
          }
        },
        ServiceJourney.CREATOR.createFromParcel(parcel),
        EstimatedCall.CREATOR.createFromParcel(parcel),
        EstimatedCall.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { count ->
          ArrayList<EstimatedCall>(count).apply {
            for (i in 0 until count) {
              add(EstimatedCall.CREATOR.createFromParcel(parcel))
            }
          }
        }
    )

    override fun newArray(size: Int): Array<TransportLeg?> = arrayOfNulls(size)
  }
}
