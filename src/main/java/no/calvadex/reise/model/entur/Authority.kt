/*
 * Holds an authority's id and name. It is built directly or from a GraphQL LineFragment.Authority,
 * and it is parcelled as id then name, the order createFromParcel reads them.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.reise.graphql.fragment.LineFragment

data class Authority(val id: String, val name: String): Parcelable {

    constructor(apollo: LineFragment.Authority) : this(id = apollo.id, name = apollo.name)

    companion object CREATOR : Parcelable.Creator<Authority> {
        override fun createFromParcel(parcel: Parcel): Authority {
            // Both reads are asserted non-null, so a parcel lacking either string throws.
            return Authority(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Authority?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
    }

    override fun describeContents() = 0
}
