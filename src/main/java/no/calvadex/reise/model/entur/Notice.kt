/*
 * Holds a notice with an id, text and public code, built from any of three GraphQL fragment notice
 * types. The LineFragment constructor throws on any null field, while the other two constructors
 * put in empty strings. Parcel data is written and read in the order id, text, publicCode.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment
import no.calvadex.reise.graphql.fragment.LineFragment
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment

data class Notice(val id: String, val text: String, val publicCode: String) : Parcelable, DeviationInterface {
    constructor(apollo: LineFragment.Notice) : this(
        apollo.id!!,
        apollo.text!!,
        apollo.publicCode!!
    )

    /**
     * A missing field becomes "" rather than failing, unlike the LineFragment constructor.
     */
    constructor(apollo: ServiceJourneyFragment.Notice) : this(
        apollo.id ?: ""
        , apollo.text ?: "", apollo.publicCode ?: ""
    )

    constructor(apollo: EstimatedCallFragment.Notice) : this(
        apollo.id ?: ""
        , apollo.text ?: "", apollo.publicCode ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id);
        out.writeString(text);
        out.writeString(publicCode);
    }

    companion object CREATOR : Parcelable.Creator<Notice> {
        override fun createFromParcel(parcel: Parcel): Notice {
            // Arguments are evaluated left to right, so the three reads follow the write order,
            // and a null read becomes "".
            return Notice(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<Notice?> {
            return arrayOfNulls(size)
        }
    }

}
